package com.meldetro.contest.LevelActivity

object DismissDialogListener : c.d.a.i.a_2.d_2 {
    /**
     * Ignores position and flag. Any call dismisses the dialog passed in.
     */
    override fun a(dialog: c.d.a.i, position: Float, flag: Boolean) {
        dialog.dismiss()
    }
}
