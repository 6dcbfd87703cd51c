/*
 * Has the level fragment, when present, load more for current SID.
 */
package com.meldetro.contest.LevelActivity

class RefreshRunnable(private val activity: SubMainActivity) : Runnable {

    override fun run() {
        activity.getLevelFragment()?.loadMore(activity.getSid())
    }
}
