/*
 * Parses the challenge data response as JSON and shows its SectionName in the header. It then
 * hands the Data array and the Timer duration to the activity, builds the pager and hides the
 * loading header.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.View
import android.widget.LinearLayout
import com.android.volley.Response
import com.meldetro.contest.R
import com.meldetro.contest.Views.FontTextView
import org.json.JSONObject

internal class ChallengeDataResponseListener(val activity: ChallengePlayActivity) : Response.Listener<String> {

    override fun onResponse(response: String) {
        try {
            val json = JSONObject(response)

            (activity.findViewById<View>(R.id.headerText) as FontTextView).setText(json.optString("SectionName"))
            // getJSONArray throws when Data is missing, while the opt calls around it fall back to
            // an empty string and 0.
            activity.questions = json.getJSONArray("Data")
            activity.setDurationMillis(json.optLong("Timer"))

            activity.initPager()
            if (activity.findViewById<View>(R.id.mLinlaHeaderProgress) != null) {
                (activity.findViewById<View>(R.id.mLinlaHeaderProgress) as LinearLayout).setVisibility(View.GONE)
            }

        } catch (e: Exception) {
            // Any exception above skips initPager and leaves the loading header visible.
            e.printStackTrace()
        }

    }
}
