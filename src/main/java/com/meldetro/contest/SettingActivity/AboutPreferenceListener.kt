/*
 * Opens DialogAboutActivity when the attached preference is clicked, starting it from the info
 * fragment's host settings activity.
 */
package com.meldetro.contest.SettingActivity

import android.content.Intent
import androidx.preference.Preference
import com.meldetro.contest.DialogAboutActivity

class AboutPreferenceListener(private val fragment: InfoSettingsFragment) : Preference.OnPreferenceClickListener {
  override fun onPreferenceClick(preference: Preference?): Boolean {
    fragment.startActivity(Intent(fragment.getSettingsActivity(), DialogAboutActivity::class.java))
    // Returning false reports the click as unhandled, so the preference's default click handling
    // still runs afterwards.
    return false
  }
}
