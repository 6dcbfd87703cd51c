/*
 * Runnable that starts LauncherActivity's entrance animations through the companion.
 */
package com.meldetro.contest.LauncherActivity

class StartAnimationRunnable(val activity: LauncherActivity) : Runnable {

    override fun run() {
        LauncherActivity.runAnimations(activity)
    }
}
