/*
 * Token tracker owned by a FacebookLoginHelper. On every token change it logs the event, refreshes
 * the profile and the current token when the new token is non-null, and notifies the owner's
 * activity if it is a ScoreActivity.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.Profile
import com.meldetro.contest.Utils.BaseApplication

internal class LoginStateListener(private val owner: FacebookLoginHelper) :
    AccessTokenTracker() {

    override fun onCurrentAccessTokenChanged(
        oldAccessToken: AccessToken?,
        currentAccessToken: AccessToken?
    ) {
        BaseApplication.logEvent("FacebookLogin", "onLoginStateChanged")
        // On logout the new token is null, so the profile refresh is skipped and only the
        // notification below runs.
        if (currentAccessToken != null) {
            Profile.fetchProfileForCurrentAccessToken()
            AccessToken.setCurrentAccessToken(currentAccessToken)
        }

        val activity = owner.activity
        if (activity is ScoreActivity) {
            activity.onLoginStateChanged()
        }
    }
}
