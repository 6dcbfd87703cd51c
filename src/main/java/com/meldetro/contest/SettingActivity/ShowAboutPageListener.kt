/*
 * Handles a click on a main-settings preference by passing 5 to the host activity's showFragment.
 * The click does nothing if the fragment has no activity, and it returns false.
 */
package com.meldetro.contest.SettingActivity

import androidx.preference.Preference
import com.meldetro.contest.SettingActivity.MainSettingsFragment

class ShowAboutPageListener(val fragment: MainSettingsFragment): Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        val activity = fragment.getSettingsActivity()
        activity?.showFragment(5)
        return false
    }
}
