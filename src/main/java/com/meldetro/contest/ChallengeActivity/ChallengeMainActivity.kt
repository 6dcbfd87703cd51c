/*
 * Hosts a challenge screen that fetches contest data from the server and shows it in a
 * RecyclerView, with login, country and ad controls around it. onCreate must run first: it sets
 * mApp, which every loader reads, publishes the activity through the companion, and starts
 * Facebook tracking and ads. It then builds the list layout and posts refreshTask. The loaders
 * send Volley POSTs that carry the app id and either the Facebook profile id or "-1", and the
 * responses go to listener objects that receive this activity. Those helpers and outside callers
 * share the public fields (challenges, countries, choices, listType), and storeIntent must be
 * called before activityIntent or showSectionChooser is used.
 */
package com.meldetro.contest.ChallengeActivity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.Profile
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.CardDividerDecoration
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.HorizontalSpacingDecoration
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.ScoreListAdapter
import com.meldetro.contest.R
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Utils.ProfilePictureView
import com.meldetro.contest.Utils.RequestManager
import com.meldetro.contest.Views.FontTextView
import com.meldetro.contest.Views.LoginBottomSheet
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.c.AdViewHelper
import com.meldetro.contest.c.TypefaceLoader
import com.meldetro.contest.network.ParamStringRequest
import org.json.JSONArray

class ChallengeMainActivity : AppCompatActivity() {

    private lateinit var mApp: Common
    /**
     * Read once, when the activity object is constructed.
     */
    private var appMode = Common.PlayFlags.getAppMode()
    var challenges = JSONArray()
    var userList = JSONArray()
        private set
    var facebookHelper: FacebookLoginHelper? = null
    var challengeAdapter: ScoreListAdapter? = null
    private var handler: Handler? = null
    lateinit var mInterstitialAd: InterstitialAd
    lateinit var mIntent: Intent
    lateinit var mInsetDecoration: HorizontalSpacingDecoration
    lateinit var dividerDecoration: CardDividerDecoration
    private var trialBanner: AdViewHelper? = null
    lateinit var screenTitle: String
    var countries = JSONArray()
    /**
     * Nullable; showSectionChooser shows no dialog when this is null or empty.
     */
    var choices: JSONArray? = JSONArray()
    /**
     * Sent as the "type" parameter of the challenge list request. It starts at 1, and resetList
     * switches it to 2, after which hideChallengeList no longer hides anything.
     */
    var listType = 1
    /**
     * Built when the activity is constructed, so it holds this instance for its whole lifetime.
     */
    private var navClickListener: View.OnClickListener = NavigationClickListener(this)
    /**
     * Kept as a single object so that onDestroy can remove the exact runnable that onCreate
     * posted.
     */
    private val refreshTask = ChallengeListSetupTask(this)

    companion object {
        val TAG: String = ChallengeMainActivity::class.java.simpleName
        var instance: ChallengeMainActivity? = null
        private const val contestId = "234984"

        val tag = TAG

        fun getActivity() : ChallengeMainActivity? {
            return instance
        }

        // Static forwarders that let code holding an activity reference reach its private members.
        fun getApp(activity: ChallengeMainActivity) = activity.mApp
        fun refreshUsers(activity: ChallengeMainActivity) = activity.refreshCountryUsers()
        fun showInterstitialAd(activity: ChallengeMainActivity) = activity.loadInterstitialAd()
    }

    /**
     * Reading this before storeIntent throws UninitializedPropertyAccessException, because mIntent
     * is lateinit.
     */
    val activityIntent: Intent
        get() = mIntent

    fun storeIntent(intent: Intent) {
        mIntent = intent
    }

    fun getInterstitialAd() = mInterstitialAd

    fun updateChallengeView(cancelable: Boolean) = showLoginSheet(cancelable)

    fun onChallengeNotification() = postRefresh()

    private fun refreshCountryUsers() {
        loadCountryUsers()
    }

    private fun loadInterstitialAd(){
        val adRequestBuilder = AdRequest.Builder()

        adRequestBuilder.addTestDevice("1D8E8873D03DB768CF7AA2831BC2D4F5")
        val adRequest = adRequestBuilder.build()
        mInterstitialAd.loadAd(adRequest)
    }

