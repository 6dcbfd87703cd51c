/*
 * Shows the main settings screen from an XML resource. In onCreateView it records the host
 * activity and application, removes the dividers, and attaches listeners to the sound switch and
 * the about entry. SoundPreferenceListener reads app when the switch changes, so app must be
 * assigned here first. Because app is lateinit, reading it earlier throws.
 */
package com.meldetro.contest.SettingActivity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.meldetro.contest.XmlResources
import com.meldetro.contest.Utils.BaseApplication

class MainSettingsFragment : PreferenceFragmentCompat() {
  private var context: Context? = null
  private var rootView: View? = null
  private var aboutPreference: Preference? = null
  private var soundPreference: SwitchPreference? = null
  private var settingsActivity: SettingsActivity? = null
  private val soundListener: Preference.OnPreferenceChangeListener = SoundPreferenceListener(this)
  private val aboutListener: Preference.OnPreferenceClickListener = ShowAboutPageListener(this)
  internal lateinit var app: BaseApplication
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    addPreferencesFromResource(XmlResources.preferences)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    rootView = super.onCreateView(inflater, container, savedInstanceState)
    settingsActivity = activity as SettingsActivity
    context = activity?.applicationContext
    app = context as BaseApplication
    setDividerHeight(0)
    // The cast to a nullable SwitchPreference turns a missing key into null, but throws if the key
    // names an entry of another type; subclasses of the androidx SwitchPreference pass.
    soundPreference = preferenceScreen.findPreference("preference_key_sound") as SwitchPreference?
    aboutPreference = preferenceScreen.findPreference("preference_key_about")
    soundPreference?.setOnPreferenceChangeListener(soundListener)
    aboutPreference?.setOnPreferenceClickListener(aboutListener)
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  fun getSettingsActivity(): SettingsActivity? {
    return settingsActivity
  }
}
