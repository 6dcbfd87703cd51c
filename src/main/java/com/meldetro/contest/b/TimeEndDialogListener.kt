package com.meldetro.contest.b

import c.a.a.c_2
import c.a.a.l

internal class TimeEndDialogListener(private val owner: TimeEndDialog) : l.k {

    /**
     * Does nothing if the fragment is detached or its activity does not implement the listener.
     */
    override fun a(dialog: l, which: c_2) {
        if (owner.activity != null && owner.activity is TimeEndDialog.StyledDialogButtonListener)
            (owner.activity as TimeEndDialog.StyledDialogButtonListener).onDialogButtonClick(dialog)
    }
}
