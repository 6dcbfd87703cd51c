/*
 * Delayed task posted by LoginBottomSheet.onSuccess that registers the user through the sheet only
 * when a Facebook session and current profile exist; otherwise it just logs.
 */
package com.meldetro.contest.Views

import android.util.Log
import com.facebook.Profile
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper

class LoginSuccessRunnable(private val loginSheet: LoginBottomSheet) : Runnable {
    override fun run() {
        if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
            Log.i(LoginBottomSheet.TAG, "onLoginSuccess2")
            LoginBottomSheet.callRegisterUser(loginSheet)
        }
        else
            Log.i(LoginBottomSheet.TAG, "FB login success but null")

    }
}
