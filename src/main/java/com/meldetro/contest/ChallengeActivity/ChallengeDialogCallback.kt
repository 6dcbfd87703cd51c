/*
 * Dialog button callback that cancels the activity's countdown timer, if there is one, and then
 * finishes the activity through finishFrom.
 */
package com.meldetro.contest.ChallengeActivity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class ChallengeDialogCallback(val activity: ChallengePlayActivity) : MaterialDialog.SingleButtonCallback {

    public override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (activity.getCountDownTimer() != null) {
            // Cancelling first stops further ticks and onFinish after the activity ends.
            activity.getCountDownTimer()!!.cancel()
        }
        ChallengePlayActivity.finishFrom(activity)
    }
}
