/*
 * When the animation it listens to ends, pops the waiting image in with a bouncing scale from zero
 * to full size. It chains WaitingImageAnimationListener, built with this listener, onto that new
 * animation.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import com.meldetro.contest.R
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.animation.BaseAnimationListener

class WaitingAnimationListener(val activity: ChallengeScoreResultActivity): BaseAnimationListener() {
    override fun onAnimationEnd(animation: Animation) {

        val waitingImageView = activity.findViewById<SizableImageView>(R.id.mWaitingImageView)
        // The pivot is the absolute point (widthInPixels, heightInPixels); either coordinate falls
        // back to 0 when the view or its value is null.
        val waitingAlphaAnimation = ScaleAnimation(0f, 1f, 0f, 1f, waitingImageView?.widthInPixels?.toFloat() ?: 0.toFloat(), activity.findViewById<SizableImageView>(R.id.mWaitingImageView)?.heightInPixels?.toFloat() ?: 0.toFloat())
        waitingAlphaAnimation.interpolator = BounceInterpolator()
        waitingAlphaAnimation.startOffset = 100
        waitingAlphaAnimation.duration = 600
        waitingAlphaAnimation.setAnimationListener(WaitingImageAnimationListener(this))
        // If the view is missing, the animation is still built, but nothing starts.
        activity.findViewById<SizableImageView>(R.id.mWaitingImageView)?.startAnimation(waitingAlphaAnimation)
    }
}
