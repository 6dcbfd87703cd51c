/*
 * Volley success handler for the profile-save POST that parses the body as JSON and, when "state"
 * is "1", logs "flash", dismisses the wait dialog and closes the sheet.
 */
package com.meldetro.contest.Views

import com.android.volley.Response
import com.meldetro.contest.Utils.Common.PlayFlags
import org.json.JSONException
import org.json.JSONObject

class ProfileSaveListener(private val loginSheet: LoginBottomSheet) : Response.Listener<String> {
    override fun onResponse(serverAnswer: String?) {
        if (serverAnswer != null) {
            try {
                PlayFlags.logEvent(LoginBottomSheet.TAG, serverAnswer)
                val serverAnswerJson = JSONObject(serverAnswer)
                // optString turns a numeric 1 into "1", so {"state":1} and {"state":"1"} both
                // match. Any other state, a null body or non-JSON text leaves the wait dialog
                // showing.
                if (serverAnswerJson.optString("state") == "1") {
                    PlayFlags.logEvent(LoginBottomSheet.TAG, "Successfully Save Profile: " + serverAnswerJson.optString("flash"))
                    loginSheet.dismissFragment("registerNewUser")
                    loginSheet.dismissDialog()

                }
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }

        }
    }
}
