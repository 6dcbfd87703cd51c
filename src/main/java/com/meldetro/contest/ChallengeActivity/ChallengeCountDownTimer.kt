/*
 * Drives the challenge countdown by writing the remaining milliseconds into the round-corner
 * progress bar on each tick. When time runs out it marks the activity as time-ended and shows the
 * time-end dialog only if the activity is not paused.
 */
package com.meldetro.contest.ChallengeActivity

import android.os.CountDownTimer
import android.view.View
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.R

class ChallengeCountDownTimer(val activity: ChallengePlayActivity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    public override fun onFinish() {
        BaseApplication.PlayFlags.log(ChallengePlayActivity.tag, "CountDownTimer: done!")
        // The flag is set before the pause check, so a paused activity still records that time ran
        // out.
        activity.setTimeEndPending(true)

        if (!activity.isPaused()) {
            activity.showTimeEndDialog()
        }
    }

    public override fun onTick(millisUntilFinished: Long) {
        val mProgressBarCounter = activity.findViewById<View>(R.id.mProgressBarCounter2) as RoundCornerProgressBar
        mProgressBarCounter.setProgress(millisUntilFinished.toInt())
    }
}
