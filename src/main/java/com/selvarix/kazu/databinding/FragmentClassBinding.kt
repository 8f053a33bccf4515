/*
 * Exposes the class tab's month label, date title, a row of seven weekday labels above seven day
 * numbers, the day's list and an ad container. All of them are resolved from the root when bind is
 * called.
 */
package com.selvarix.kazu.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.selvarix.kazu.R

/**
 * View binding of layout/fragment_class.
 */
class FragmentClassBinding private constructor(private val rootView: View) : ViewBinding {
    val tvMonth: TextView = rootView.findViewById(R.id.tv_month)
    val tvDateTitle: TextView = rootView.findViewById(R.id.tv_date_title)
    /**
     * The weekday and date labels are separate fields. The tests gather each set into a list
     * indexed from 0 for Monday to 6 for Sunday.
     */
    val tvWeek0: TextView = rootView.findViewById(R.id.tv_week_0)
    val tvWeek1: TextView = rootView.findViewById(R.id.tv_week_1)
    val tvWeek2: TextView = rootView.findViewById(R.id.tv_week_2)
    val tvWeek3: TextView = rootView.findViewById(R.id.tv_week_3)
    val tvWeek4: TextView = rootView.findViewById(R.id.tv_week_4)
    val tvWeek5: TextView = rootView.findViewById(R.id.tv_week_5)
    val tvWeek6: TextView = rootView.findViewById(R.id.tv_week_6)
    /**
     * The tests select a day by clicking the parent view of a date label, not the label itself.
     */
    val tvDate0: TextView = rootView.findViewById(R.id.tv_date_0)
    val tvDate1: TextView = rootView.findViewById(R.id.tv_date_1)
    val tvDate2: TextView = rootView.findViewById(R.id.tv_date_2)
    val tvDate3: TextView = rootView.findViewById(R.id.tv_date_3)
    val tvDate4: TextView = rootView.findViewById(R.id.tv_date_4)
    val tvDate5: TextView = rootView.findViewById(R.id.tv_date_5)
    val tvDate6: TextView = rootView.findViewById(R.id.tv_date_6)
    /**
     * Holds the selected day's rows: two shows followed by a trivia card at position 2.
     */
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    /**
     * With adFlag at 1, the ad test expects its first child to be a TextView reading 广告.
     */
    val feedContainer: FrameLayout = rootView.findViewById(R.id.feed_container)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentClassBinding(rootView)
    }
}
