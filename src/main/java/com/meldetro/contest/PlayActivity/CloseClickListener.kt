/*
 * Finishes the hint dialog activity when the view it is attached to is clicked.
 */
package com.meldetro.contest.PlayActivity

import android.view.View

internal class CloseClickListener(var activity:HintActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }

}
