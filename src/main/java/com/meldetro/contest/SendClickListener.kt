/*
 * Finishes the about screen when the send text is clicked.
 */
package com.meldetro.contest

import android.view.View

class SendClickListener(private val activity: DialogAboutActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }

}
