/*
 * Shows the waiting image when the watched animation starts, unless the activity's resultState is
 * 2.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.View
import android.view.animation.Animation
import com.meldetro.contest.R
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.animation.BaseAnimationListener

class WaitingImageAnimationListener internal constructor(private val listener: WaitingAnimationListener) : BaseAnimationListener() {

    override fun onAnimationStart(animation: Animation) {

        // resultState is 0 before any result, then 1 or 2.
        if(listener.activity.resultState != 2) {
            listener.activity.findViewById<SizableImageView>(R.id.mWaitingImageView)?.visibility = View.VISIBLE
        }
    }
}
