/*
 * Turns a tap on a challenge row into a pending launch of ChallengePlayActivity. The row's JSON
 * fields are copied into a bundle on a newly stored intent. Then the loaded interstitial ad is
 * shown, or, when no ad is loaded, the section chooser opens directly.
 */
package com.meldetro.contest.ChallengeActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.animation.BaseClickListener
import org.json.JSONObject

class ChallengeItemClickListener(private val owner: ChallengeListSetupTask) : BaseClickListener() {
    /**
     * Plain clicks do nothing; only clicks carrying row data act.
     */
    override fun onDebouncedClick(view: View) {

    }

    override fun onDebouncedClickWithData(view: View, data: JSONObject) {

        BaseApplication.appLogger.logEvent(ChallengeMainActivity.tag, data.optString("UserID"))

        val bundle = Bundle()
        bundle.putString("ChallengeState", data.optString("ChallengeState"))
        bundle.putString("CUserID", data.optString("UserID"))
        bundle.putString("UserType", data.optString("UserType"))
        // Fields missing from the row become empty strings through optString.
        bundle.putString("SID", data.optString("SID"))

        owner.activity.storeIntent(Intent(owner.activity, ChallengePlayActivity::class.java))
        owner.activity.activityIntent.putExtras(bundle)

        // On the ad path the chooser is not opened here; AdClosedListener opens it once the ad is
        // closed.
        if (owner.activity.getInterstitialAd().isLoaded) {
            owner.activity.getInterstitialAd().show()
        } else {
            owner.activity.showSectionChooser()
        }
    }

}
