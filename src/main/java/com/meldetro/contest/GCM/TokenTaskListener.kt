/*
 * Completes the token fetch started by fetchToken. On failure it logs a warning with the exception
 * and stops. On success it logs the token and posts it to the server through registerToken.
 */
package com.meldetro.contest.GCM

import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Utils.Common.PlayFlags.logEvent

class TokenTaskListener(private val app: Common): OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) {
            Log.w(MyFirebaseMessagingService.TAG, "getInstanceId failed", task.exception)
            return
        }
        // The !! assumes a successful task always carries a result.
        val token: String = task.result!!.token
        logEvent(MyFirebaseMessagingService.TAG, token)
        MyFirebaseMessagingService.registerToken(app, token)
    }
}
