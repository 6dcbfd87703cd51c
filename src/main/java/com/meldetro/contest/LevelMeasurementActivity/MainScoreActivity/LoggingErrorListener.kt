/*
 * Volley error handler, shared as one object, that only prints each error's stack trace.
 */
package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import com.android.volley.Response
import com.android.volley.VolleyError

object LoggingErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        error.printStackTrace()
    }
}
