/*
 * Shows a list of game items loaded from the server, and each item opens its store page when
 * tapped. onCreate finds the views, shows the progress layout, sets a linear layout manager and
 * posts InitAdapterRunnable 200 ms later. That runnable builds and attaches the adapter, then
 * calls loadGames. The request's listeners then fill the adapter from a JSON array, or hide the
 * progress layout on error, reading this activity's public fields.
 */
package com.meldetro.contest

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.CardDividerDecoration
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.HorizontalSpacingDecoration
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.ScoreListAdapter
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Utils.RequestManager
import com.meldetro.contest.network.ParamStringRequest
import org.json.JSONArray
import java.util.HashMap

class OurGamesActivity : AppCompatActivity() {

    /**
     * Starts empty and is handed to the adapter when InitAdapterRunnable runs.
     */
    val games: JSONArray = JSONArray()
    var progressLayout: LinearLayout? = null
        private set
    private var handler: Handler? = null
    var recyclerView: RecyclerView? = null
        private set
    /**
     * Set by InitAdapterRunnable and read by GamesResponseListener. It stays null until the
     * delayed runnable has run.
     */
    var adapter: ScoreListAdapter? = null
    lateinit var spacingDecoration: HorizontalSpacingDecoration
    lateinit var itemDecoration: CardDividerDecoration
    private var mode = Common.playFlags.defaultMode

    private var title: String? = null
    private val initRunnable = InitAdapterRunnable(this)
    private var titleView: TextView? = null

    private var emptyView: TextView? = null
    private var countryContainer: View? = null

    lateinit var mContext: Context
        private set
    lateinit var mApp: Common
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = applicationContext
        // Casts the application context to Common; this throws if the app uses another Application
        // class.
        mApp = mContext as Common
        // Created during onCreate on the main thread, so the runnable posted to it also runs on
        // that thread.
        handler = Handler()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_score)
        recyclerView = findViewById<View>(R.id.browser_sub_list_view) as RecyclerView
        countryContainer = findViewById(R.id.country_list_Continer)
        countryContainer?.visibility = View.GONE

        val bundle = intent.extras
        // The !! requires the starting intent to carry extras. A missing Title key only leaves the
        // header text null.
        title = bundle!!.getString("Title")
        titleView = findViewById<View>(R.id.titleHeader) as TextView
        titleView?.text = title
        emptyView = findViewById<View>(R.id.empty_view_text) as TextView
        progressLayout = findViewById<View>(R.id.linlaHeaderProgress) as LinearLayout
        progressLayout?.visibility = View.VISIBLE
        mApp.setCurrentScreen(this, "Measurement~MainScore")
        spacingDecoration = HorizontalSpacingDecoration(this)
        itemDecoration = CardDividerDecoration(this, R.drawable.recycler_divider)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        handler?.postDelayed(initRunnable, 200)
    }

    internal fun setCountryContainer(countryContainer: View?) {
        this.countryContainer = countryContainer
    }

    fun loadGames() {
        // The endpoint is apiBaseUrl, then contest/getOurGameList/, then the app id, joined with
        // no separator added.
        val url = mApp.apiBaseUrl + "contest/getOurGameList/" + mApp.appId
        val params = HashMap<String, String>()
        val responseListener = GamesResponseListener(this)
        val errorListener = GamesErrorListener(this)

        val myReq = ParamStringRequest(0, params, false, true, mApp, url, responseListener, errorListener)

        // The request is queued on the request manager obtained from the Common instance.
        RequestManager.getInstance(mApp).addToRequestQueue(myReq)
    }

    companion object {
        private val TAG = OurGamesActivity::class.java.simpleName
    }
}
