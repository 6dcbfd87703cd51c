package com.meldetro.contest.ChallengeActivity

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Only prints the stack trace; the failure never reaches the UI.
 */
internal object StackTraceErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        error!!.printStackTrace()
    }
}
