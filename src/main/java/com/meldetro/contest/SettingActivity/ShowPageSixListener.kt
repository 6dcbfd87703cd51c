package com.meldetro.contest.SettingActivity

import androidx.preference.Preference
import com.meldetro.contest.SettingActivity.AboutPreferenceFragment

class ShowPageSixListener(val fragment: AboutPreferenceFragment): Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(prfrnc: Preference?): Boolean {
        val activity = fragment.getSettingsActivity()
        // Does nothing when the fragment has no settings activity yet.
        activity?.showFragment(6)
        return false
    }
}
