package com.meldetro.contest.ChallengeActivity

import com.android.volley.Response
import org.json.JSONArray

class ScoreResponseListener(private val activity: ChallengeScoreResultActivity) : Response.Listener<String> {



    override fun onResponse(response: String) {
        try  {
            // Only the first element is shown, and a malformed or empty array only prints the
            // exception.
            val newObj = JSONArray(response)
            val score = newObj.getJSONObject(0);
            activity.showResult(score);

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
