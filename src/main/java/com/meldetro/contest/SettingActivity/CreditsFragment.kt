/*
 * Shows a static credits page inflated from a layout, painted white and reported to the host
 * activity as the current fragment. It requires that the host be a SettingsActivity and the
 * application a BaseApplication, since both casts throw otherwise.
 */
package com.meldetro.contest.SettingActivity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.meldetro.contest.ColorResources
import com.meldetro.contest.R
import com.meldetro.contest.Utils.BaseApplication
import java.util.HashMap

class CreditsFragment : Fragment() {

    private var appContext: Context? = null
    private var app: BaseApplication? = null

    private var rootView: View? = null

    lateinit var settingsActivity: SettingsActivity
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.settings_credits, container, false)
        appContext = activity?.applicationContext
        // The cast throws if the fragment is hosted anywhere else, and the lateinit field is only
        // usable after this line.
        settingsActivity = activity as SettingsActivity
        rootView?.setBackgroundColor(ContextCompat.getColor(appContext!!, ColorResources.White))
        app = appContext as BaseApplication
        // Reports CREDITS_FRAGMENT to the activity each time the view is created.
        settingsActivity.setCurrentFragment(SettingsActivity.CREDITS_FRAGMENT)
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
