/*
 * Builds the challenge list: it creates the row adapter with an item click listener bound to this
 * task and installs it wrapped in a scale-in animation. It then starts section loading, the user
 * refresh and the challenge list load, in that order.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.ScoreListAdapter
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.R
import jp.wasabeef.recyclerview.adapters.AnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

class ChallengeListSetupTask(val activity: ChallengeMainActivity) : Runnable {

    override fun run() {
        try {

            // The click listener keeps this task and reaches the activity through its activity
            // field when a row is tapped.
            activity.challengeAdapter = ScoreListAdapter(activity.applicationContext, activity.userList, activity, BaseApplication.appLogger.readTimeout, ChallengeItemClickListener(this))
            // This plain adapter is set first and then replaced below by the animated wrapper
            // around the same adapter.
            activity.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = activity.challengeAdapter
            // wrap the list adapter in an animated adapter
            val animationAdapter: AnimationAdapter = ScaleInAnimationAdapter(activity.challengeAdapter!!)
            animationAdapter.setInterpolator(OvershootInterpolator())
            animationAdapter.setDuration(600)
            // With setFirstOnly(false), the 600 ms overshoot scale-in replays each time a row is
            // bound, not only on first display.
            animationAdapter.setFirstOnly(false)
            activity.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = animationAdapter
            activity.loadSections()
            ChallengeMainActivity.refreshUsers(activity)
            // Shown with the progress view, so the response handler also calls scrollToPosition(0) on the
            // list.
            activity.loadChallengeList(View.VISIBLE)

        } catch (e: Exception) {
            // A failure at any step skips every step after it, so the later loads don't start.
            e.printStackTrace()
        }
    }
}
