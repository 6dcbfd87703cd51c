/*
 * Handles a tap in a list of share targets by passing the package, activity name, text and path to
 * ChallengePlayActivity.shareTo.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.View
import android.widget.AdapterView

class ShareTo(
    val activity: ChallengePlayActivity,
    val packages: ArrayList<*>,
    val activityNames: ArrayList<*>,
    private val text: String,
    private val path: String
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // The two lists are read in parallel by position. Each must have an entry at that position
        // and hold Strings, or the lookup or cast throws.
        val packageName = packages[position] as String
        val activityName = activityNames[position] as String
        ChallengePlayActivity.shareTo(activity, packageName, activityName, text, path)
    }


}
