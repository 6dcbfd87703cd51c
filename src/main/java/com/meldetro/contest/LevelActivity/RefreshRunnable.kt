package com.meldetro.contest.LevelActivity

class RefreshRunnable(private val activity: SubMainActivity) : Runnable {

    override fun run() {
        activity.levelFragment?.loadMore(activity.sid)
    }
}
