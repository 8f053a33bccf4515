// Stand-in for com.drake.statusbar, whose library is not served: a small working replacement with
// the two Activity extensions that the app calls.
package com.drake.statusbar

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Paints the window's status bar in [color].
 */
fun Activity.statusBarColor(@ColorInt color: Int) {
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

/**
 * Dark status-bar icons, for a light bar, when [darkMode] is true; light ones when it is false.
 */
fun Activity.darkMode(darkMode: Boolean = true) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkMode
}
