/*
 * Animation listener that ignores the end of its animation and takes no follow-up action.
 */
package com.meldetro.contest.LauncherActivity

import android.view.animation.Animation
import com.meldetro.contest.animation.BaseAnimationListener

class IdleAnimationListener:BaseAnimationListener() {


    override fun onAnimationEnd(animation: Animation) {
    }
}
