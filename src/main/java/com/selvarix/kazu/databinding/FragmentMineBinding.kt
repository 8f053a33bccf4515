/*
 * Binds the mine tab: six rows, three text fields for status, read count and cache size, and the
 * ad container. Every view is looked up once, when bind wraps the root.
 */
package com.selvarix.kazu.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selvarix.kazu.R

/**
 * View binding of layout/fragment_mine.
 */
class FragmentMineBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Only the rows themselves are bound, so any click handling attaches to a whole row.
     */
    val rlClean: RelativeLayout = rootView.findViewById(R.id.rl_clean)
    val rlMessage: RelativeLayout = rootView.findViewById(R.id.rl_message)
    val rlAbout: RelativeLayout = rootView.findViewById(R.id.rl_about)
    val rlAgreement: RelativeLayout = rootView.findViewById(R.id.rl_agreement)
    val rlPrivacy: RelativeLayout = rootView.findViewById(R.id.rl_privacy)
    val rlTeenager: RelativeLayout = rootView.findViewById(R.id.rl_teenager)
    /**
     * Shows teenager mode as read from SerialConfig.TEENAGER.
     */
    val tvStatus: TextView = rootView.findViewById(R.id.tv_status)
    val tvReadNum: TextView = rootView.findViewById(R.id.tv_read_num)
    val tvCacheSize: TextView = rootView.findViewById(R.id.tv_cache_size)
    /**
     * With adFlag at 1, the ad test expects a TextView reading 广告 as its first child.
     */
    val feedContainer: FrameLayout = rootView.findViewById(R.id.feed_container)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentMineBinding(rootView)
    }
}
