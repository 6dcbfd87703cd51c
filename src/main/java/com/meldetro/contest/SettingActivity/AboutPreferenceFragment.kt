/*
 * Shows an about screen built from an XML preference resource and gathers device details for a
 * feedback email. onCreateView finds four preferences by key, puts the app's version in the
 * version entry's summary and attaches three listeners that were created with this fragment. Those
 * listeners call back into appContext, app, reportText, appendReport and buildPackageInfo. Because
 * appContext and app are only set in onCreateView, the listeners depend on the view having been
 * created before any click.
 */
package com.meldetro.contest.SettingActivity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.meldetro.contest.ColorResources
import com.meldetro.contest.XmlResources
import com.meldetro.contest.Utils.BaseApplication
import java.util.HashMap

class AboutPreferenceFragment: PreferenceFragmentCompat() {

    var appContext: Context? = null
    /**
     * lateinit and assigned in onCreateView, so a listener that reads it before the view exists
     * throws instead of getting null.
     */
    lateinit var  app: BaseApplication

    private var rootView: View? = null

    private var settingsActivity: SettingsActivity? = null
    private var infoPreference: Preference? = null
    private var feedbackPreference: Preference? = null
    private var updatePreference: Preference? = null
    private var versionPreference: Preference? = null
    private val infoClickListener = ShowInfoPageListener(this)
    private val feedbackClickListener = DeviceInfoClickListener(this)
    private val updateClickListener = PlayStoreClickListener(this)

    fun getSettingsActivity(): SettingsActivity? = settingsActivity

    private var viewCache: HashMap<Int, View>? = null

    companion object {
        private val SUPPORT_EMAILS = arrayOf("android.support@appteam.example")
        fun getSupportEmails(): Array<String> {
            return SUPPORT_EMAILS
        }
    }

    /**
     * Shared buffer for the feedback report; DeviceInfoClickListener overwrites it on every click,
     * so this starting text only shows if it is read before any click.
     */
    var reportText = "Empty"
    var reportHeader = "Device info"

    fun appendReport(other: String) {
        // Puts a line break before each entry, e.g. "A" followed by appendReport("B") gives
        // "A\nB".
        reportText += "\n" + other
    }

    fun buildPackageInfo(packName: String): String {
        return try {
            val packageInfo = appContext?.packageManager?.getPackageInfo(packName, PackageManager.GET_ACTIVITIES)
            // Formats name, versionName and long version code, e.g. a package at 1.2 with code 34
            // gives "name 1.2 (34)"; a package the manager cannot find yields the failure text
            // below instead.
            packName + " " + packageInfo?.versionName + " (" + PackageInfoCompat.getLongVersionCode(packageInfo!!) + ")";
        } catch (e: PackageManager.NameNotFoundException) {
            "Failed to get '" + packName + "' info: " + e.message;
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(XmlResources.settings_about)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        appContext = activity?.applicationContext
        // The cast throws if the host is not a SettingsActivity, so this fragment only works
        // inside that activity.
        settingsActivity = activity as SettingsActivity
        rootView?.setBackgroundColor(ContextCompat.getColor(appContext!!, ColorResources.White))
        app = appContext as BaseApplication
        // Tells the activity which page is now showing, each time the view is created.
        settingsActivity?.setCurrentFragment(SettingsActivity.ABOUT_FRAGMENT)

        infoPreference = preferenceScreen.findPreference<Preference>("preference_key_info")
        feedbackPreference = preferenceScreen.findPreference<Preference>("preference_key_feedback")
        updatePreference = preferenceScreen.findPreference<Preference>("preference_key_update")
        versionPreference = preferenceScreen.findPreference<Preference>("preference_key_version")

        try {
            val packageInfo = appContext?.packageManager?.getPackageInfo(appContext!!.packageName, 0)
            // The summary reads like "1.2 (34)", without the package name that buildPackageInfo
            // puts in front.
            val version = packageInfo?.versionName + " (" + PackageInfoCompat.getLongVersionCode(packageInfo!!) + ")"
            versionPreference?.summary = version

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        infoPreference?.onPreferenceClickListener = infoClickListener
        feedbackPreference?.onPreferenceClickListener = feedbackClickListener
        updatePreference?.onPreferenceClickListener = updateClickListener
        return rootView
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
