/*
 * Closes the about screen when its dismiss view is clicked.
 */
package com.meldetro.contest

import android.view.View

class DismissClickListener(private val activity: DialogAboutActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }

}
