/*
 * Runnable that, when run, hands its stored launcher to LauncherActivity.runSetup.
 */
package com.meldetro.contest.LauncherActivity

internal class LaunchRunnable(launcher: LauncherActivity) : Runnable {

    private val launcher: LauncherActivity  = launcher

    override fun run() {
        LauncherActivity.runSetup(launcher)
    }
}
