/*
 * Receives the Facebook login result for ScoreActivity, and each outcome unregisters the callback
 * from the helper's login manager. A success with a non-null result sets result code 100, shows
 * the progress layout and posts FbLoginSuccessRunnable after one second.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.os.Handler
import android.view.View
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.meldetro.contest.Utils.PlayFlags

class FacebookLoginCallback(val owner: ScoreActivity) : FacebookCallback<LoginResult> {
    override fun onCancel() {
        // The !! throws if facebookHelper or its loginManager is null.
        LoginManager.getInstance().unregisterCallback(owner.facebookHelper?.loginManager!!)
    }

    // Login failed
    override fun onError(error: FacebookException) {
        LoginManager.getInstance().unregisterCallback(owner.facebookHelper?.loginManager!!)
    }

    // Login succeeded
    override fun onSuccess(loginResult: LoginResult?) {
        PlayFlags.log(ScoreActivity.TAG, "FB login success")
        if(loginResult == null){
            PlayFlags.log(ScoreActivity.TAG,"Fb login succeed with null loginResult")
        } else {
            PlayFlags.log(ScoreActivity.TAG, loginResult.toString())
            owner.setResult(100)

            if (owner.progressLayout != null) {
                owner.progressLayout?.visibility = View.VISIBLE
            }

            // FbLoginSuccessRunnable checks the login state again after this delay, by which time
            // the callback has already been unregistered below.
            Handler().postDelayed(FbLoginSuccessRunnable(this),1000L)
        }
        LoginManager.getInstance().unregisterCallback(owner.facebookHelper?.loginManager!!)
    }
}
