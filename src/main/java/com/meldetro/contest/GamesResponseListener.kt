package com.meldetro.contest

import android.view.View
import org.json.JSONArray

class GamesResponseListener(private val activity: OurGamesActivity) : c.b.b.t.b_2<String> {
    override fun a(s: String?) {
        try {
            // The body must be a JSON array. On a parse failure the exception is printed and the
            // progress view stays visible.
            val json = JSONArray(s)
            activity.adapter?.setItems(json)
            activity.adapter?.d()
            activity.progressLayout?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
