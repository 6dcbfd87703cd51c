/*
 * Holds Facebook login state for one activity. startTracking creates the CallbackManager and the
 * token tracker, and it must run before activate or stopTracking, whose non-null assertions would
 * throw otherwise. The companion helpers read the SDK's current access token to check login and
 * permissions. requestPermission starts a read or a publish login only when the permission is
 * missing.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.meldetro.contest.Utils.BaseApplication
import java.util.ArrayList

class FacebookLoginHelper(internal val activity: Activity) {
    private var tracker: AccessTokenTracker? = null
    /**
     * Login callbacks register on this manager, but only this class assigns it.
     */
    var loginManager: CallbackManager? = null
        private set

    fun stopTracking() {
        tracker!!.stopTracking()
    }

    fun startTracking() {
        loginManager = CallbackManager.Factory.create()
        tracker = LoginStateListener(this)
        BaseApplication.logEvent("FacebookLogin", "init")
    }

    fun activate() {
        BaseApplication.logEvent("FacebookLogin", "activate")
        tracker!!.startTracking()
    }

    fun requestPermission(permission: FacebookPermission) {
        // When the permission is already granted, no login flow starts.
        if (!hasPermission(permission)) {
            val permissionList = ArrayList<String>(1)
            permissionList.add(permission.toString())

            // USER_FRIENDS is read-only and goes through the read login. PUBLISH_ACTIONS goes
            // through the publish login.
            if (permission.isReadOnly) {
                LoginManager.getInstance()
                    .logInWithReadPermissions(activity, permissionList)
            } else {
                LoginManager.getInstance()
                    .logInWithPublishPermissions(activity, permissionList)
            }
        }
    }

    companion object {

        fun isLoggedIn(): Boolean = isTokenValid(AccessToken.getCurrentAccessToken())

        fun logOut() {
            val manager = LoginManager.getInstance()
            if (manager != null) {
                // An exception thrown by the SDK logout is caught here, so it does not reach the
                // caller.
                try {
                    manager.logOut()
                } catch (e: Exception) {
                    e.stackTrace
                }

            }
        }

        fun hasPermission(permission: FacebookPermission): Boolean {
            val token = AccessToken.getCurrentAccessToken()
            return hasTokenPermission(token, permission)
        }

        fun isTokenValid(token: AccessToken?): Boolean {
            // A null token and an expired token both count as not logged in.
            return token != null && !token.isExpired
        }

        fun hasTokenPermission(
            token: AccessToken?,
            permission: FacebookPermission
        ): Boolean {
            // The !! cannot throw, because && only reaches it after isTokenValid has ruled out
            // null.
            return isTokenValid(token) && token!!.permissions.contains(permission.toString())
        }
    }
}
