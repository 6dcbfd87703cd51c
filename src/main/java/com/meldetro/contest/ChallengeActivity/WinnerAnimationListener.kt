/*
 * When the animation it listens to ends, pops the winner image in with a bouncing scale from zero
 * to full size. It chains WinnerVisibilityListener, which reads this listener's activity field to
 * reach the screen.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import com.meldetro.contest.R
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.animation.BaseAnimationListener

class WinnerAnimationListener(internal val activity: ChallengeScoreResultActivity): BaseAnimationListener() {
    override fun onAnimationEnd(animation: Animation) {

        val winnerImageView = activity.findViewById<SizableImageView>(R.id.mWinnerImageView)
        // The pivot is the absolute point (widthInPixels, heightInPixels); either coordinate falls
        // back to 0 when the view or its value is null.
        val winnerAlphaAnimation = ScaleAnimation(0f, 1f, 0f, 1f, winnerImageView?.widthInPixels?.toFloat() ?: 0.toFloat(), activity.findViewById<SizableImageView>(R.id.mWinnerImageView)?.heightInPixels?.toFloat() ?: 0.toFloat())
        winnerAlphaAnimation.interpolator = BounceInterpolator()
        winnerAlphaAnimation.startOffset = 100
        winnerAlphaAnimation.duration = 600
        winnerAlphaAnimation.setAnimationListener(WinnerVisibilityListener(this))
        // A missing view skips starting, so WinnerVisibilityListener never runs.
        activity.findViewById<SizableImageView>(R.id.mWinnerImageView)?.startAnimation(winnerAlphaAnimation)

    }
}
