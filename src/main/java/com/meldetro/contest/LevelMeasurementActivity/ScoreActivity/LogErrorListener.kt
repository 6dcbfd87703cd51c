/*
 * Shared Volley error listener. It only prints the error's stack trace, with no UI change and no
 * retry.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import com.android.volley.Response
import com.android.volley.VolleyError

internal object LogErrorListener :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        error.printStackTrace()
    }
}
