/*
 * Pairs each Facebook permission's SDK name, which toString returns, with whether it needs a read
 * login or a publish login.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

enum class FacebookPermission private constructor(
    private val permissionName: String,
    val isReadOnly: Boolean
) {
    USER_FRIENDS("user_friends", true),
    PUBLISH_ACTIONS("publish_actions", false);

    override fun toString(): String {
        return permissionName
    }
}
