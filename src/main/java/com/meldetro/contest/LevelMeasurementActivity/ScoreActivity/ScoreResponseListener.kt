/*
 * Volley success handler for score requests. It parses the reply as a JSON array, loads it into
 * the activity's adapter, refreshes the list and hides the progress layout. When the array is
 * empty it shows the empty view with the try-again text.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View
import com.android.volley.Response
import com.meldetro.contest.R
import com.meldetro.contest.Utils.BaseApplication
import org.json.JSONArray

internal class ScoreResponseListener(
    val activity: ScoreActivity    ) : Response.Listener<String> {

    override fun onResponse(response: String?) {
        // If the activity has no adapter, the response is dropped and the progress layout stays
        // visible.
        if (ScoreActivity.getAdapter(activity) != null) {
            try {
                BaseApplication.logEvent(ScoreActivity.tag, response!!)
                val jsonArray = JSONArray(response)
                // The text is reset on every reply, which replaces an earlier no-internet message
                // even though the view is shown only for an empty array.
                activity.emptyView?.setText(R.string.try_again_later)
                if (jsonArray.length() != 0) {
                    activity.emptyView?.setVisibility(View.GONE)
                } else {
                    activity.emptyView?.setVisibility(View.VISIBLE)
                }
                val adapter = ScoreActivity.getAdapter(activity)
                adapter?.setItems(jsonArray)
                adapter?.notifyDataSetChanged()
                activity.progressLayout?.setVisibility(View.GONE)
            } catch (e: Exception) {
                // A null response or invalid JSON ends here. It is only logged, and the progress
                // layout stays visible.
                BaseApplication.logEvent(ScoreActivity.tag, e.message ?: "NoMessage")
            }

        }
    }
}
