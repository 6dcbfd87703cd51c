package com.meldetro.contest.ChallengeActivity

import c.a.a.c_2
import c.a.a.l
import c.a.a.l.k

internal class ChallengeDialogCallback(val activity: ChallengePlayActivity) : k {

    public override fun a(dialog: l, which: c_2) {
        if (activity.getCountDownTimer() != null) {
            // Cancelling first stops any later tick or finish callback from reaching the closing
            // activity.
            activity.getCountDownTimer()!!.cancel()
        }
        ChallengePlayActivity.finishFrom(activity)
    }
}
