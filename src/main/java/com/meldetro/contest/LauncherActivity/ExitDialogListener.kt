package com.meldetro.contest.LauncherActivity

import android.os.Process
import c.a.a.l

object ExitDialogListener : l.k {

    override fun a(dialog: l, which: c.a.a.c) {
        dialog.dismiss()
        // System.exit does not normally return, so killProcess runs only if it does.
        System.exit(0)
        Process.killProcess(Process.myPid())
    }
}
