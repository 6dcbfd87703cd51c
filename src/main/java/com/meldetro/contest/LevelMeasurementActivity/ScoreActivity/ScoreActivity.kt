/*
 * Shows a score list and keeps the player's locally stored scores in step with a remote contest
 * server, with Facebook login deciding whether friends' scores can be shown. onCreate reads its
 * arguments (fragmentId, ID, Flag, Title, Help) from the launch extras or from saved state, binds
 * the views and posts retryRunnable on a Handler after 200 ms. syncLocalScores reads per-section
 * totals from local storage, sends them with uploadScores, and when there is nothing to send may
 * load the Facebook friends list instead. fetchFromServer issues the GET for the list itself, and
 * the response, error, click and login callbacks are separate classes that each receive this
 * activity. Result code 100 is set whenever the login state changes.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.jaredrummler.materialspinner.MaterialSpinner
import com.meldetro.contest.R
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Utils.RequestManager
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.a.DBAccessHelper
import com.meldetro.contest.c.AdViewHelper
import com.meldetro.contest.c.TypefaceLoader
import com.meldetro.contest.network.ParamStringRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class ScoreActivity : AppCompatActivity() {

    private var title: String? = null
    /**
     * Replaced in onCreate by the "fragmentId" extra, which decides whether the help icon, login
     * panel and friends loading apply.
     */
    var fragmentId = Common.PlayFlags.defaultFragmentId()
        private set
    var id: String? = null
        private set
    /**
     * Set in onCreate from the "Flag" extra, or to an empty string when that extra is missing;
     * reading it before onCreate throws.
     */
    lateinit var mFlag: String
    val flag: String
        get() = mFlag
    var help: String? = null
        private set
    private var titleView: TextView? = null
    var emptyView: TextView? = null
        private set
    var progressLayout: LinearLayout? = null
        private set
    internal var mLoginPanel: View? = null
    private var loginTitle: TextView? = null
    private var bannerHelper: AdViewHelper? = null
    private var fabButton: ImageButton? = null
    private var countrySpinner: MaterialSpinner? = null
    var recyclerView: RecyclerView? = null
    private var extras: Bundle? = null
    private lateinit var mContext: Context
    private lateinit var mApp: Common
    /**
     * Public view of the private scoreAdapter, which the companion's getAdapter also exposes.
     */
    var adapter: ScoreListAdapter?
        get() = scoreAdapter
        set(value) {
            scoreAdapter = value
        }
    lateinit var itemDecoration: CardDividerDecoration
    private var handler: Handler? = null
    private var scoreAdapter: ScoreListAdapter? = null
    /**
     * Replaced by a fresh empty array when the user logs out while a friends list is shown.
     */
    var scoreArray = JSONArray()
        private set
    var facebookHelper: FacebookLoginHelper? = null
        private set
    /**
     * Holds this activity; it is posted in onCreate and removed again in releaseMemory so it
     * cannot run after destruction.
     */
    private val retryRunnable = StoryboardRunnable(this)
    var syncUrl = ""

    val context: Context
        get() = mContext
    val app: Common
        get() = mApp
    val loginContainer: View?
        get() = mLoginPanel

    fun triggerSync() = syncLocalScores()

    /**
     * Turns the score-stats cursor into a JSON array of {SID, NOAQ, TotalPoints, UserRate} objects
     * and uploads it. Example: rows SID 3 (TotalPoints 40), SID -1 (TotalPoints 120) and SID 5
     * give a two-entry array and userTotal 120. userTotal ends as the TotalPoints of the last SID
     * -1 row, or 0 if there is none. A missing database or cursor is treated like an empty result.
     */
    private fun syncLocalScores() {
        try {
            val db = mApp.getSecureStorage()
            var scoreCursor: Cursor? = null
            if (db != null) {
                scoreCursor = db.queryScoreStats()
            }
            val syncArray = JSONArray()
            var userTotal = 0
            var countUnAnsweredLevel: Int
            if (scoreCursor != null) {
                val count = scoreCursor.count
                // The cursor starts before the first row, so each moveToNext reads one row, count
                // times in all.
                for (i in 0 until count) {
                    scoreCursor.moveToNext()
                    val syncObject = JSONObject()
                    syncObject.put("SID", scoreCursor.getInt(scoreCursor.getColumnIndex(DBAccessHelper.sectionIdColumn)))
                    syncObject.put("NOAQ", scoreCursor.getInt(scoreCursor.getColumnIndex(DBAccessHelper.answeredCountColumn)))
                    syncObject.put("TotalPoints", scoreCursor.getInt(scoreCursor.getColumnIndex(DBAccessHelper.totalPointsColumn)))
                    syncObject.put("UserRate", scoreCursor.getString(scoreCursor.getColumnIndex(DBAccessHelper.userRateColumn)))
                    // The row with SID -1 carries the overall total instead of a section entry
                    countUnAnsweredLevel = if (syncObject.optInt("SID") == -1) syncObject.optInt("TotalPoints") else userTotal
                    // The total row is kept out of the array and sent separately as the "total"
                    // parameter.
                    if (syncObject.optInt("SID") != -1) syncArray.put(syncObject)
                    userTotal = countUnAnsweredLevel
                }
                scoreCursor.close()
            }
            // Nothing to upload: friends screens fetch the friend list and return early so the
            // progress bar stays up; every other case just hides the progress bar.
            if (syncArray.length() != 0) {
                uploadScores(syncArray, userTotal)
            } else {
                if (fragmentId == Common.PlayFlags.friendsFragmentId()) {
                    when (mFlag) {
                        Common.PlayFlags.friendsFlag() -> {
                            loadFacebookFriends()
                            return
                        }
                        Common.PlayFlags.friendsLeaderboardFlag() -> {
                            loadFacebookFriends()
                            return
                        }
                    }
                }
                progressLayout?.visibility = View.GONE
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the pending retryRunnable and drops the handler, so a destroyed activity no longer
     * gets the delayed callback.
     */
    fun releaseMemory() {
        handler?.removeCallbacks(retryRunnable)
        handler = null
        System.gc()
    }

    /**
     * Called after a login or logout. Logged out: friends lists are emptied and the login panel is
     * shown. Logged in: friends are loaded only if the current token holds the user_friends
     * permission; otherwise nothing further happens here.
     */
    fun onLoginStateChanged() {
        Common.PlayFlags.log(TAG, "onLoginStateChanged")
        setResult(100)
        if (!FacebookLoginHelper.isLoggedIn()) {
            progressLayout?.visibility = View.VISIBLE
            if (mFlag == Common.PlayFlags.friendsFlag() || mFlag == Common.PlayFlags.friendsLeaderboardFlag()) {
                scoreArray = JSONArray()
                scoreAdapter?.setItems(scoreArray)
                scoreAdapter?.notifyDataSetChanged()
            }
            mLoginPanel?.setVisibility(View.VISIBLE)
            progressLayout?.visibility = View.GONE
        } else {
            val accessToken = AccessToken.getCurrentAccessToken()
            if (FacebookLoginHelper.hasTokenPermission(accessToken, FacebookPermission.USER_FRIENDS)) {
                loadFacebookFriends()
            }
        }
    }

    fun requestLogin() {
        // Attaches FacebookLoginCallback to the helper's loginManager; throws if the helper or its
        // loginManager is null.
        LoginManager.getInstance().registerCallback(facebookHelper!!.loginManager!!, FacebookLoginCallback(this))
    }

    /**
     * The result is forwarded to the helper's loginManager so the Facebook login flow can finish.
     * A child started with request code 10 that returns 100 is passed on as this activity's own
     * result 100.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Common.PlayFlags.log(TAG, "requestCode: $requestCode resultCode: $resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        if (facebookHelper != null && facebookHelper!!.loginManager != null) {
            facebookHelper!!.loginManager!!.onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == 10 && resultCode == 100) {
            setResult(100)
        }
    }

    /**
     * Finishes directly instead of calling the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * The application object must be a Common, or the cast fails. Saved state takes priority over
     * the intent, and onSaveInstanceState writes the same extras back, so a recreated activity
     * keeps its arguments. Launching without extras makes the extras!! reads throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = applicationContext
        mApp = mContext as Common
        handler = Handler()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score)
        facebookHelper = FacebookLoginHelper(this)
        facebookHelper?.startTracking()
        if (savedInstanceState != null) {
            extras = savedInstanceState
        } else {
            extras = intent.extras
        }
        fragmentId = extras!!.getInt("fragmentId")
        id = extras!!.getString("ID")
        mFlag = extras!!.getString("Flag") ?: ""
        title = extras!!.getString("Title")
        help = extras!!.getString("Help")
        fabButton = findViewById<View>(R.id.fabButton) as ImageButton
        titleView = findViewById<View>(R.id.titleHeader) as TextView
        emptyView = findViewById<View>(R.id.empty_view_text) as TextView
        countrySpinner = findViewById<View>(R.id.country_list) as MaterialSpinner
        setupTrialBanner()
        if (titleView != null) {
            titleView!!.typeface = TypefaceLoader.Instance.loadTypeface(mContext, "NotoKufiArabic-Bold")
        }
        if (titleView != null) {
            titleView!!.text = title
        }
        val helpView = findViewById<View>(R.id.help) as SizableImageView
        // The help icon stays visible only for non-local fragments whose Help text is non-empty;
        // for those, a missing Help extra makes help!! throw.
        if (fragmentId != Common.PlayFlags.localFragmentId()) {
            if (help!!.isEmpty()) {
                helpView.visibility = View.GONE
            }
        } else {
            helpView.visibility = View.GONE
        }
        helpView.setOnClickListener(HelpClickListener(this))
        if (fabButton != null) {
            fabButton!!.setOnClickListener(PurchaseClickListener(this))
        }
        progressLayout = findViewById<View>(R.id.linlaHeaderProgress) as LinearLayout
        progressLayout!!.visibility = View.VISIBLE
        mLoginPanel = findViewById(R.id.loginContiner)
        loginTitle = findViewById<View>(R.id.loginTitle) as TextView
        val textView = findViewById<View>(R.id.login_form_facebook_text) as TextView
        textView.setOnClickListener(LoginClickListener(this))
        // The login panel is needed only for server-backed lists, so local scores never show it.
        if (!FacebookLoginHelper.isLoggedIn() && fragmentId != Common.PlayFlags.localFragmentId()) {
            mLoginPanel?.setVisibility(View.VISIBLE)
        }
        recyclerView = findViewById<View>(R.id.browser_sub_list_view) as RecyclerView
        itemDecoration = CardDividerDecoration(this, R.drawable.recycler_divider)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        // The first run of retryRunnable is delayed 200 ms, after the views above are bound.
        handler!!.postDelayed(retryRunnable, 200)
    }

    /**
     * The banner is destroyed before super.onDestroy, and the pending runnable is removed
     * afterwards in releaseMemory.
     */
    override fun onDestroy() {
        bannerHelper?.destroy()
        super.onDestroy()
        releaseMemory()
    }

    /**
     * Login tracking stops while paused. onResume calls activate on the helper rather than
     * startTracking.
     */
    override fun onPause() {
        bannerHelper?.pause()
        facebookHelper?.stopTracking()
        super.onPause()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()
        bannerHelper?.resume()
        facebookHelper?.activate()
    }

    /**
     * Stores the arguments read in onCreate so the recreated activity finds them in
     * savedInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putAll(extras)
        super.onSaveInstanceState(outState)
    }

    /**
     * The "TRIAL" preference defaults to true, so the ad banner loads unless that preference has
     * been stored as false.
     */
    fun setupTrialBanner() {
        if (mApp.getPrefs().getBoolean("TRIAL", true)) {
            val bannerLayout = findViewById<View>(R.id.linearParent) as LinearLayout
            bannerHelper = AdViewHelper(this, bannerLayout, Common.PlayFlags.getTag())
            bannerHelper!!.loadAd()
        }
    }

    /**
     * Shown by loadFacebookFriends when the user is logged in but has not granted the user_friends
     * permission. The Yes button is handled by FriendsPermissionClickListener.
     */
    private fun showLoginDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setPositiveButton(StringResources.dialog_yes, FriendsPermissionClickListener(this))
        dialogBuilder.setNegativeButton(StringResources.dialog_no, NoOpClickListener)
        dialogBuilder.setTitle(StringResources.leaderboard_dialog_title)
        dialogBuilder.setMessage(StringResources.leaderboard_dialog_message)
        dialogBuilder.show()
    }

    /**
     * Needs both a login and a current Profile. The Graph friends request asks only for the "id"
     * field and runs asynchronously, handing its result to FriendsListCallback. Without a login,
     * the empty view asks the user to log in and the progress bar is hidden.
     */
    fun loadFacebookFriends() {
        if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
            if (FacebookLoginHelper.hasPermission(FacebookPermission.USER_FRIENDS)) {
                val request = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), FriendsListCallback(this))
                val params = Bundle()
                params.putString("fields", "id")
                request.setParameters(params)
                request.executeAsync()
            } else {
                showLoginDialog()
            }
        } else {
            emptyView?.setText(StringResources.for_participate_please_login)
            emptyView?.visibility = View.VISIBLE
            progressLayout?.visibility = View.GONE
        }
    }

    /**
     * Sends a GET with no parameters. The retry policy allows a 5000 ms timeout, one retry and a
     * backoff multiplier of 1.0, so the timeout stays the same on the retry. The reply goes to
     * ScoreResponseListener and failures go to ScoreErrorListener.
     */
    fun fetchFromServer(serverURL: String) {
        Common.PlayFlags.log(TAG, serverURL)
        emptyView?.visibility = View.GONE
        val params = HashMap<String, String>()
        val appReference = mApp
        val strReq = ParamStringRequest(Request.Method.GET, params, false, false, appReference, serverURL, ScoreResponseListener(this), ScoreErrorListener(this))
        strReq.setRetryPolicy(DefaultRetryPolicy(5000, 1, 1.0f))
        // Adding request to request queue
        RequestManager.Companion.getInstance(mApp).addToRequestQueue(strReq)
    }

    /**
     * Expects a current Facebook Profile, whose id and name identify the user. "cid" is sent only
     * when a country id other than the default "0" has been stored. The result of the POST to
     * contest/saveScore goes to SaveScoreResponseListener, and errors go to LogErrorListener.
     */
    fun uploadScores(jsonMainArray: JSONArray, total: Int) {
        val params = HashMap<String, String>()
        val appReference = mApp
        params["flag"] = mApp.getAppFlag()
        params["userid"] = Profile.getCurrentProfile().id
        params["name"] = Profile.getCurrentProfile().name
        if (appReference.getPrefs().getString(Common.PlayFlags.countryIdKey(), "0") != "0") {
            params["cid"] = appReference.getPrefs().getString(Common.PlayFlags.countryIdKey(), "0") ?: "0"
        }
        params["sync"] = jsonMainArray.toString()
        params["total"] = total.toString()
        val strReq = ParamStringRequest(Request.Method.POST, params, true, appReference, "${appReference.getBaseUrl()}contest/saveScore", SaveScoreResponseListener(this), LogErrorListener)
        // Adding request to request queue
        RequestManager.Companion.getInstance(appReference).addToRequestQueue(strReq)
    }

    /**
     * Gives code outside the class read access to the private mApp, scoreAdapter and mContext
     * fields.
     */
    companion object {
        val TAG = ScoreActivity::class.java.simpleName
        val tag = TAG

        fun getApp(activity: ScoreActivity) = activity.mApp
        fun getAdapter(activity: ScoreActivity) = activity.scoreAdapter
        fun getContext(activity: ScoreActivity) = activity.mContext
    }
}
