/*
 * Handles keys on a dialog: Back finishes the owner's mContext unless dismissOnly is set, then
 * dismisses the dialog; every key is reported consumed.
 */
package com.meldetro.contest.Views

import android.content.DialogInterface
import android.view.KeyEvent

internal class BackKeyListener(private val owner: LoginBottomSheet, private val dismissOnly: Boolean) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(!dismissOnly)
                owner.mContext.finish()

            dialog.dismiss()
        }

        return true
    }
}
