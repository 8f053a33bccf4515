package com.selvarix.kazu.splash

/**
 * Settings that the screens read at run time.
 */
object SerialConfig {

    /**
     * 1 turns the ad gate and the feed ads on. No configuration server is here, so they start off.
     */
    var adFlag = 0

    /**
     * Teenager mode as MineFragment reads it: true shows 未开启 and false 已开启. TeenagerActivity
     * switches it.
     */
    var TEENAGER = true
}
