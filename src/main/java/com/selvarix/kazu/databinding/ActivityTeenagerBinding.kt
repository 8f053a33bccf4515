/*
 * Gives TeenagerActivity the status label and switch button of its layout, each found by id when
 * bind wraps the root.
 */
package com.selvarix.kazu.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selvarix.kazu.R

/**
 * View binding of layout/activity_teenager.
 */
class ActivityTeenagerBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * A missing id makes findViewById return null, and assigning that to this non-null property
     * throws during construction.
     */
    val tvStatus: TextView = rootView.findViewById(R.id.tv_status)
    val btnSwitch: Button = rootView.findViewById(R.id.btn_switch)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityTeenagerBinding(rootView)
    }
}
