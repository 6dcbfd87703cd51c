/*
 * Handles the Graph API friends-list reply. It builds a comma-separated id list that starts with
 * the current user's id, stores it on the activity as syncUrl, and fetches the storyboard for
 * those ids.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.meldetro.contest.Utils.BaseApplication
import org.json.JSONArray

internal class FriendsListCallback(val activity: ScoreActivity) : GraphRequest.GraphJSONArrayCallback {

    override fun onCompleted(array: JSONArray?, response: GraphResponse?) {
        try {
            // Comma-separated ids of the current user followed by the friends
            var uids = Profile.getCurrentProfile().id
            // With a null array only the user's own id is sent, for example "7" instead of
            // "7,12,30".
            if (array != null) {
                val length = array.length()
                for (i in 0 until length) {
                    val obj = array.getJSONObject(i)
                    val id = obj.optString("id")
                    uids += "," + id
                }
            }
            activity.syncUrl = uids
            // The URL takes the form apiBaseUrl + contest/getStoryBoard/<appId>/<flag>/<id>/<ids>.
            val url = ScoreActivity.getApp(activity).apiBaseUrl + "contest/getStoryBoard/" + ScoreActivity.getApp(activity).appId + "/" + activity.flag + "/" + activity.id + "/" + activity.syncUrl
            activity.fetchFromServer(url)
        } catch (e: Exception) {
            // Any exception, including one from a missing current profile, is only logged, and no
            // fetch is made.
            BaseApplication.logEvent(ScoreActivity.tag, e.message ?: "NoMessage")
        }

    }
}
