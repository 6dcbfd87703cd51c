/*
 * Saves the country chosen in the spinner to shared preferences. When a Facebook user is logged in
 * with a loaded profile, it then shows the progress layout and reloads scores; otherwise it shows
 * a Snackbar.
 */
package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import android.view.View
import com.facebook.Profile
import com.google.android.material.snackbar.Snackbar
import com.jaredrummler.materialspinner.MaterialSpinner
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.Utils.PlayFlags
import org.json.JSONException

class CountryItemSelectedListener(private val activity: MainScoreActivity) : MaterialSpinner.OnItemSelectedListener<Any> {
    override fun onItemSelected(view: MaterialSpinner, position: Int, id: Long, item: Any?) {
        try {
            // Index 0 is the blank entry that CountryListResponseListener puts first, so it stores
            // "0", the same default that listener reads back.
            if (position == 0)
                activity.app.sharedPreferences.edit().putString(PlayFlags.countryKey, "0").apply()
            else {
                // The blank entry shifts every index by one: spinner position 3 reads countryArray
                // item 2.
                activity.app.sharedPreferences.edit().putString(PlayFlags.countryKey, activity.countryArray.getJSONObject(position - 1).optString("CountryID")).apply()
                if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
                    if (activity.progressLayout != null) {
                        activity.progressLayout?.visibility = View.VISIBLE
                    }
                    activity.callLoadScores()
                } else {
                    Snackbar.make(view, "يرجاء تسجيل الدخول اولا!", Snackbar.LENGTH_LONG).show()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
