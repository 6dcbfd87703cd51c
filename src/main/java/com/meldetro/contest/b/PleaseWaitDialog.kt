/*
 * Shows an indeterminate, non-cancelable progress dialog as a DialogFragment. show adds the
 * fragment in its own transaction committed with state loss allowed, so a call after the activity
 * has saved its state does not throw. Any IllegalStateException from the transaction is logged
 * instead of being rethrown.
 */
package com.meldetro.contest.b

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.meldetro.contest.StringResources

class PleaseWaitDialog : DialogFragment() {
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()

            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("ABSDIALOGFRAG", "Exception", e)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment must be attached here, since activity is only non-null between attach and
        // detach.
        val activity = this.activity!!
        val builder = MaterialDialog.Builder(activity)
        // true selects indeterminate mode, so the dialog shows a spinner rather than a progress
        // value.
        builder.progress(true, 1)
        builder.cancelable(false)
        builder.content(StringResources.please_wait)

        val pleaseWaitDialog = builder.build()
        pleaseWaitDialog.setCanceledOnTouchOutside(false)
        return pleaseWaitDialog
    }
}
