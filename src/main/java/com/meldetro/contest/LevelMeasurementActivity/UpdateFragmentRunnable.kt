/*
 * Reports the current screen name for the measurement or degree mode, reporting nothing for other
 * ids, then asks the activity's loader fragment to start its query.
 */
package com.meldetro.contest.LevelMeasurementActivity

import com.meldetro.contest.Utils.Common

internal class UpdateFragmentRunnable(private val activity: LevelMeasurementActivity) : Runnable {

    override fun run() {
        if (activity.fragmentId == Common.levelMeasurementId) {
            LevelMeasurementActivity.requireApp(activity).setCurrentScreen(activity, "Measurement~Level")
        } else if (activity.fragmentId == Common.degreeId) {
            LevelMeasurementActivity.requireApp(activity).setCurrentScreen(activity, "Measurement~degree")
        }
        val fragment = activity.fragment
        fragment?.startLoad()
    }
}
