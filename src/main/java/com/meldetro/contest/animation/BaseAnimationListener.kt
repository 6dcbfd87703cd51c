/*
 * Gives empty default implementations of all three animation callbacks, so subclasses override
 * only the ones they need.
 */
package com.meldetro.contest.animation

import android.view.animation.Animation

abstract class BaseAnimationListener : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
}
