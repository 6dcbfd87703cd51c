/*
 * Reacts to an interstitial ad being closed by requesting a new interstitial at once. When the
 * current page is 1, it disables Next, calls setPageState with 0, 10 and null, and moves the pager
 * one page forward with animation.
 */
package com.meldetro.contest.ChallengeActivity

import com.google.android.gms.ads.AdListener
import com.meldetro.contest.PlayActivity.NonSwipeableViewPager
import com.meldetro.contest.R
import com.meldetro.contest.Views.FontTextView

class ChallengeNextPageAdListener(val activity: ChallengePlayActivity) : AdListener() {

    override fun onAdClosed() {
        ChallengePlayActivity.loadInterstitialAdFrom(activity)

        if (activity.getCurrentPage() == 1) {
            activity.findViewById<FontTextView>(R.id.mNextButton).setEnabled(false)
            activity.setPageState(0, 10, null)
            val pager = activity.findViewById<NonSwipeableViewPager>(R.id.mViewPager)
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }
}
