/*
 * Shows the privacy policy in a SettingsWebView placed inside a frame of the settings_content
 * layout. On first creation the page is loaded from a URL ending in the app's id. When the
 * fragment is recreated with saved state, the web view restores from that bundle instead of
 * reloading. The host must be a SettingsActivity and the application a BaseApplication.
 */
package com.meldetro.contest.SettingActivity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.meldetro.contest.ColorResources
import com.meldetro.contest.R
import com.meldetro.contest.Utils.BaseApplication
import java.util.HashMap

class PrivacyPolicyFragment : Fragment() {

    private var appContext: Context? = null
    private lateinit var app: BaseApplication

    private var rootView: View? = null

    private var settingsActivity: SettingsActivity? = null
    private var webView: SettingsWebView? = null
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.settings_content, container, false)
        appContext = activity?.applicationContext
        settingsActivity = activity as SettingsActivity?
        rootView?.setBackgroundColor(ContextCompat.getColor(appContext!!, ColorResources.White))
        app = appContext as BaseApplication
        // Built with the activity rather than the application context; the !! throws if the
        // fragment has no activity.
        webView = SettingsWebView(settingsActivity!!)
        if (savedInstanceState != null) webView?.restoreState(savedInstanceState) else webView?.loadUrl("http://appteam.example/app/privacy/" + app.appId)
        val layout = rootView?.findViewById<View>(R.id.fullscreen_custom_content2) as FrameLayout
        layout.addView(webView?.getLayout())
        // Reports PRIVACY_FRAGMENT only after the web view has been attached to the layout.
        settingsActivity?.setCurrentFragment(SettingsActivity.PRIVACY_FRAGMENT)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
