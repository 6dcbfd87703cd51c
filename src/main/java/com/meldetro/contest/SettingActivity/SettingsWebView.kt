package com.meldetro.contest.SettingActivity

import android.app.Activity
import android.view.View
import android.webkit.WebView

/**
 * The web page of a settings screen, such as the privacy policy.
 */
class SettingsWebView(activity: Activity) : WebView(activity) {

    fun getLayout(): View = this
}
