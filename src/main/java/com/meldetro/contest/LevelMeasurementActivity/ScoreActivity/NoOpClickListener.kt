/*
 * Dialog button listener whose onClick does nothing, so pressing that button triggers no action of
 * its own.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {

    }
}
