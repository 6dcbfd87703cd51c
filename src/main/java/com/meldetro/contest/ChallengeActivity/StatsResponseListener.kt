/*
 * Fills the stats header from a JSON response. The "Country" array is stored on the activity, and
 * the first "Data" object supplies both the wins-over-total text and the points text.
 */
package com.meldetro.contest.ChallengeActivity

import com.android.volley.Response
import com.meldetro.contest.R
import com.meldetro.contest.Views.FontTextView
import org.json.JSONObject

class StatsResponseListener(private val activity: ChallengeMainActivity): Response.Listener<String> {
    override fun onResponse(response: String?) {
        try {
            val json = JSONObject(response)
            // Countries are stored before the text views are touched, so a missing or empty "Data"
            // array still leaves them set.
            activity.countries = json.getJSONArray("Country")
            val challengeTextView = activity.findViewById<FontTextView>(R.id.mTotalMatchSubtitleTextView)
            // For example, TotalWinChallenge 7 and TotalChallenge 12 display as "7/12".
            challengeTextView?.setText (json.getJSONArray("Data").getJSONObject(0).optString("TotalWinChallenge") + "/" + json.getJSONArray("Data").getJSONObject(0).optString("TotalChallenge"))
            val totalTextView = activity.findViewById<FontTextView>(R.id.mTotalSubtitleTextView)
            totalTextView?.setText (json.getJSONArray("Data").getJSONObject(0).optString("TotalPoints"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
