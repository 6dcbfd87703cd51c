package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import com.google.android.gms.ads.AdListener

class AdClosedListener(private val activity: MainScoreActivity) : AdListener() {
    // Requests the next ad, then opens the target screen
    override fun onAdClosed() {
        activity.callRequestAd()
        // Request code 9 comes back to the activity's result callback, marking this launch.
        activity.startActivityForResult(activity.targetIntent, 9)
    }
}
