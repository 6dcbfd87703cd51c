package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.os.Handler
import android.view.View
import com.facebook.login.K
import com.facebook.login.M
import com.meldetro.contest.Utils.PlayFlags

class FacebookLoginCallback(val owner: ScoreActivity) : com.facebook.r<M> {
    override fun onCancel() {
        // Every outcome ends with this call. It throws if facebookHelper or loginManager is null.
        K.a().a(owner.facebookHelper?.loginManager!!)
    }

    // Login failed
    override fun a(error: com.facebook.v) {
        K.a().a(owner.facebookHelper?.loginManager!!)
    }

    // Login succeeded
    override fun a(loginResult: M?) {
        PlayFlags.log(ScoreActivity.TAG, "FB login success")
        // A null result only logs: no result code, progress or follow-up.
        if(loginResult == null){
            PlayFlags.log(ScoreActivity.TAG,"Fb login succeed with null loginResult")
        } else {
            PlayFlags.log(ScoreActivity.TAG, loginResult.toString())
            // Result code 100 goes back to the launching activity.
            owner.setResult(100)

            if (owner.progressLayout != null) {
                owner.progressLayout?.visibility = View.VISIBLE
            }

            // The follow-up runs one second later on this thread's looper.
            Handler().postDelayed(FbLoginSuccessRunnable(this),1000L)
        }
        K.a().a(owner.facebookHelper?.loginManager!!)
    }
}
