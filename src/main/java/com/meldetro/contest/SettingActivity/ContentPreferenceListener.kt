/*
 * On click, asks the info fragment's host settings activity to show fragment 7; nothing happens
 * while that activity is unset.
 */
package com.meldetro.contest.SettingActivity

import androidx.preference.Preference

class ContentPreferenceListener(private val fragment: InfoSettingsFragment) : Preference.OnPreferenceClickListener {
  override fun onPreferenceClick(preference: Preference?): Boolean {
    fragment.getSettingsActivity()?.showFragment(7)
    return false
  }
}
