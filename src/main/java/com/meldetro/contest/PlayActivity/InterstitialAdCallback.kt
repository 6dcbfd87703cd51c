/*
 * Runs when the play screen's interstitial ad closes. It always requests a new ad first. When
 * pendingAction is 1, it disables the next button, resets the answer state and animates the pager
 * one page forward. Any other value only refreshes the current page.
 */
package com.meldetro.contest.PlayActivity

import com.google.android.gms.ads.AdListener
import com.meldetro.contest.R
import com.meldetro.contest.Views.FontTextView

class InterstitialAdCallback(private val activity: PlayActivity) : AdListener() {
    override fun onAdClosed() {
        activity.requestAd()
        if(activity.pendingAction==1){
            val mNextView=activity.findCachedView(R.id.mNextButtonView) as FontTextView?
            mNextView?.isEnabled=false
            activity.setAnswerState(0,10,null)
            (activity.findCachedView(R.id.mPagerView) as NonSwipeableViewPager?)?.setCurrentItem(
                (activity.findCachedView(R.id.mPagerView) as NonSwipeableViewPager?)!!.currentItem+1,true)
        }else{
            activity.refreshCurrentPage()
        }

    }


}
