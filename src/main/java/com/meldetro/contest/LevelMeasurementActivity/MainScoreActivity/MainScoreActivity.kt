/*
 * onCreate reads the extras and seeds scoreController with the login row, plus two board rows on
 * the more level. It starts ads only in trial and posts ScoreSetupRunnable after 200 ms.
 * callSetupSpinner and callLoadScores each queue one POST on the shared RequestManager, to
 * getMainScore and saveScore. A row tap in onClickButton fills targetIntent, then either shows a
 * loaded interstitial or starts the board at once. The Facebook helper is created and starts
 * tracking in onCreate, is activated in onResume and stops tracking in onPause.
 */
package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.facebook.Profile
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.jaredrummler.materialspinner.MaterialSpinner
import com.meldetro.contest.R
import com.meldetro.contest.LevelMeasurementActivity.LevelMeasurementActivity
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.ScoreActivity
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.ScoreListAdapter
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Utils.PlayFlags
import com.meldetro.contest.Utils.RequestManager
import com.meldetro.contest.c.AdViewHelper
import com.meldetro.contest.network.ParamStringRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * The main score screen: the login row and the boards of the level measurement ("More" 1), the
 * global score ("More" 2) or a section's groups (fragmentId FRAGMENT_GROUP_LIST with SID), as the
 * contest server lists them with its countries. A board row opens ScoreActivity, or
 * LevelMeasurementActivity for the measurements the database computes.
 */
class MainScoreActivity : AppCompatActivity() {

