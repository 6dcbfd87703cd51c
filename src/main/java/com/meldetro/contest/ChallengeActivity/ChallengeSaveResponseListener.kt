/*
 * Success listener for the challenge save request that only logs completion under the activity tag
 * and never reads the response body.
 */
package com.meldetro.contest.ChallengeActivity

import com.android.volley.Response
import com.meldetro.contest.Utils.BaseApplication

internal object ChallengeSaveResponseListener : Response.Listener<String> {

    public override fun onResponse(response: String) {
        try {
            BaseApplication.PlayFlags.log(ChallengePlayActivity.tag, "save challenge done")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
