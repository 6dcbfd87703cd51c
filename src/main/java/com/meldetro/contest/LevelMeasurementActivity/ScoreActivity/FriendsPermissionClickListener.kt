/*
 * Dialog button handler. It first asks the activity to log in, then requests user_friends, which
 * the helper skips if that permission is already granted.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.content.DialogInterface

internal class FriendsPermissionClickListener(val activity: ScoreActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.requestLogin()
        activity.facebookHelper?.requestPermission(FacebookPermission.USER_FRIENDS)
    }
}
