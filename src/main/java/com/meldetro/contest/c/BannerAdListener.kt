/*
 * Reacts to ad events for an AdViewHelper. A loaded ad makes the helper's container visible, and a
 * failed load schedules one retry through the helper's handler.
 */
package com.meldetro.contest.c

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener

internal class BannerAdListener
    (private val helper: AdViewHelper) : AdListener() {

    override fun onAdFailedToLoad(errorCode: Int) {
        Log.e(AdViewHelper.TAG, String.format("onAdFailedToLoad(%s)", errorCode))

        // Try again one minute later
        helper.handler.removeCallbacks(helper.refreshRunnable)
        helper.handler.postDelayed(helper.refreshRunnable, 60000)
    }

    override fun onAdLoaded() {
        // Visibility is only set here, so the container stays shown after any later failure.
        helper.container.visibility = View.VISIBLE
    }
}
