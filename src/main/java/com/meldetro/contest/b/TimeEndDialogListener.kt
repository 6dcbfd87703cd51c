/*
 * Positive-button callback that forwards the click to the owning fragment's activity. It does
 * nothing when the fragment is detached or the activity does not implement
 * StyledDialogButtonListener.
 */
package com.meldetro.contest.b

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class TimeEndDialogListener(private val owner: TimeEndDialog) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (owner.activity != null && owner.activity is TimeEndDialog.StyledDialogButtonListener)
            (owner.activity as TimeEndDialog.StyledDialogButtonListener).onDialogButtonClick(dialog)
    }
}
