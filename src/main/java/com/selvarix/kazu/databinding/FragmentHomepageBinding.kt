/*
 * Holds the home page's banner pager, its masterpiece, popular, recommend and author lists, and
 * the ad container.
 */
package com.selvarix.kazu.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.selvarix.kazu.R

/**
 * View binding of layout/fragment_homepage.
 */
class FragmentHomepageBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * ViewPager2 keeps its pages in an inner RecyclerView, its child 0, which the tests read to
     * reach a banner image.
     */
    val vpBanner: ViewPager2 = rootView.findViewById(R.id.vp_banner)
    val rvMasterpiece: RecyclerView = rootView.findViewById(R.id.rv_masterpiece)
    val rvPopular: RecyclerView = rootView.findViewById(R.id.rv_popular)
    val rvRecommend: RecyclerView = rootView.findViewById(R.id.rv_recommend)
    val rvAuthor: RecyclerView = rootView.findViewById(R.id.rv_author)
    /**
     * With adFlag at 1, the ad test expects a TextView reading 广告 as its first child.
     */
    val feedContainer: FrameLayout = rootView.findViewById(R.id.feed_container)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentHomepageBinding(rootView)
    }
}
