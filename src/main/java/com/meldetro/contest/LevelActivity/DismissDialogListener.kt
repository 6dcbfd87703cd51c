/*
 * Closes a RatingDialog as soon as its rating threshold is cleared, taking no other action.
 */
package com.meldetro.contest.LevelActivity

import com.codemybrainsout.ratingdialog.RatingDialog

object DismissDialogListener : RatingDialog.Builder.RatingThresholdClearedListener {
    override fun onThresholdCleared(dialog: RatingDialog, position: Float, flag: Boolean) {
        dialog.dismiss()
    }
}
