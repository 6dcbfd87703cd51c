/*
 * Makes a click on any view act like pressing back in the settings activity.
 */
package com.meldetro.contest.SettingActivity

import android.view.View

class BackClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
