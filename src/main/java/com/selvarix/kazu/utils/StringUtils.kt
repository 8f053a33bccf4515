package com.selvarix.kazu.utils

import com.blankj.utilcode.util.AppUtils

object StringUtils {

    /**
     * The version name that the manifest gives the app.
     */
    @JvmStatic
    fun getAppVersionName(): String = AppUtils.getAppVersionName()
}
