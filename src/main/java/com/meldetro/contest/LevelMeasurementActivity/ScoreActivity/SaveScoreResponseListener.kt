/*
 * Handles the server's reply after a score is saved. It reloads the storyboard only when the JSON
 * state is "1" and the activity shows the main fragment. The flag picks the reload: world and
 * region go through the Facebook friends list, regionListId and flagC use the country-list
 * endpoint, and any other flag uses the plain storyboard endpoint.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import com.android.volley.Response
import com.meldetro.contest.Utils.BaseApplication
import org.json.JSONException
import org.json.JSONObject

internal class SaveScoreResponseListener(private val activity: ScoreActivity) :
    Response.Listener<String> {
    override fun onResponse(response: String?) {
        try {
            if (response != null) {
                val objResponse = JSONObject(response)
                val state = objResponse.optString("state")
                // A null response, a missing state or any other state value ends here, with no
                // reload and no log.
                if (state == "1") {
                    val flash = objResponse.optString("flash")
                    BaseApplication.logEvent(ScoreActivity.tag, "Successfully Save Score: $flash")
                    if (activity.fragmentId == BaseApplication.mainFragmentId) {
                        if (activity.flag == BaseApplication.worldId || activity.flag == BaseApplication.regionId) {
                            // This reload goes through the friends list, which builds a fresh id
                            // list before fetching.
                            activity.loadFacebookFriends()
                        } else if (activity.flag == BaseApplication.regionListId || activity.flag == BaseApplication.flagC) {
                            // The country-list URL has no trailing id list: apiBaseUrl +
                            // contest/getStoryBoardWithCountryList/<appId>/<flag>/<id>.
                            activity.fetchFromServer(
                                ScoreActivity.getApp(activity).apiBaseUrl + "contest/getStoryBoardWithCountryList/" + ScoreActivity.getApp(
                                    activity
                                ).appId + "/" + activity.flag + "/" + activity.id
                            )
                        } else {
                            // This URL reuses the id list last stored in syncUrl, for example one
                            // written by FriendsListCallback, rather than building a new one.
                            activity.fetchFromServer(
                                ScoreActivity.getApp(activity).apiBaseUrl + "contest/getStoryBoard/" + ScoreActivity.getApp(
                                    activity
                                ).appId + "/" + activity.flag + "/" + activity.id + "/" + activity.syncUrl
                            )
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON is only printed, and no reload is attempted.
            e.printStackTrace()
        }

    }
}
