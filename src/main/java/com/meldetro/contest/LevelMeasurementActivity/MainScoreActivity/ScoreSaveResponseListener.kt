/*
 * Handles the score-save response by logging the raw body. When state is "1", it also logs the
 * flash field, refreshes the score list and hides the progress layout.
 */
package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import android.view.View
import com.android.volley.Response
import com.meldetro.contest.Utils.PlayFlags
import org.json.JSONException
import org.json.JSONObject

class ScoreSaveResponseListener(private val activity: MainScoreActivity) : Response.Listener<String> {
    override fun onResponse(response: String?) {
        try {
            if (response != null) {
                PlayFlags.log(MainScoreActivity.TAG, response)
                val reader = JSONObject(response)
                // Any other state, a null body or unparsable JSON leaves the list and progress
                // layout unchanged.
                if (reader.optString("state") == "1") {

                    PlayFlags.log(MainScoreActivity.TAG, "Successfully Save Score: " + reader.optString("flash"))

                    activity.adapter?.notifyDataSetChanged()

                    if (activity.progressLayout != null) {
                        activity.progressLayout?.visibility = View.GONE
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
