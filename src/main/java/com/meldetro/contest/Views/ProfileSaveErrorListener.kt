/*
 * Volley error handler for the profile-save request: it prints the error, dismisses the
 * "registerNewUser" wait dialog and logs out of Facebook, leaving the bottom sheet open.
 */
package com.meldetro.contest.Views

import com.android.volley.Response
import com.android.volley.VolleyError
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.Utils.Common.PlayFlags

class ProfileSaveErrorListener(private val loginSheet: LoginBottomSheet) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        error.printStackTrace()

        try {
            loginSheet.dismissFragment("registerNewUser")
            FacebookLoginHelper.logOut()

        } catch (e: Exception) {
            PlayFlags.logEvent(LoginBottomSheet.TAG, "Error")
        }

    }
}
