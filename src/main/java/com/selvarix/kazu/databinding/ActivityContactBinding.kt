/*
 * Wraps the contact layout's root and binds no child views. bindingOf reaches the static bind by
 * reflection.
 */
package com.selvarix.kazu.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout/activity_contact.
 */
class ActivityContactBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityContactBinding(rootView)
    }
}
