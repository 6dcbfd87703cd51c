/*
 * Handles a failed challenge save request by printing the stack trace, with no retry or message to
 * the user.
 */
package com.meldetro.contest.ChallengeActivity

import com.android.volley.Response
import com.android.volley.VolleyError

internal object ChallengeSaveErrorListener : Response.ErrorListener {

    public override fun onErrorResponse(error: VolleyError) {
        error.printStackTrace()
    }
}
