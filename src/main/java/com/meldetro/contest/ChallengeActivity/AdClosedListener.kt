package com.meldetro.contest.ChallengeActivity

import com.google.android.gms.ads.AdListener

/**
 * Ends at the section chooser, like ChallengeItemClickListener does when
 * getInterstitialAd().isLoaded is false.
 */
class AdClosedListener(private val activity: ChallengeMainActivity): AdListener() {
    override fun onAdClosed() {
        ChallengeMainActivity.showInterstitialAd(activity)
        activity.showSectionChooser()
    }
}
