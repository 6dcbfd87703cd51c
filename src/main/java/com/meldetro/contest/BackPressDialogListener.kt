package com.meldetro.contest

class BackPressDialogListener(private val activity: PurchaseDialogActivity) : c.a.a.l.k {

    override fun a(dialog: c.a.a.l, which: c.a.a.c_2) {
        // The dialog's button acts like the back key and closes the purchase dialog.
        activity.onBackPressed()
    }

}