    fun postRefresh() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        Handler().postDelayed(SlideInRunnable(this), 100)
    }

    fun resetList(){
        // Scrolls back to the top so the reloaded list is shown from its first item.
        findViewById<RecyclerView>(R.id.mRecyclerView)?.scrollToPosition(0)

        loadCountryUsers()
        // Set before loadChallengeList so this request already carries type "2".
        listType = 2
        loadChallengeList(View.VISIBLE)
    }

    fun hideChallengeList(){
        if (listType == 1)
            loadChallengeList(View.GONE)
    }

    fun loadChallengeList(visibility: Int){
        // Cancels any list request still queued or in flight under the same tag used at the end of
        // this method, so an older response cannot arrive after a newer one.
        RequestManager.getInstance(mApp).requestQueue?.cancelAll("ChallengeRequest")

        // The same visibility is also given to the response listener.
        findViewById<LinearLayout>(R.id.mLinlaHeaderProgressView)?.setVisibility(visibility)

        val map = HashMap<String, String>()

        map.put("flag", mApp.appId)

        // Both login and a current Profile are required; otherwise the server receives "-1" as the
        // user id.
        if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
            map.put("userid", Profile.getCurrentProfile().id)
        } else {
            map.put("userid", "-1")
        }

        map.put("type", listType.toString())

        val parameterizedUrl = mApp.apiBaseUrl + "contest/getMainChallengeList"

        val stringRequest = ParamStringRequest(
                Request.Method.POST, map, false, false, mApp,
                parameterizedUrl,
                ChallengeListResponseListener(this, visibility),
                StackTraceErrorListener)

        // Add the request to the RequestQueue.
        stringRequest.setRetryPolicy(
                DefaultRetryPolicy(
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        // The retry policy above starts with a 5000 ms timeout and keeps Volley's default retry
        // count and backoff multiplier.
        RequestManager.getInstance(mApp).addToRequestQueue(stringRequest, "ChallengeRequest")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result so the Facebook login manager can finish a login started from this
        // screen.
        facebookHelper?.loginManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that mApp is available to everything below.
        mApp = applicationContext as Common
        handler = Handler()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_challenge)
        // getActivity returns whichever instance ran onCreate most recently, until onDestroy clears
        // it.
        instance = this
        facebookHelper = FacebookLoginHelper(this)
        facebookHelper?.startTracking()

        screenTitle = "تحدي"

        setupAds()

        // Initialize navigation links
        findViewById<FontTextView>(R.id.mNavigationBtn1View)?.setOnClickListener(navClickListener)
        findViewById<FontTextView>(R.id.mNavigationBtn2View)?.setOnClickListener(navClickListener)
        findViewById<FontTextView>(R.id.mNavigationBtn3View)?.setOnClickListener(navClickListener)

        mApp.setCurrentScreen(this, "Measurement~MainScore")

        mInsetDecoration = HorizontalSpacingDecoration(this)
        dividerDecoration = CardDividerDecoration(this, R.drawable.recycler_divider)
        // Tablet portrait (neither landscape flag) gets three vertical staggered columns with
        // insets. Other non-landscape devices get a plain linear list with no decoration. Any
        // landscape device gets two columns. The 1 passed to StaggeredGridLayoutManager is its
        // VERTICAL orientation.
        if (!mApp.isPhoneInLandscape && !mApp.isTabletLandscape && mApp.isTabletPortrait) {
            findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager = androidx.recyclerview.widget.StaggeredGridLayoutManager(3, 1)
            findViewById<RecyclerView>(R.id.mRecyclerView)?.addItemDecoration(mInsetDecoration)
        } else if (!mApp.isPhoneInLandscape && !mApp.isTabletLandscape) {
            findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        } else {
            findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager = androidx.recyclerview.widget.StaggeredGridLayoutManager(2, 1)
            findViewById<RecyclerView>(R.id.mRecyclerView)?.addItemDecoration(mInsetDecoration)
        }

        findViewById<SizableImageView>(R.id.mCountryImageView)?.setOnClickListener(ReloadClickListener(this))
        findViewById<ProfilePictureView>(R.id.mProfilePictureView)?.setOnClickListener(RetryClickListener(this))

        // With no logged-in profile, the picture view is given a null id.
        if (!FacebookLoginHelper.isLoggedIn() || Profile.getCurrentProfile() == null) {
            findViewById<ProfilePictureView>(R.id.mProfilePictureView).setProfileID(null)
        } else {
            findViewById<ProfilePictureView>(R.id.mProfilePictureView)?.setProfileID(Profile.getCurrentProfile().id)
            // "0" is the default for a missing country key, so the flag is only fetched once a
            // country has been stored. For example, a stored "12" loads apiBaseUrl +
            // "data/contest/Country/12.png", which is circle-cropped, with empty_color_patch shown
            // on error.
            if (mApp.preferences.getString(Common.PlayFlags.getCountryKey(), "0") != "0") {
                Glide.with(mApp).load(mApp.apiBaseUrl + "data/contest/Country/" + mApp.preferences.getString(Common.PlayFlags.getCountryKey(), "0") + ".png")
                        .apply(RequestOptions().error(R.drawable.empty_color_patch).circleCrop().dontAnimate().disallowHardwareConfig())
                        .into(findViewById<SizableImageView>(R.id.mCountryImageView)?.imageView!!)
            }
        }

        // The first refresh runs 200 ms after creation, through the handler made at the top of
        // onCreate.
        handler?.postDelayed(refreshTask, 200)
    }
    
    override fun onDestroy() {
        // Cleared only if this is still the published instance, so a newer activity that already
        // replaced it stays reachable.
        if (instance === this) instance = null
        // Removes refreshTask if it has not run yet, so it cannot fire after the activity is
        // destroyed.
        handler?.removeCallbacks(refreshTask)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Tracking stops on pause and resumes through activate in onResume, so the two calls stay
        // paired.
        facebookHelper?.stopTracking()
    }

    public override fun onResume() {
        super.onResume()
        facebookHelper?.activate()
    }

    fun showSectionChooser() {
        val extras = mIntent.extras

        // When the stored intent's extras have ChallengeState "1", that intent is relaunched
        // instead of showing the section dialog. mIntent must have been set through storeIntent.
        if (extras != null && extras.getString("ChallengeState", "") == "1") {
            startActivity(mIntent)
        } else {
            if (choices != null) {
                if (choices!!.length() > 0) {
                    val titleView = layoutInflater.inflate(R.layout.simple_spinner_item, null) as FontTextView
                    titleView.typeface = TypefaceLoader.loadTypeface(mApp, getString(StringResources.kufi_bold))
                    titleView.setFontSizeInPercent(5)
                    titleView.text = "اختار القسم"
                    val builder = AlertDialog.Builder(this)
                    builder.setCustomTitle(titleView)
                    // The dialog lists the entries of choices, and a tap is handled by
                    // ChallengeDialogClickListener.
                    builder.setAdapter(SpinnerAdapter(this, choices), ChallengeDialogClickListener(this))
                    builder.show()
                }
            }
        }
    }

    fun setupAds() {
        // A new interstitial is created on each call, replacing any previous one.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.setAdUnitId(resources.getString(StringResources.banner_ad_unit_id_for_measurement))
        mInterstitialAd.setAdListener(AdClosedListener(this))

        // TRIAL defaults to true, so ads load unless the preference has been stored as false. In
        // that case the banner is attached inside linearParent and an interstitial is requested.
        if (mApp.preferences.getBoolean("TRIAL", true)) {
            trialBanner = AdViewHelper(this, findViewById<View>(R.id.linearParent) as LinearLayout, Common.PlayFlags.getAppMode())
            trialBanner?.loadAd()
            loadInterstitialAd()
        }
    }

    /**
     * Unlike loadChallengeList, this request has no tag and no custom retry policy, so repeated
     * calls are not cancelled and each one delivers to StatsResponseListener.
     */
    fun loadCountryUsers() {
        val map = HashMap<String, String>()

        map.put("flag", mApp.appId)

        if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
            map.put("userid", Profile.getCurrentProfile().id)
        } else {
            map.put("userid", "-1")
        }

        val parameterizedUrl = mApp.apiBaseUrl + "contest/getMainCountryUserList"

        val stringRequest = ParamStringRequest(
                Request.Method.POST, map, false, false, mApp,
                parameterizedUrl,
                StatsResponseListener(this),
                LoggingErrorListener)

        // Add the request to the RequestQueue.
        RequestManager.getInstance(mApp).addToRequestQueue(stringRequest)
    }

    /**
     * Sends only the app id, with no user id, and the response goes to ResponseLogListener.
     */
    fun loadSections() {
        val map = HashMap<String, String>()

        map.put("flag", mApp.appId)

        val parameterizedUrl = mApp.apiBaseUrl + "contest/getSectionsList"

        val stringRequest = ParamStringRequest(
                Request.Method.POST, map, false, true, mApp,
                parameterizedUrl,
                ResponseLogListener(this),
                PrintingErrorListener)

        // Add the request to the RequestQueue.
        RequestManager.getInstance(mApp).addToRequestQueue(stringRequest)
    }

    fun showLoginSheet(flag: Boolean) {
        // Passes the current countries array and facebookHelper as they are at call time, so their
        // contents depend on what has already been loaded.
        LoginBottomSheet.show(this, flag, facebookHelper, countries, LoginSheetListener(this))
    }
}
