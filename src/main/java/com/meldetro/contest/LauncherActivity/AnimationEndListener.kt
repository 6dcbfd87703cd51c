/*
 * Overrides the end callback of BaseAnimationListener with a body that takes no action.
 */
package com.meldetro.contest.LauncherActivity

import android.view.animation.Animation
import com.meldetro.contest.animation.BaseAnimationListener

class AnimationEndListener : BaseAnimationListener() {

    override fun onAnimationEnd(animation: Animation) {
    }
}
