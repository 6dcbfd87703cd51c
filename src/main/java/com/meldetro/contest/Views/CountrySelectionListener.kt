/*
 * Spinner listener that saves the picked country's ID in the app preferences under
 * PlayFlags.getSFKey() and then re-registers the user through the owning LoginBottomSheet. It only
 * re-registers when a Facebook session and current profile exist; otherwise it shows a Snackbar.
 * It reads and clears the sheet's pendingCountryChange flag, so the first selection event after
 * the listener is attached is skipped.
 */
package com.meldetro.contest.Views

import android.view.View
import android.widget.AdapterView
import com.facebook.Profile
import com.google.android.material.snackbar.Snackbar
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.Common.PlayFlags

class CountrySelectionListener(private val loginSheet: LoginBottomSheet) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {

        // The flag starts true, so the first callback only resets it in the else branch instead of
        // re-saving the stored country and sending a request.
        if (!loginSheet.pendingCountryChange) {
            // The row view must carry the country ID as a String tag under StringResources.ID, or
            // this cast throws.
            val countryID = view.getTag(StringResources.ID) as String
            PlayFlags.logEvent(LoginBottomSheet.TAG, "mCountryID pos: $countryID")

            loginSheet.application.preferences.edit().putString(PlayFlags.getSFKey(), countryID).apply()

            if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
                LoginBottomSheet.callRegisterUser(loginSheet)
            } else {
                val loginMessage = "يرجاء تسجيل الدخول اولا!"
                Snackbar.make(view, loginMessage, Snackbar.LENGTH_LONG).show()
            }
        } else loginSheet.pendingCountryChange = false
    }
}
