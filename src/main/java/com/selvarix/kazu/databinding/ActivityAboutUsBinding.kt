/*
 * Wraps the about-us layout and finds its version label by id at construction.
 */
package com.selvarix.kazu.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selvarix.kazu.R

/**
 * View binding of layout/activity_about_us.
 */
class ActivityAboutUsBinding private constructor(private val rootView: View) : ViewBinding {
    val versionName: TextView = rootView.findViewById(R.id.version_name)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityAboutUsBinding(rootView)
    }
}
