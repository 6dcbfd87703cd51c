/*
 * Builds the score list: it creates a ScoreListAdapter over the activity's mainArray and
 * scoreController with a PromoItemClickListener, and attaches it to the recycler view. It then
 * sets up the country spinner and loads scores only when a Facebook user is logged in with a
 * profile.
 */
package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import androidx.recyclerview.widget.DefaultItemAnimator
import com.facebook.Profile
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.ScoreListAdapter
import com.meldetro.contest.Utils.PlayFlags

class ScoreSetupRunnable(val activity: MainScoreActivity) : Runnable {
    override fun run() {
        try {
            // Passing this lets the click handlers reach the activity later through
            // owner.activity.
            activity.adapter = ScoreListAdapter(activity.context, activity.mainArray, activity, "", PromoItemClickListener(this))
            activity.adapter?.setItems(activity.scoreController)
            activity.recyclerView?.adapter = activity.adapter
            activity.recyclerView?.itemAnimator = DefaultItemAnimator()

            activity.callSetupSpinner()

            if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
                PlayFlags.log(MainScoreActivity.TAG, "saveScore")
                activity.callLoadScores()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
