/*
 * Checks the Facebook login again one second after a successful callback. When logged in with a
 * profile, it hides the login container, syncs scores and triggers ScoreActivity's sync; otherwise
 * it only hides the progress layout.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View
import com.facebook.Profile
import com.meldetro.contest.GCM.MyFirebaseMessagingService

class FbLoginSuccessRunnable(private val owner: FacebookLoginCallback) : Runnable {
    override fun run() {
        if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
            if (owner.owner.loginContainer != null) {
                owner.owner.loginContainer?.visibility = View.GONE
            }
            MyFirebaseMessagingService.syncScores(owner.owner.app)
            owner.owner.triggerSync()
        } else {
            if (owner.owner.progressLayout != null) {
                owner.owner.progressLayout?.visibility = View.GONE
            }
        }
    }
}
