/*
 * Posted by the activity, this starts the fragment's score load with the activity's ids.
 */
package com.meldetro.contest.BetweenGameScore

internal class LoadScoreRunnable(private val activity: BetweenGameScoreActivity) : Runnable {

    override fun run() {
        activity.scoreFragment!!.loadScore(activity.sid, activity.groupId)
    }
}
