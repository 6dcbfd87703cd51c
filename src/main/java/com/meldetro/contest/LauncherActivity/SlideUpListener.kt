/*
 * Chains a second animation onto the end of the first. Once the first finishes, the launcher's
 * logo layout slides vertically from startY back to its resting position, after a 310 ms delay and
 * over 700 ms, easing in and out. The end of that slide is handled by AnimationEndListener, and
 * nothing starts if logoLayout is null.
 */
package com.meldetro.contest.LauncherActivity

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.meldetro.contest.animation.BaseAnimationListener

class SlideUpListener(private val launcher:LauncherActivity, private val startY:Float):BaseAnimationListener() {


    override fun onAnimationEnd(animation: Animation) {
        val a: Animation = TranslateAnimation(0f, 0f, startY, 0f)
        a.interpolator = AccelerateDecelerateInterpolator()
        a.startOffset = 310
        a.duration = 700
        a.setAnimationListener(AnimationEndListener())
        launcher.logoLayout?.startAnimation(a)
    }
}
