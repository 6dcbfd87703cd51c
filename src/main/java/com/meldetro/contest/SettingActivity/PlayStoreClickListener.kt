/*
 * Opens the store details page for the app whose id is the flavor name. When no app can handle the
 * link, it logs the error and shows a long toast instead of crashing.
 */
package com.meldetro.contest.SettingActivity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.preference.Preference
import com.meldetro.contest.SettingActivity.AboutPreferenceFragment

class PlayStoreClickListener(val fragment: AboutPreferenceFragment): Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(p0: Preference?): Boolean {
        try {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.app.flavorName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(fragment.app, "ليس لديك التطبيق المناسب لفتح الرابط", Toast.LENGTH_LONG).show()
        }
        // Returning false leaves the click unconsumed by this listener.
        return false
    }
}
