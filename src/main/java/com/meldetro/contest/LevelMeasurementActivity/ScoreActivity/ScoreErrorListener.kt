/*
 * Volley error handler for score requests. It prints the error and shows the no-internet text in
 * the empty view only when the device is offline and no scores are loaded. It then hides the
 * progress layout.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View
import com.android.volley.Response
import com.android.volley.VolleyError
import com.meldetro.contest.R

internal class ScoreErrorListener(val activity: ScoreActivity) :
    Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        error.printStackTrace()
        // If scores are already loaded, an offline error leaves them visible instead of covering
        // them with the message.
        if (!ScoreActivity.getApp(activity).isNetworkConnected && activity.scoreArray.length() == 0) {
            activity.emptyView?.setText(R.string.no_internet_connection_available)
            activity.emptyView?.setVisibility(View.VISIBLE)
        }
        activity.progressLayout?.setVisibility(View.GONE)
    }
}
