/*
 * Builds a plain-text device report in the about fragment's shared buffer and hands it to an email
 * chooser. It resets reportText, then appends a version header, the package line for the flavor
 * name, build details and the locale. The email is offered even when one of these steps fails.
 */
package com.meldetro.contest.SettingActivity

import android.content.Intent
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.Preference
import com.meldetro.contest.SettingActivity.AboutPreferenceFragment

class DeviceInfoClickListener(val fragment: AboutPreferenceFragment): Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(prfrnc: Preference?): Boolean {
        fragment.reportText = "Device information report:\n"

        // The flavor name is looked up as a package name; an unknown one yields a failure line
        // from buildPackageInfo rather than an exception.
        val packNames = arrayOf(fragment.app.flavorName)
        try {
            val packageInfo = fragment.appContext?.packageManager?.getPackageInfo(fragment.appContext!!.packageName, 0)
            // There is no space before the parenthesis, e.g. "Device Info v1.2(34)".
            fragment.reportHeader = "Device Info v" + packageInfo?.versionName + "(" + PackageInfoCompat.getLongVersionCode(packageInfo!!) + ")"
            fragment.appendReport(fragment.reportHeader)

            for (packName in packNames) {
                val info = fragment.buildPackageInfo(packName);
                fragment.appendReport(info);
            }

            fragment.appendReport("Brand: " + Build.BRAND)
            fragment.appendReport("Build ID: " + Build.ID)
            fragment.appendReport("Model: " + Build.MODEL)
            fragment.appendReport("Build release: " + Build.VERSION.RELEASE + ", Inc: '" + Build.VERSION.INCREMENTAL + "'")
            fragment.appendReport("OS Version: " + Build.VERSION.SDK_INT)
            // API 24 and later expose a list of locales, of which only the first is reported;
            // older releases use the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment.appendReport("Locale: " + fragment.resources.configuration.locales.get(0).toString())
            } else {
                fragment.appendReport("Locale: " + fragment.resources.configuration.locale.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure ends the report early with the exception text, and the email is still
            // offered.
            fragment.appendReport("Exception: " + e)
        }

        val sendIntent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type steers the chooser toward apps that handle email.
        sendIntent.type = "message/rfc822"
        sendIntent.putExtra(Intent.EXTRA_EMAIL, AboutPreferenceFragment.getSupportEmails())
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Cultural Android App Feedback")
        sendIntent.putExtra(Intent.EXTRA_TEXT, fragment.reportText)
        fragment.startActivity(Intent.createChooser(sendIntent, "Send mail..."))

        return false
    }
}
