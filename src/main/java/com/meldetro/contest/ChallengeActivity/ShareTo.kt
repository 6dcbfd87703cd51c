package com.meldetro.contest.ChallengeActivity

import android.view.View
import android.widget.AdapterView

class ShareTo(
    val activity: ChallengePlayActivity,
    val packages: ArrayList<*>,
    val resInfosNew: ArrayList<*>,
    private val contestId: String,
    private val challengeId: String
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // The two lists are parallel, so one position picks both the package name and its label;
        // both must hold Strings there.
        val packageName = packages[position] as String
        val mName = resInfosNew[position] as String
        ChallengePlayActivity.shareTo(activity, packageName, mName, contestId, challengeId)
    }


}
