/*
 * Toggles Facebook login for a row. A logged-in user is logged out and the click goes on at once.
 * Otherwise a login is started, and RowLoginCallback forwards the click only after the login
 * succeeds.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View
import com.facebook.login.LoginManager

internal class FacebookLoginClickListener(val holder: ScoreListAdapter.LoginViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        if (FacebookLoginHelper.isLoggedIn()) {
            FacebookLoginHelper.logOut()
            holder.adapter.clickListener.onDebouncedClickWithData(view, holder.data)
        } else {
            LoginManager.getInstance().registerCallback(
                ScoreListAdapter.getHost(holder.adapter)?.loginManager!!, RowLoginCallback(this, view)
            )

            LoginManager.getInstance().logInWithReadPermissions(holder.adapter.activity, listOf("public_profile"))
        }
    }
}
