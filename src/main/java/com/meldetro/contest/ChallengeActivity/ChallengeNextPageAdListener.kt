package com.meldetro.contest.ChallengeActivity

import android.view.View
import com.google.android.gms.ads.AdListener
import com.meldetro.contest.PlayActivity.NonSwipeableViewPager
import com.meldetro.contest.R
import com.meldetro.contest.Views.FontTextView

class ChallengeNextPageAdListener(val activity: ChallengePlayActivity) : AdListener() {

    /**
     * Loads the next interstitial first. The pager moves one item forward only when currentPage is
     * 1.
     */
    override fun onAdClosed() {
        ChallengePlayActivity.loadInterstitialAdFrom(activity)

        if (activity.getCurrentPage() == 1) {
            (activity.findViewById<View>(R.id.mNextButton) as FontTextView).setEnabled(false)
            activity.setPageState(0, 10, null)
            (activity.findViewById<View>(R.id.mViewPager) as NonSwipeableViewPager?)!!.setCurrentItem((activity.findViewById<View>(R.id.mViewPager) as NonSwipeableViewPager?)!!.getCurrentItem() + 1, true)
        }
    }
}
