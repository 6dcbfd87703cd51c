/*
 * When the winner scale animation starts, shows the winner image only if the activity's
 * resultState is 2 and its userState is not "draw"; otherwise the image's visibility stays as it
 * was.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.View
import android.view.animation.Animation
import com.meldetro.contest.R
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.animation.BaseAnimationListener

class WinnerVisibilityListener(private val owner: WinnerAnimationListener): BaseAnimationListener() {
    override fun onAnimationStart(animation: Animation) {
        if (owner.activity.resultState == 2 && owner.activity.userState != "draw") {
            val winnerImageView = owner.activity.findViewById<SizableImageView>(R.id.mWinnerImageView)
            winnerImageView?.visibility = View.VISIBLE
        }
    }
}
