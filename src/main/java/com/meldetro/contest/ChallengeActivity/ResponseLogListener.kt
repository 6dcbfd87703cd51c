/*
 * Logs a raw response under the activity's tag and parses it as a JSON array into the activity's
 * choices. ChallengeDialogClickListener indexes that array by dialog position.
 */
package com.meldetro.contest.ChallengeActivity

import com.android.volley.Response
import com.meldetro.contest.Utils.BaseApplication
import org.json.JSONArray

class ResponseLogListener(private val activity: ChallengeMainActivity) : Response.Listener<String> {

    override fun onResponse(response: String) {
        try {
            BaseApplication.appLogger.logEvent(ChallengeMainActivity.tag, response)
            // If parsing fails, choices keeps its previous value.
            activity.choices = JSONArray(response)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
