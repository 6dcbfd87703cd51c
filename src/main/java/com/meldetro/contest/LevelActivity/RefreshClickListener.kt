/*
 * Retries loading on the owning SubMainActivity when the refresh control is tapped.
 */
package com.meldetro.contest.LevelActivity

import android.view.View

class RefreshClickListener(private val activity: SubMainActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.loadWhenOnline()
    }
}
