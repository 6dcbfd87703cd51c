/*
 * Applies a challenge list response: the "Data" array of the JSON body becomes the activity's
 * challenges and is pushed into the adapter. The header progress view is then hidden. The
 * challenge view is refreshed only when isLoggedIn() is false.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.R
import org.json.JSONObject

class ChallengeListResponseListener(private val activity: ChallengeMainActivity, private val visibility: Int): Response.Listener<String> {
    override fun onResponse(response: String?) {
        try {
            // Only a load that shows the progress view scrolls the list back to the top.
            if(visibility == View.VISIBLE) {
                activity.findViewById<RecyclerView>(R.id.mRecyclerView)?.scrollToPosition(0)
            }
            // A null or malformed response throws here and is caught below. The scroll has already
            // happened, but the progress view stays visible and the adapter keeps its old items.
            val json = JSONObject(response)
            val data = json.getJSONArray("Data")
            // challenges is set before the adapter reads it on the next line.
            activity.challenges = data
            activity.challengeAdapter?.setItems(activity.challenges)
            activity.challengeAdapter?.notifyDataSetChanged()

            activity.findViewById<LinearLayout>(R.id.mLinlaHeaderProgressView)?.visibility = View.GONE

            // The challenge view refreshes only when isLoggedIn() returns false.
            if (!FacebookLoginHelper.Companion.isLoggedIn()) {
                activity.updateChallengeView(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
