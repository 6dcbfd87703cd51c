/*
 * Runs one second after a Type 0 promo click and checks the Facebook login again. If logged in
 * with a profile, it syncs scores and reloads them; otherwise it refreshes the list and hides the
 * progress layout that the click showed.
 */
package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import android.view.View
import com.facebook.Profile
import com.meldetro.contest.GCM.MyFirebaseMessagingService
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.Utils.PlayFlags

class LoginSuccessSaveRunnable(private val owner: PromoItemClickListener) : Runnable {
    override fun run() {
        if(FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
            PlayFlags.log(MainScoreActivity.TAG, "onLoginSuccess saveScore")
            // Reaches the activity through PromoItemClickListener and its ScoreSetupRunnable
            // owner.
            MyFirebaseMessagingService.syncScores(owner.owner.activity.app)
            owner.owner.activity.callLoadScores()
        } else {
            owner.owner.activity.adapter?.notifyDataSetChanged()
            if (owner.owner.activity.progressLayout != null) {
                owner.owner.activity.progressLayout?.visibility = View.GONE
            }
        }
    }
}
