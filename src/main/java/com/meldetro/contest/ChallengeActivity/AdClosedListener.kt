package com.meldetro.contest.ChallengeActivity

import com.google.android.gms.ads.b_2

/**
 * Ends at the section chooser, like ChallengeItemClickListener does when getInterstitialAd().b()
 * is false.
 */
class AdClosedListener(private val activity: ChallengeMainActivity): b_2() {
    override fun a() {
        ChallengeMainActivity.showInterstitialAd(activity)
        activity.showSectionChooser()
    }
}
