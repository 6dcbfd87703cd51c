/*
 * Shows the info settings screen inflated from an XML resource and wires three of its entries to
 * click listeners. onCreateView paints the list white, stores the host activity and application,
 * and tells the host this is its current fragment. It then finds the entries by key and attaches
 * the listeners. The listeners are built by the field initializers and keep a reference to this
 * fragment. They reach the host later through getSettingsActivity, which returns null until
 * onCreateView has run.
 */
package com.meldetro.contest.SettingActivity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.meldetro.contest.ColorResources
import com.meldetro.contest.XmlResources
import com.meldetro.contest.Utils.BaseApplication

class InfoSettingsFragment : PreferenceFragmentCompat() {
  private var context: Context? = null
  private var rootView: View? = null
  private var developerPreference: Preference? = null
  private var contentPreference: Preference? = null
  private var creditsPreference: Preference? = null
  private var app: BaseApplication? = null
  private var settingsActivity: SettingsActivity? = null
  private val developerListener: Preference.OnPreferenceClickListener = AboutPreferenceListener(this)
  private val contentListener: Preference.OnPreferenceClickListener = ContentPreferenceListener(this)
  private val creditsListener: Preference.OnPreferenceClickListener = CreditsPreferenceListener(this)
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    addPreferencesFromResource(XmlResources.settings_info)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    rootView = super.onCreateView(inflater, container, savedInstanceState)
    context = activity?.applicationContext
    // The cast requires the host to be a SettingsActivity; any other host throws
    // ClassCastException here.
    settingsActivity = activity as SettingsActivity
    rootView?.setBackgroundColor(
      ContextCompat.getColor(
        context!!,
        ColorResources.White
      )
    )
    app = context as BaseApplication?
    settingsActivity?.setCurrentFragment(SettingsActivity.infoFragmentId)
    // findPreference returns null for a key absent from the screen; the field then stays null and
    // the ?. calls below attach no listener to it.
    developerPreference = preferenceScreen.findPreference("preference_key_developer")
    contentPreference = preferenceScreen.findPreference("preference_key_content")
    creditsPreference = preferenceScreen.findPreference("preference_key_credits")
    developerPreference?.setOnPreferenceClickListener(developerListener)
    contentPreference?.setOnPreferenceClickListener(contentListener)
    creditsPreference?.setOnPreferenceClickListener(creditsListener)
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  fun getSettingsActivity(): SettingsActivity? {
    return settingsActivity
  }

  companion object {
    private val appPackages = arrayOf("com.mobilesoft.tvsguidelive")
    private val supportEmails = arrayOf("support@mail.example")
  }
}
