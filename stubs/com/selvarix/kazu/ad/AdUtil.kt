// Stand-in for the ad service, which is not rebuilt here: the members that the app calls, with a
// plain view for a feed ad and a reward ad that reports itself watched.
package com.selvarix.kazu.ad

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

object AdUtil {

    interface AdListener {
        fun onSuccess()

        fun onFailure()
    }

    /**
     * Puts one plain view labelled 广告 into [container].
     */
    fun requestFeedsAd(activity: Activity, container: ViewGroup) {
        val ad = TextView(activity)
        ad.text = "广告"
        ad.gravity = Gravity.CENTER
        ad.setPadding(0, 48, 0, 48)
        ad.setBackgroundColor(Color.LTGRAY)
        container.addView(ad)
    }

    /**
     * Reports the reward ad as watched.
     */
    fun requestRewardAd(activity: Activity, listener: AdListener) {
        listener.onSuccess()
    }
}
