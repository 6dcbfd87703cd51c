/*
 * Passes a click to MainScoreActivity.onClickButton. The cast throws ClassCastException if the
 * adapter's activity is any other type.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View
import com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity.MainScoreActivity

internal class MainScoreClickListener(private val adapter: ScoreListAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = adapter.activity as MainScoreActivity
        activity.onClickButton(view)
    }
}
