/*
 * Parses the game list response as a JSON array and hands it to the activity's adapter.
 */
package com.meldetro.contest

import android.view.View
import com.android.volley.Response
import org.json.JSONArray

class GamesResponseListener(private val activity: OurGamesActivity) : Response.Listener<String> {
    override fun onResponse(response: String?) {
        try {
            val json = JSONArray(response)
            activity.adapter?.setItems(json)
            activity.adapter?.notifyDataSetChanged()
            activity.progressLayout?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
