/*
 * Runs after the games screen's delayed post, builds the list adapter over the activity's games
 * array, and attaches it with a default animator.
 */
package com.meldetro.contest

import androidx.recyclerview.widget.DefaultItemAnimator
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.ScoreListAdapter

class InitAdapterRunnable(val activity: OurGamesActivity) : Runnable {

    override fun run() {

        activity.adapter = ScoreListAdapter(
                activity.mContext, activity.games, activity, "", GameItemClickListener(this))
        activity.recyclerView?.adapter = activity.adapter
        activity.recyclerView?.itemAnimator = DefaultItemAnimator()
        // Loading comes last, so the response listener finds the adapter already set.
        activity.loadGames()
    }
}
