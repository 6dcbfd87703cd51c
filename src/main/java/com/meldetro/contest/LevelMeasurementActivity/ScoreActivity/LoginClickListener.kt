/*
 * Starts Facebook login from the score screen. Each debounced click first tells the activity that
 * a login was requested, then asks LoginManager for the public_profile read permission. The click
 * variant that carries data does nothing.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View
import com.facebook.login.LoginManager
import com.meldetro.contest.animation.BaseClickListener
import org.json.JSONObject
import java.util.Arrays

class LoginClickListener(private var activity: ScoreActivity) : BaseClickListener() {

    @Override
    public override fun onDebouncedClick(view: View) {
        activity.requestLogin()
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"))
    }

    public override fun onDebouncedClickWithData(view: View, jsonObject: JSONObject) {

    }
}
