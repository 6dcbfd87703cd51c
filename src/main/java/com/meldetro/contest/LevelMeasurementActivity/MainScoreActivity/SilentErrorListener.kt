/*
 * Volley error handler, shared as one object, that discards every error without logging.
 */
package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import com.android.volley.Response
import com.android.volley.VolleyError

object SilentErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {}
}
