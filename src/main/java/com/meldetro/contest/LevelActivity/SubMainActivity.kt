/*
 * Shows a list of levels or sub-levels from the local database and fetches more from the server
 * when local data runs short. The fragmentId read from the intent or the saved state picks the
 * mode, the tag of the retained LevelFragment, and which extra controls are set up. LevelFragment
 * runs the queries and calls back into onCursorLoaded, which builds a new adapter, or
 * onCursorRefreshed, which swaps the cursor into the existing one. GetMoreDataTask syncs with the
 * server behind a wait dialog, then calls loadLevels to query again. onDestroy cancels pending
 * runnables and fragment loads and closes the current cursor.
 */
package com.meldetro.contest.LevelActivity

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.codemybrainsout.ratingdialog.RatingDialog
import com.meldetro.contest.R
import com.meldetro.contest.ColorResources
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.c.AdViewHelper
import com.meldetro.contest.a.DBAccessHelper
import com.meldetro.contest.b.PleaseWaitDialog
import com.meldetro.contest.network.ContestDataSyncer
import kotlinx.android.synthetic.main.activity_sub_main.*

class SubMainActivity : AppCompatActivity(), LevelFragment.CursorCallback {

    private lateinit var mContext: Context
    private lateinit var mApp: Common
    private var handler: Handler? = null
    private var levelFragment: LevelFragment? = null
    private var adapter: LevelListAdapter? = null
    private var cursor: Cursor? = null
    private var trialBanner: AdViewHelper? = null
    // This value is overwritten in onCreate from the extras.
    private var fragmentId = Common.PlayFlags.getLevelFragmentId()
    private var refreshHandler: Handler? = Handler()
    private var sid = "0"
    private var sectionName = ""
    private var extras: Bundle? = null
    private var fragmentTag = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = applicationContext
        mApp = mContext as Common
        handler = Handler()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_main)

        // After recreation the saved bundle holds the same keys, because onSaveInstanceState
        // copies the extras into it.
        if (savedInstanceState != null) extras = savedInstanceState
        else{
            val intent = intent

            extras = intent.extras
        }

        // This requires non-null extras; a missing fragmentId key reads as 0.
        fragmentId = extras!!.getInt("fragmentId")
        sid = extras?.getString("SID") ?: "0"
        sectionName = extras?.getString("SName") ?: ""
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        mProgressView?.visibility = View.VISIBLE
        setupTrialBanner()

        mLevelButtonView.setOnClickListener(LevelMeasurementClickListener(this))
        mScoreButtonView.setOnClickListener(ScoreGlobalClickListener(this))
        // The score button is offered only when analytics is enabled.
        if (mApp.isAnalyticsEnabled())
            mScoreButtonView?.visibility = View.VISIBLE
        else
            mScoreButtonView?.visibility = View.GONE

        if(fragmentId == Common.PlayFlags.getLevelFragmentId()){
            fragmentTag = "update_fragment_LevelActivity"
            if(mApp.appId == "citycontest")
                sectionName = getString(StringResources.app_name)

            // Rating prompt shown on the level list screen
            val feedBackBuilder = RatingDialog.Builder(this)
            feedBackBuilder.session(7)
            feedBackBuilder.threshold(3f)
            feedBackBuilder.title(getString(StringResources.rate_explanation))
            feedBackBuilder.titleTextColor(ColorResources.black)
            feedBackBuilder.positiveButtonText(getString(StringResources.rate_later))
            feedBackBuilder.negativeButtonText(getString(StringResources.rate_never))
            feedBackBuilder.positiveButtonTextColor(ColorResources.accent)
            feedBackBuilder.negativeButtonTextColor(ColorResources.grey_500)
            feedBackBuilder.formTitle(getString(StringResources.submit_feedback))
            feedBackBuilder.formHint(getString(StringResources.rate_review_desc))
            feedBackBuilder.formSubmitText(getString(StringResources.submit))
            feedBackBuilder.formCancelText(getString(StringResources.cancel))
            feedBackBuilder.onThresholdCleared(DismissDialogListener)
            feedBackBuilder.build().show()

        }else if(fragmentId == Common.PlayFlags.getSubLevelFragmentId()){
            fragmentTag = "update_fragment_SubLevelActivity"
            // Only the sub-level screen offers the fetch-more control.
            mFetchMoreLayoutView.setOnClickListener(RefreshClickListener(this))
        }

        mTextTitleView?.text = sectionName

        val args = Bundle()
        args.putInt("mFragmentId", fragmentId)

        val fm = supportFragmentManager
        // A retained fragment left from before recreation is reused, so its in-flight loads and
        // flags carry over. Only when none exists is a new one added, with the mode in its
        // arguments.
        levelFragment = fm.findFragmentByTag(fragmentTag) as LevelFragment?

        if (levelFragment == null) {
            levelFragment = LevelFragment()
            levelFragment?.arguments = args
            val ft = fm.beginTransaction()
            ft.add(levelFragment!!, fragmentTag)
            ft.commit()
        }
        // The first load builds the list; later loads refresh it
        refreshHandler?.post(RefreshRunnable(this))
        // loadLevels runs 200 ms later on the main looper; releaseResources removes it if the
        // activity is destroyed first.
        handler?.postDelayed(loadFragmentRunnable, 200)
    }

    override fun onDestroy() {
        trialBanner?.destroy()
        super.onDestroy()
        releaseResources()
    }
    // Drops the handlers and the adapter, cancels both fragment loads and closes the last
    // delivered cursor. Cancelled tasks close their own cursors in onCancelled.
    fun releaseResources() {
        refreshHandler = null
        adapter = null
        handler?.removeCallbacks(loadFragmentRunnable)
        handler = null
        cursor?.close()
        levelFragment?.cancelLoad()
        levelFragment?.cancelLoadMore()
        System.gc()
    }

    override fun onPause() {
        trialBanner?.pause()
        super.onPause()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()

        trialBanner?.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the launch extras so that onCreate can restore the mode, SID and section name
        // from the saved bundle.
        outState.putAll(extras)
        super.onSaveInstanceState(outState)
    }

    fun setupTrialBanner() {
        // The banner shows unless the TRIAL preference has been set to false, since it defaults to
        // true.
        if(mApp.getPrefs().getBoolean("TRIAL", true)) {
            trialBanner = AdViewHelper(this, findViewById<View>(R.id.linearParent) as LinearLayout, fragmentId)
            trialBanner?.loadAd()
        }
    }

    private val loadFragmentRunnable = Runnable{
        loadLevels()
    }

    // Starts a GetMoreDataTask in either mode; any other fragmentId starts nothing.
    private var reloadRunnable: Runnable = Runnable{
        if (SubMainActivity@ fragmentId == Common.PlayFlags.getLevelFragmentId()) {
            SubMainActivity@ GetMoreDataTask().execute()
        } else if (SubMainActivity@ fragmentId == Common.PlayFlags.getSubLevelFragmentId()) {
            SubMainActivity@ GetMoreDataTask().execute()
        }
    }

    // Fetches from the server only when connected. Otherwise it shows the no-connection label and
    // leaves the list as it is.
    fun loadWhenOnline() {
        if (mApp.isNetworkConnected){
            Handler().post(reloadRunnable)
        }
        else {
            mTextLabelView?.visibility = View.VISIBLE
            mTextLabelView?.setText(StringResources.no_internet_connection)
        }
    }

    fun getSectionName(): String {
        return sectionName
    }

    // On the level screen, an empty but non-null cursor triggers a server fetch. On the sub-level
    // screen, the fetch-more control shows for a count of 0 or 1 and hides for 2 or more; for
    // example, a count of 1 shows it and a count of 5 hides it. A new adapter is built on every
    // call.
    override fun onCursorLoaded(c: Cursor?) {
        cursor = c

        if (fragmentId == Common.PlayFlags.getLevelFragmentId()) {
            if (cursor != null && cursor!!.count == 0)
                loadWhenOnline()
        } else if (fragmentId == Common.PlayFlags.getSubLevelFragmentId()) {
            if (cursor!!.count <= 1)
                mFetchMoreLayoutView?.visibility = View.VISIBLE
            else
                mFetchMoreLayoutView?.visibility = View.GONE
        }

        adapter = LevelListAdapter(cursor, this, LevelItemClickListener(this))
        mRecyclerView?.adapter = adapter
        mProgressView?.visibility = View.GONE
    }

    // Hands the new cursor to the existing adapter; if no adapter has been built yet, the cursor
    // is kept but nothing is shown. Any exception in this block, including a null cursor on the
    // sub-level screen, is caught and dropped, and the progress view then stays visible.
    override fun onCursorRefreshed(c: Cursor?) {
        try {
            cursor = c
            if (fragmentId == Common.PlayFlags.getSubLevelFragmentId()) {
                if (cursor!!.count <= 1)
                    mFetchMoreLayoutView?.visibility = View.VISIBLE
                else
                    mFetchMoreLayoutView?.visibility = View.GONE
            }
            adapter?.changeCursor(cursor)
            mProgressView?.visibility = View.GONE
        } catch (e: Exception) {
        }

    }

    fun getLevelFragment(): LevelFragment? {
        return levelFragment
    }

    fun getFragmentId(): Int {
        return fragmentId
    }

    fun getSid(): String {
        return sid
    }

    // Stops any refresh in progress, which resets the fragment's loading flag so the new loadData
    // is not ignored. It then queries again for the current SID, and the results arrive in
    // onCursorRefreshed.
    fun loadLevels(){
        mProgressView?.visibility = View.VISIBLE

        val fragment: LevelFragment? = levelFragment
        if (fragment != null && fragment.isLoading())
            fragment.cancelLoad()

            fragment?.loadData(sid)

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        println("onActivityResult NotificationActivity $requestCode")

        // Only results whose request code equals this screen's fragmentId trigger a reload.
        if (requestCode == fragmentId) {

            loadLevels()
        }
    }

    // Syncs more data from the server on a background thread. A wait dialog tagged getMoreLevel is
    // shown from onPreExecute until onPostExecute dismisses it.
    inner class GetMoreDataTask : AsyncTask<Void, Int, Void>() {
        private var mRequestUrl: String = ""
        private var hasNewData = false
        private var groupId = "0"

        init {
            // The request URL is fixed when the task is constructed, from the app's base URL.
            mRequestUrl = mApp.apiBaseUrl + "contest/getDataMore"
        }

        val outer: SubMainActivity
            get() = this@SubMainActivity

        fun getGroupId(): String {
            return groupId
        }

        override fun onPreExecute() {
            try {
                val dialog = PleaseWaitDialog()
                val ft = this@SubMainActivity.supportFragmentManager
                dialog.show(ft, "getMoreLevel")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun doInBackground(vararg params: Void): Void? {

            try {
                val fid = this@SubMainActivity.getFragmentId()
                if (fid == Common.PlayFlags.getLevelFragmentId()) {
                    // On the level screen the sync runs with fixed arguments and its result is not
                    // kept, so hasNewData stays false.
                    ContestDataSyncer().syncContest(mApp, mRequestUrl, "1", "0", "0")
                } else if (fid == Common.PlayFlags.getSubLevelFragmentId()) {
                    // On the sub-level screen the sync starts from the highest GroupID already
                    // stored for this SID.
                    val queryStr = "select Max(GroupID) as MaxGroupID from QSection where SID=?"
                    val db: DBAccessHelper? = mApp.getSecureStorage()

                    val sqLiteDatabase = db?.openDatabase()
                    val cursor = sqLiteDatabase?.rawQuery(queryStr, arrayOf(this@SubMainActivity.getSid()))
                    if (cursor != null)
                        // Moves to the single row the aggregate query returns before reading it.
                        cursor.moveToNext()

                    if (cursor != null && cursor.count > 0) {
                        groupId = cursor.getString(cursor.getColumnIndex("MaxGroupID"))
                        // Only this branch records whether the server returned anything new.
                        hasNewData = ContestDataSyncer().syncContest(mApp, mRequestUrl, "0", groupId, this@SubMainActivity.getSid())
                    }
                    cursor?.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        override fun onPostExecute(result: Void?) {
            try {
                val fragmentId = this@SubMainActivity.getFragmentId()
                // The level screen always reloads. The sub-level screen posts
                // UnlockNextLevelThread and reloads only when new data arrived, and otherwise
                // shows the no-questions label.
                if (fragmentId == Common.PlayFlags.getLevelFragmentId()) {
                    this@SubMainActivity.loadLevels()
                } else if (fragmentId == Common.PlayFlags.getSubLevelFragmentId()) {
                    if (hasNewData) {
                        Handler().post(UnlockNextLevelThread(this))

                        this@SubMainActivity.loadLevels()
                    } else {
                        this@SubMainActivity.mTextLabelView?.visibility = View.VISIBLE
                        this@SubMainActivity.mTextLabelView?.setText(StringResources.no_question_available)
                    }
                }

                Common.PlayFlags.log(SubMainActivity.TAG, "Successfully Get Data")

                // The dialog is looked up by the tag used in onPreExecute, and the isRemoving
                // check skips one that is already being removed.
                val dialog = this@SubMainActivity.supportFragmentManager.findFragmentByTag("getMoreLevel")
                if (dialog != null && !dialog.isRemoving)
                    (dialog as DialogFragment).dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    val app: Common
        get() = mApp

    companion object {
        private val TAG = SubMainActivity::class.java.simpleName

        /**
         * These give helper classes that hold the activity access to its private app and context
         * fields.
         */
        fun getApp(activity: SubMainActivity) = activity.mApp
        fun getContext(activity: SubMainActivity) = activity.mContext
    }
}
