/*
 * When the game list request fails, hides the progress view and leaves the list unchanged.
 */
package com.meldetro.contest

import android.view.View

class GamesErrorListener(private val activity: OurGamesActivity) : com.android.volley.Response.ErrorListener {
    override fun onErrorResponse(error: com.android.volley.VolleyError?) {
        activity.progressLayout?.visibility = View.GONE
    }
}
