/*
 * Wraps the activity's submitChallenge call in a Runnable so that whatever runs it triggers the
 * submission.
 */
package com.meldetro.contest.ChallengeActivity

internal class ChallengeStartRunnable(val activity: ChallengePlayActivity) : Runnable {

    public override fun run() {
        activity.submitChallenge()
    }
}
