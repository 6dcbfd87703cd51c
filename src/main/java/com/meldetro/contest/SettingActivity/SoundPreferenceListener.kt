package com.meldetro.contest.SettingActivity

import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.meldetro.contest.Utils.BaseApplication

class SoundPreferenceListener(private val settingsFragment: MainSettingsFragment) : Preference.OnPreferenceChangeListener {
  override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
    val isChecked = newValue as Boolean
    // commit() writes synchronously, so the stored sound flag is saved before the switch is set to
    // the new state.
    settingsFragment.app.appPreferences.edit().putBoolean(BaseApplication.PlayFlags.getSoundEnabledKey(), isChecked).commit()
    (preference as SwitchPreference).isChecked = isChecked
    // The switch state is saved and applied here, so the default update is skipped
    return false
  }
}
