/*
 * Routes a dialog button press to the purchase activity's back handling, so confirming the error
 * dialog leaves that screen.
 */
package com.meldetro.contest

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class BackPressDialogListener(private val activity: PurchaseDialogActivity) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        activity.onBackPressed()
    }

}
