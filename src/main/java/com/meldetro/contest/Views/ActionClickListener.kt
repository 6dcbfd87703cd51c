package com.meldetro.contest.Views

import android.view.View
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.animation.BaseClickListener
import org.json.JSONObject

internal class ActionClickListener(private val owner: LoginBottomSheet) : BaseClickListener() {

    override fun onDebouncedClick(view: View) {

        // If isLoggedIn() returns true, tracking stops and the sheet closes. Otherwise a login is
        // started through the owner.
        if (FacebookLoginHelper.isLoggedIn()) {
            FacebookLoginHelper.logOut()
            owner.dismissDialog()
        }
        else
            LoginBottomSheet.startFacebookLogin(owner)
    }

    /**
     * Clicks that carry data are ignored.
     */
    override fun onDebouncedClickWithData(view: View, jsonObject: JSONObject) {
    }

}