    /**
     * Set in onCreate by casting the application context to Common; the cast throws if the
     * application is of another class.
     */
    lateinit var app: Common
        private set
    lateinit var context: Context
        private set
    var adapter: ScoreListAdapter? = null
    val mainArray = JSONArray()
    /**
     * Rows in list order: index 0 is always the login row (Type 0), followed by the measurement
     * and degree boards only when more is the more level.
     */
    val scoreController = JSONArray()
    var recyclerView: RecyclerView? = null
        private set
    var progressLayout: View? = null
    var countryArray = JSONArray()
    var countrySpinner: MaterialSpinner? = null
        private set
    var score = 0
    var targetIntent = Intent()
        private set
    var facebookHelper: FacebookLoginHelper? = null
        private set
    /**
     * The "More" extra, or 0 when it is absent because getInt defaults to 0. It is sent as the
     * "more" parameter.
     */
    private var more = 0
    /**
     * Null when no SID extra is given; callSetupSpinner then sends "0".
     */
    private var sid: String? = null
    private var interstitialAd: InterstitialAd? = null
    private var bannerHelper: AdViewHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        context = applicationContext
        app = context as Common
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_score)
        facebookHelper = FacebookLoginHelper(this)
        facebookHelper?.startTracking()
        // Missing extras become an empty Bundle, so the reads below return their defaults instead
        // of failing on null.
        val extras = intent.extras ?: Bundle()
        more = extras.getInt("More")
        sid = extras.getString("SID")
        // SName is used only when Title is absent (null). A Title of "" is kept and shows an empty
        // header.
        findViewById<TextView>(R.id.titleHeader).text = extras.getString("Title") ?: extras.getString("SName")
        recyclerView = findViewById(R.id.browser_sub_list_view)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        progressLayout = findViewById(R.id.linlaHeaderProgress)
        progressLayout?.visibility = View.VISIBLE
        countrySpinner = findViewById(R.id.country_list)
        scoreController.put(JSONObject().put("Type", 0).put("Title", getString(StringResources.for_participate_please_login)))
        // Both board rows are added only on the more level; other screens keep just the login row
        // here.
        if (more == BaseApplication.getMoreLevel()) {
            scoreController.put(board(getString(StringResources.level_measurement), Common.levelMeasurementId))
            scoreController.put(board("الدرجات", Common.degreeId))
        }
        // The interstitial is built on every create, but it is loaded only through callRequestAd,
        // which onCreate calls only in trial.
        interstitialAd = InterstitialAd(this)
        interstitialAd?.setAdUnitId(getString(StringResources.banner_ad_unit_id_for_measurement))
        interstitialAd?.setAdListener(AdClosedListener(this))
        // TRIAL defaults to true when unset, so banner and interstitial load until the preference
        // is stored as false.
        if (app.getPrefs().getBoolean("TRIAL", true)) {
            bannerHelper = AdViewHelper(this, findViewById<LinearLayout>(R.id.linearParent), BaseApplication.PlayFlags.levelAdPosition())
            bannerHelper?.loadAd()
            callRequestAd()
        }
        // Handler() binds to the main looper here, so ScoreSetupRunnable runs on the UI thread 200
        // ms after creation.
        Handler().postDelayed(ScoreSetupRunnable(this), 200)
    }

    /**
     * Type 4 makes ScoreListAdapter build its board holder for the row; fragmentId later picks the
     * target screen in onClickButton.
     */
    private fun board(title: String, fragmentId: Int) = JSONObject().put("Type", 4).put("Title", title).put("fragmentId", fragmentId)

    override fun onResume() {
        super.onResume()
        bannerHelper?.resume()
        facebookHelper?.activate()
    }

    override fun onPause() {
        bannerHelper?.pause()
        facebookHelper?.stopTracking()
        super.onPause()
    }

    override fun onDestroy() {
        bannerHelper?.destroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the login screen's result on to the helper's login manager, so a Facebook login
        // started here can complete.
        facebookHelper?.loginManager?.onActivityResult(requestCode, resultCode, data)
    }

    /** The countries and the boards, from the server; the spinner saves the chosen country. */
    fun callSetupSpinner() {
        countrySpinner?.setOnItemSelectedListener(CountryItemSelectedListener(this))
        val params = HashMap<String, String>()
        params["flag"] = app.appId
        params["more"] = more.toString()
        // A null sid is sent as "0".
        params["sid"] = sid ?: "0"
        // The profile id is sent only when both the login check and the current profile hold;
        // otherwise "-1" stands for no user.
        params["userid"] = if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) Profile.getCurrentProfile().id else "-1"
        val request = ParamStringRequest(Request.Method.POST, params, true, app, app.apiBaseUrl + "contest/getMainScore",
            CountryListResponseListener(this), SilentErrorListener)
        RequestManager.getInstance(app).addToRequestQueue(request)
    }

    /** Uploads the local section scores of the logged-in user, with the chosen country. */
    fun callLoadScores() {
        // When queryScoreStats returns null, nothing is sent.
        val stats = app.getSecureStorage().queryScoreStats() ?: return
        val sync = JSONArray()
        var total = 0
        // Cursor columns are read by position: 0 SID, 1 NOAQ, 2 TotalPoints, 3 UserRate.
        while (stats.moveToNext()) {
            val row = JSONObject().put("SID", stats.getInt(0)).put("NOAQ", stats.getInt(1)).put("TotalPoints", stats.getInt(2))
                .put("UserRate", stats.getString(3))
            // The SID -1 row carries the overall total and is kept out of sync; with several such
            // rows the last one wins. Rows (-1, 5, 120) and (3, 2, 40) give total 120 and a sync
            // holding only SID 3.
            if (row.optInt("SID") == -1) total = row.optInt("TotalPoints") else sync.put(row)
        }
        // The cursor is closed before the profile check, so the early return below leaves no
        // cursor open.
        stats.close()
        val params = HashMap<String, String>()
        params["flag"] = app.appId
        // With no current profile the method returns here and queues no request.
        params["userid"] = Profile.getCurrentProfile()?.id ?: return
        params["name"] = Profile.getCurrentProfile().name
        val country = app.getPrefs().getString(PlayFlags.countryKey, "0") ?: "0"
        // cid is sent only for a stored country other than the "0" default.
        if (country != "0") params["cid"] = country
        params["sync"] = sync.toString()
        params["total"] = total.toString()
        val request = ParamStringRequest(Request.Method.POST, params, true, app, app.apiBaseUrl + "contest/saveScore",
            ScoreSaveResponseListener(this), LoggingErrorListener)
        RequestManager.getInstance(app).addToRequestQueue(request)
    }

    fun callRequestAd() {
        interstitialAd?.loadAd(AdRequest.Builder().build())
    }

    /** Opens the board of the tapped row, after the interstitial when one is loaded. */
    fun onClickButton(v: View) {
        // Views whose tag is not a JSONObject are ignored; RowViewHolder.bind sets the row as the
        // tag of the item and value views.
        val row = v.tag as? JSONObject ?: return
        val fragmentId = row.optInt("fragmentId")
        // Only these two ids open LevelMeasurementActivity; every other fragmentId, including 0
        // for a row without one, opens ScoreActivity.
        val measurement = fragmentId == Common.levelMeasurementId || fragmentId == Common.degreeId
        targetIntent = Intent(this, if (measurement) LevelMeasurementActivity::class.java else ScoreActivity::class.java)
        targetIntent.putExtra("fragmentId", fragmentId)
        targetIntent.putExtra("Title", row.optString("Title"))
        // optString yields "" for absent keys, so every extra is a non-null String.
        targetIntent.putExtra("ID", row.optString("ID"))
        targetIntent.putExtra("Flag", row.optString("Flag"))
        targetIntent.putExtra("Help", row.optString("Help"))
        // The == true comparison treats a null interstitial as not loaded. When one is shown,
        // targetIntent is left in the field and nothing is started here.
        if (interstitialAd?.isLoaded == true) {
            interstitialAd?.show()
        } else {
            // Request code 9; onActivityResult forwards the result to the Facebook login manager
            // as well.
            startActivityForResult(targetIntent, 9)
        }
    }

    companion object {
        val TAG: String = MainScoreActivity::class.java.simpleName
    }
}
