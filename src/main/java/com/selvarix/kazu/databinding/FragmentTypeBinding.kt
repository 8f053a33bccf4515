/*
 * Binds the type tab's collected and history lists, each paired with an empty-state label, and its
 * ad container.
 */
package com.selvarix.kazu.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.selvarix.kazu.R

/**
 * View binding of layout/fragment_type.
 */
class FragmentTypeBinding private constructor(private val rootView: View) : ViewBinding {
    val rvCollect: RecyclerView = rootView.findViewById(R.id.rv_collect)
    val rvHistory: RecyclerView = rootView.findViewById(R.id.rv_history)
    /**
     * The binding only finds the labels. Showing or hiding them against the lists is left to the
     * fragment that owns this binding.
     */
    val tvEmptyCollect: TextView = rootView.findViewById(R.id.tv_empty_collect)
    val tvEmptyHistory: TextView = rootView.findViewById(R.id.tv_empty_history)
    val feedContainer: FrameLayout = rootView.findViewById(R.id.feed_container)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentTypeBinding(rootView)
    }
}
