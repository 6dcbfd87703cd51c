/*
 * Sends a tap to MainScoreActivity.onClickButton. The cast requires the adapter's activity to be a
 * MainScoreActivity, or it throws.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View
import com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity.MainScoreActivity

internal class MainScoreTapListener(val adapter: ScoreListAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = adapter.activity as MainScoreActivity
        activity.onClickButton(view)
    }
}
