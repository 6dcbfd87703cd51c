/*
 * Dialog button callback that dismisses its dialog and then ends the whole app process.
 */
package com.meldetro.contest.LauncherActivity

import android.os.Process
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Declared as an object, so one shared instance serves every dialog that uses it.
 */
object ExitDialogListener : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
        System.exit(0)
        Process.killProcess(Process.myPid())
    }
}
