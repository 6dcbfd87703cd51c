/*
 * Shows levels or degrees from secure storage in a RecyclerView, with a title header, an optional
 * help button and, in trial mode, an ad banner. Settings come from the intent extras or the saved
 * state, and their fragment id is handed to a retained LevelMeasurementFragment that runs the
 * query off the main thread. UpdateFragmentRunnable, posted after 200 ms, starts the load, and
 * onCursorLoaded then attaches a LevelListAdapter and hides the progress header.
 */
package com.meldetro.contest.LevelMeasurementActivity

import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.HelpClickListener

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meldetro.contest.R
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.LevelActivity.LevelListAdapter
import com.meldetro.contest.c.AdViewHelper

class LevelMeasurementActivity : AppCompatActivity(), LevelMeasurementFragment.Callbacks {
    private lateinit var mApp: Common
    private lateinit var mContext: Context
    private var handler: Handler? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: LevelListAdapter? = null
    /**
     * Defaults to playRequestCode, but onCreate always replaces it with the extras value, or with
     * 0 when there are no extras.
     */
    var fragmentId: Int = Common.playRequestCode
        private set
    var help: String? = null
        private set
    private var title: String? = null
    var fragment: LevelMeasurementFragment? = null
        private set
    private var titleView: TextView? = null
    private var cursor: Cursor? = null
    private var adBanner: AdViewHelper? = null
    private var linla: LinearLayout? = null
    private var extras: Bundle? = null

    private val runnable = UpdateFragmentRunnable(this)

    protected override fun onCreate(savedInstanceState: Bundle?) {
        mContext = applicationContext
        // The application object must be the Common subclass, or this cast throws.
        mApp = mContext as Common
        handler = Handler()

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_level_measurement)

        // A saved state already holds the original extras, because onSaveInstanceState copies them
        // in, so both sources give the same keys.
        if (savedInstanceState != null) {
            extras = savedInstanceState
        } else {
            val intent = intent
            extras = intent.extras
        }

        // With no extras the id is 0 and title and help are null. With extras that lack these keys
        // the id is 0 and title and help are empty strings.
        fragmentId = if (extras != null) extras!!.getInt("fragmentId", 0) else 0
        title = if (extras != null) extras!!.getString("Title", "") else null
        help = if (extras != null) extras!!.getString("Help", "") else null

        mRecyclerView = findViewById<View>(R.id.mRecyclerView) as RecyclerView
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        titleView = findViewById<View>(R.id.titleHeader) as TextView
        titleView?.text = title
        linla = findViewById<View>(R.id.linlaHeaderProgress) as LinearLayout
        linla?.visibility = View.VISIBLE
        val help = findViewById<View>(R.id.help) as SizableImageView
        if (this.help.isNullOrEmpty()) {
            help.visibility = View.GONE
        }

        help.setOnClickListener(HelpClickListener(this))

        val bundle = Bundle()
        bundle.putInt("mFragmentId", fragmentId)

        // Reuse the retained loader fragment if it survived a configuration change
        val fragmentManager = supportFragmentManager
        fragment = fragmentManager.findFragmentByTag(fragmentTag) as LevelMeasurementFragment?
        if (fragment == null) {
            fragment = LevelMeasurementFragment()
            // Only a newly created fragment receives the id argument, so a retained fragment keeps
            // the id it was first created with.
            fragment?.arguments = bundle

            val transaction = fragmentManager.beginTransaction()
            transaction.add(fragment!!, fragmentTag)
            transaction.commit()
        }

        setupTrialBanner()

        // Because commit() is asynchronous, the load starts after a delay rather than at once. The
        // cursor reaches this activity only after the fragment's onAttach has set its callback.
        handler?.postDelayed(runnable, 200.toLong())
    }

    protected override fun onDestroy() {
        if (adBanner != null)
            adBanner!!.destroy()
        super.onDestroy()

        releaseResources()
    }

    override fun onPause() {
        if (!(adBanner == null))
            adBanner!!.pause()
        super.onPause()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()
        if (adBanner != null) {
            adBanner!!.resume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putAll(extras)
        super.onSaveInstanceState(outState)
    }

    fun setupTrialBanner() {
        // A missing TRIAL preference counts as trial, so the banner shows until the flag is stored
        // as false.
        val isTrial = mApp.sharedPreferences.getBoolean("TRIAL", true)
        if (isTrial) {
            val linlaParent = findViewById<View>(R.id.linearParent) as LinearLayout
            val fragmentId = Common.playRequestCode
            adBanner = AdViewHelper(this, linlaParent, fragmentId)
            adBanner?.loadAd()
        }
    }

    /**
     * Removing the runnable keeps a load from starting after destruction. cancelLoad does not
     * interrupt a query that is already running; the task closes that cursor in onCancelled.
     */
    fun releaseResources() {
        mRecyclerView = null
        handler?.removeCallbacks(runnable)
        handler = null
        if (cursor != null) cursor!!.close()

        if (fragment != null) fragment!!.cancelLoad()

        System.gc()
    }

    override fun onCursorLoaded(cursor: Cursor?) {
        this.cursor = cursor
        if (this.cursor != null) {
            mAdapter = LevelListAdapter(this.cursor!!, this, UnimplementedCallback())
            mRecyclerView?.adapter = mAdapter
        }
        // The progress header is hidden even when the cursor is null, which leaves the list empty.
        linla?.visibility = View.GONE
    }

    companion object {

        private val fragmentTag = "update_fragment_LevelMeasurement"

        fun requireApp(activity: LevelMeasurementActivity): Common {
            return activity.mApp
        }
    }
}
