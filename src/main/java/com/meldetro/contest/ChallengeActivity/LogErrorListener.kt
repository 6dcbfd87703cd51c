/*
 * Volley error listener for the result request; it only prints the stack trace.
 */
package com.meldetro.contest.ChallengeActivity

internal object LogErrorListener : com.android.volley.Response.ErrorListener {
    override fun onErrorResponse(error: com.android.volley.VolleyError) {
        error.printStackTrace()
    }
}
