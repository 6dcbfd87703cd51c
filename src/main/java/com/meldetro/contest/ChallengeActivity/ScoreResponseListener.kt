/*
 * Parses a Volley string response as a JSON array and passes its first object to showResult. Any
 * failure is only printed.
 */
package com.meldetro.contest.ChallengeActivity

import com.android.volley.Response
import org.json.JSONArray

class ScoreResponseListener(private val activity: ChallengeScoreResultActivity) : Response.Listener<String> {



    override fun onResponse(response: String) {
        try  {
            activity.showResult(JSONArray(response).getJSONObject(0))

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
