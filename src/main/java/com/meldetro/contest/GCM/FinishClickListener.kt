/*
 * Closes the dialog activity it was built with when the view is clicked.
 */
package com.meldetro.contest.GCM

import android.view.View

class FinishClickListener(private val activity: GCMDialogActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.finish()
    }
}
