package com.selvarix.kazu.base

import android.view.View

/**
 * Runs [block] on click, and drops the clicks that come within [interval] milliseconds of the last
 * one that ran.
 */
fun View.throttleClick(interval: Long = 500, block: View.() -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            block()
        }
    }
}
