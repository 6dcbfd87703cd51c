/*
 * Handles a click on an about-screen preference by passing 6 to the activity's showFragment. It
 * does nothing while the fragment has no SettingsActivity yet, and it returns false.
 */
package com.meldetro.contest.SettingActivity

import androidx.preference.Preference
import com.meldetro.contest.SettingActivity.AboutPreferenceFragment

class ShowInfoPageListener(val fragment: AboutPreferenceFragment): Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        val activity = fragment.getSettingsActivity()
        activity?.showFragment(6)
        return false
    }
}
