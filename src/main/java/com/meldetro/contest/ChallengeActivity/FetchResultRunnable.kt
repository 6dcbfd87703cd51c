/*
 * Runnable that calls the result activity's fetchChallengeResult when run.
 */
package com.meldetro.contest.ChallengeActivity

internal class FetchResultRunnable internal constructor(private val activity: ChallengeScoreResultActivity) : Runnable {


    override fun run() {
        activity.fetchChallengeResult()
    }
}
