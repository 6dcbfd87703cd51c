/*
 * Runs a timed challenge over the questions JSON array, with one pager page per question, a
 * countdown bar, a running point total, sharing and ads for trial users. onCreate reads the
 * challenge identifiers, starts a BackgroundTaskRunnable on its own HandlerThread and posts the
 * start task 200 ms later, while the pager and countdown come up when initPager runs. addPoints
 * re-enables the next button after an answer, and the next button moves the pager one page on.
 * Every onPause posts the whole question array to contest/saveChallenge. finishChallenge sets the
 * finish flag before leaving, so the save made on the way out reports the challenge as finished.
 */
package com.meldetro.contest.ChallengeActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog
import com.github.javiersantos.materialstyleddialogs.enums.Style

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.facebook.Profile
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.PlayActivity.AnimationPageTransformer
import com.meldetro.contest.PlayActivity.NonSwipeableViewPager
import com.meldetro.contest.R
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Utils.ProfilePictureView
import com.meldetro.contest.Utils.RequestManager
import com.meldetro.contest.Views.FontTextView
import com.meldetro.contest.Views.LinearView
import com.meldetro.contest.Views.RelativeView
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.b.AppPickerSheet
import com.meldetro.contest.b.TimeEndDialog
import com.meldetro.contest.c.AdViewHelper
import com.meldetro.contest.c.TypefaceLoader
import com.meldetro.contest.network.ParamStringRequest
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException

/**
 * Handles its own button clicks and the time-end dialog's button, which ends the challenge through
 * finishChallenge just as the done button does.
 */
class ChallengePlayActivity : AppCompatActivity(), View.OnClickListener,
    TimeEndDialog.StyledDialogButtonListener {
    private var mediaPlayer: MediaPlayer? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set true in onPause and false in onResume, and read by other code through isPaused().
     */
    private var isPaused: Boolean = false
    /**
     * Its length sets the pager's page count, and its current contents, including any fields
     * written into its objects, are sent whole as the save payload.
     */
    var questions: JSONArray = JSONArray()
    lateinit var userId: String
    lateinit var challengeState: String
    lateinit var userType: String
    private var countDownTimer: CountDownTimer? = null
    private var dialog: MaterialStyledDialog? = null
    lateinit var shareDialog: ShareDialog
    /**
     * Sent as the finish parameter of every save; it changes from no to yes only in
     * finishChallenge and is never set back.
     */
    private var finishFlag: String = "no"
    private var duration: Long = 300000L//5min.
    /**
     * While true, showTimeEndDialog shows the time-end dialog; that check also runs on every
     * onResume.
     */
    private var timeEndPending = false
    lateinit var handlerThread: HandlerThread
    lateinit var backgroundHandler: Handler
    private var pollCount: Int = 1
    private var trialView: AdViewHelper? = null
    private var extras: Bundle? = null
    /**
     * Kept as a field so onDestroy can remove this exact instance if the activity is destroyed
     * within the 200 ms start delay.
     */
    private val challengeStartTask: Runnable = ChallengeStartRunnable(this)
    /**
     * Created on first use by findCachedView.
     */
    private var localCache: HashMap<Int, View>? = null
    private lateinit var pagerAdapter: ChallengePagerAdapter
    /**
     * Created while onCreate runs, so its posted tasks run on the main looper.
     */
    private val handler: Handler = Handler()
    lateinit var app: Common
    lateinit var context: Context
    lateinit var sid: String
    private var totalPoints: Int = 0
    /**
     * Starts at 10, is set back to 10 by every next click through setPageState, and is read
     * through getSize.
     */
    private var size: Int = 10
    /**
     * Set back to 1 on every next click and read through getCurrentPage.
     */
    private var currentPage: Int = 1
    private var pageIndex: Int = 0
    private var label: String? = null

    companion object {
        val TAG: String = ChallengePlayActivity::class.java.simpleName
        val tag = TAG

        /**
         * These give code outside the class access to private members.
         */
        fun finishFrom(activity: ChallengePlayActivity) = activity.finishChallenge()
        fun getPagerAdapter(activity: ChallengePlayActivity) = activity.pagerAdapter
        fun loadInterstitialAdFrom(activity: ChallengePlayActivity) = activity.loadInterstitialAd()
        fun shareTo(activity: ChallengePlayActivity, packageName: String, activityName: String, text: String, path: String) =
            activity.shareToPackage(packageName, activityName, text, path)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        context = applicationContext
        // The application object must be a Common, or this cast throws ClassCastException.
        app = context as Common
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_play)

        //saved state takes precedence over the launch intent
        extras = savedInstanceState ?: intent.extras
        //retrieve values from extras
        challengeState = extras?.getString("ChallengeState") ?: ""
        // Any missing key becomes an empty string, so these lateinit fields are always initialized
        // after onCreate.
        userId = extras?.getString("CUserID") ?: ""
        userType = extras?.getString("UserType") ?: ""
        sid = extras?.getString("SID") ?: ""

        findViewById<LinearLayout>(R.id.mLinlaHeaderProgress)?.visibility = View.VISIBLE

        val doneButton = findViewById<FontTextView>(R.id.mDoneButton)
        doneButton.setOnClickListener(this)
        doneButton.setText(R.string.done)
        shareDialog = ShareDialog(this)

        val totalPointsView = findViewById<FontTextView>(R.id.mTotalPoints)
        // totalPoints is still 0 here, so the display starts at 0 until addPoints runs.
        totalPointsView.text = totalPoints.toString()

        findViewById<SizableImageView>(R.id.mShareButton).setOnClickListener(this)
        findViewById<FontTextView>(R.id.welcomeHeader).text = "1"

        //next button
        val nextButton = findViewById<FontTextView>(R.id.mNextButton)
        nextButton.setOnClickListener(this)

        //profile picture view
        if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
            // A profile picture is shown only when the Facebook login helper reports a login and a
            // current profile exists; otherwise the view gets a null id.
            findViewById<ProfilePictureView>(R.id.profilePictureView).setProfileID(
                Profile.getCurrentProfile().id
            )
        } else {
            findViewById<ProfilePictureView>(R.id.profilePictureView).setProfileID(null)
        }

        initProgressColors()

        // BackgroundTaskRunnable runs on this dedicated thread's looper, off the main thread, and
        // onDestroy quits the thread.
        handlerThread = HandlerThread("HandlerThread")
        handlerThread.start()
        backgroundHandler = Handler(handlerThread.looper)
        backgroundHandler.post(BackgroundTaskRunnable(this))

        initAds()

        // The challenge starts on the main thread 200 ms after onCreate, on the handler created with
        // the activity.
        handler.postDelayed(challengeStartTask, 200)
    }

    /**
     * The interstitial object and its listener are always created, but a banner is attached and an
     * interstitial loaded only for trial users.
     */
    fun initAds() {
        interstitialAd = InterstitialAd(this)
        interstitialAd?.adUnitId = context.resources.getString(R.string.banner_ad_unit_id_for_measurement)
        val listener = ChallengeNextPageAdListener(this)
        interstitialAd?.adListener = listener

        //show ads for trial users
        if (app.sharedPreferences.getBoolean("TRIAL", true)) {
            // The TRIAL preference defaults to true, so a user with no stored value is treated as
            // a trial user.
            val view = findViewById<LinearView>(R.id.linearParent)
            trialView = AdViewHelper(this, view, Common.bannerAdType())
            trialView?.load()
            loadInterstitialAd()
        }
    }

    /**
     * Setting finishFlag to yes first means the saveChallenge call from the onPause that follows
     * finish() sends finish=yes.
     */
    private fun finishChallenge() {
        finishFlag = "yes"
        val frag = supportFragmentManager.findFragmentByTag("DialogTimeEnd")

        // The dialog is dismissed only when it is attached and not already being removed, so it is
        // never dismissed twice.
        if (frag != null && !frag.isRemoving) {
            (frag as TimeEndDialog).dismiss()
        }

        val bundle = Bundle()
        // The score screen gets the ChallengeID of the question on screen; on a JSONException the
        // bundle stays empty, but the score screen is still opened.
        try {
            val pager = findViewById<NonSwipeableViewPager?>(R.id.mViewPager)

            val jsonObject = questions.getJSONObject(pager!!.currentItem)
            bundle.putString(
                "ChallengeID",
                jsonObject.getString("ChallengeID")
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val intent = Intent(context, ChallengeScoreResultActivity::class.java)
        // With NO_HISTORY the score activity is not kept in the back stack once the user leaves
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
        // This is called after finish(), so the custom animation applies to this transition.
        overridePendingTransition(R.anim.scale_and_fade_in, R.anim.abc_fade_out)
    }

    /**
     * Loads into the interstitialAd object made in initAds; nothing is loaded when that object is
     * null.
     */
    private fun loadInterstitialAd() {
        val request = AdRequest.Builder()
            .addTestDevice("1D2E84CCE11A8548C00DA07E592B62A5").build()
        interstitialAd?.loadAd(request)
    }

    /**
     * Back never closes the screen directly; it opens a confirmation dialog whose positive button
     * runs ChallengeDialogCallback.
     */
    override fun onBackPressed() {
        val builder = MaterialStyledDialog.Builder(this)
        builder.setTitle("انسحاب").setTitleTypeface(
            TypefaceLoader.loadTypeface(
                context,
                getString(R.string.kufi_bold)
            )
        )
        builder.setDescription("هل انت متاكد من الانسحاب؟")
            .setDescriptionTypeface(
                TypefaceLoader.loadTypeface(
                    context,
                    getString(R.string.kufi_regular)
                )
            )
        builder.setStyle(Style.HEADER_WITH_ICON)
            .setIcon(R.drawable.ic_reply_white_150dp as Int?).withIconAnimation(true)
        builder.withDialogAnimation(true).withDivider(true).setHeaderColor(R.color.colorAccent)
        builder.setPositiveText("نعم")
            .onPositive(ChallengeDialogCallback(this))
            .setNegativeText("لا")
        // Kept in the dialog field so showTimeEndDialog can dismiss it when time runs out.
        dialog = builder.build()
        dialog!!.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mDoneButton -> {
                Common.log(TAG, "mDoneButton")
                // The timer is cancelled before finishing so that no further ticks arrive.
                countDownTimer?.cancel()

                //finish activity
                finishChallenge()
            }
            R.id.mShareButton -> {
                shareChallenge()
            }
            R.id.mNextButton -> {
                currentPage = 1

                val pager = findViewById<NonSwipeableViewPager?>(R.id.mViewPager)
                // On items 0, 8, 16 and so on, when an interstitial is loaded, the ad is shown and
                // the pager is not moved here. On item 3 the pager moves to item 4.
                if (pager!!.currentItem % 8 == 0 && interstitialAd!!.isLoaded) {
                    interstitialAd?.show()
                } else {
                    // The next button stays disabled until addPoints enables it again after an
                    // answer.
                    findViewById<FontTextView>(R.id.mNextButton).isEnabled = false
                    // Resets the page state to index 0, size 10 and no label.
                    setPageState(0, 10, null)

                    // Passing false jumps to the next page without a smooth scroll.
                    pager.setCurrentItem(pager.currentItem + 1, false)
                }
            }
        }
    }

    fun initPager() {
        Common.log(TAG, "initPager")
        val manager = supportFragmentManager
        // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so only the
        // page on screen reaches the resumed state.
        pagerAdapter = ChallengePagerAdapter(manager, 1)
        // Keeps up to four pages on each side of the current one alive.
        findViewById<NonSwipeableViewPager?>(R.id.mViewPager)?.offscreenPageLimit = 4
        findViewById<NonSwipeableViewPager?>(R.id.mViewPager)?.adapter = pagerAdapter
        findViewById<NonSwipeableViewPager?>(R.id.mViewPager)?.setPageTransformer(
            true,
            AnimationPageTransformer(this)
        )
        findViewById<NonSwipeableViewPager?>(R.id.mViewPager)
            ?.addOnPageChangeListener(ChallengePageChangeListener(this))
        // the first page is shown without a page change, so its buttons are set here
        ChallengePageChangeListener(this).onPageSelected(0)

        // The bar's maximum and its starting progress both equal duration, 300000 by default, so
        // it starts full.
        findViewById<RoundCornerProgressBar>(R.id.mProgressBarCounter2).max = duration.toFloat()
        findViewById<RoundCornerProgressBar>(R.id.mProgressBarCounter2).setProgress(duration.toFloat())

        // Ticks every 1000 ms over duration; the started timer is kept so the done button and
        // onDestroy can cancel it.
        countDownTimer = ChallengeCountDownTimer(this, duration, 1000L).start()
    }

    fun initProgressColors() {
        findViewById<RoundCornerProgressBar?>(R.id.mProgressBarCounter2)?.setProgressColor(
            ContextCompat.getColor(
                this,
                R.color.buttonColorDark
            )
        )

        findViewById<RoundCornerProgressBar?>(R.id.mProgressBarCounter2)
            ?.setProgressBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.trans_gray_color3
                )
            )
    }

    /**
     * Handler() binds to the calling thread's looper, so the runnable runs later on that same
     * thread.
     */
    fun postInitialUpdate() {
        Handler().post(InitialUpdateRunnable(this))
    }

    fun shareChallenge() {
        var text = ""
        var path = ""
        // For QID 12, text becomes the question_number string, a space and 12, and path holds the
        // question and its four answers on separate lines; on any exception nothing is shared.
        try {
            val pager = findViewById<NonSwipeableViewPager?>(R.id.mViewPager)
            val jsonObject = questions.getJSONObject(pager!!.currentItem)
            text = getString(R.string.question_number) + " " + jsonObject.optString(
                "QID"
            )
            path = jsonObject.optString("Question") + "\n" +
                    jsonObject.optString("Answer1") + "\n" +
                    jsonObject.optString("Answer2") + "\n" +
                    jsonObject.optString("Answer3") + "\n" +
                    jsonObject.optString("Answer4")
        } catch (e: Exception) {
            return
        }

        val pickedApps = ArrayList<String>()
        val activityNames = ArrayList<String>()

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"

        // Lists the installed activities that accept a plain-text ACTION_SEND.
        val resInfos = context.packageManager.queryIntentActivities(intent, 0)
        if (resInfos.isNotEmpty()) {
            for (resInfo in resInfos) {
                val activityName = resInfo.activityInfo.name
                val packageName = resInfo.activityInfo.packageName
                // An app is offered on an exact match of this activity name, or on a
                // case-insensitive substring match of its package or activity name against the
                // fragments below.
                if (resInfo.activityInfo.name == "com.twitter.android.composer.ComposerActivity") {
                    pickedApps.add(resInfo.activityInfo.packageName)
                    activityNames.add(resInfo.activityInfo.name)
                } else if (activityName.toLowerCase().contains("com.facebook") ||
                    packageName.toLowerCase().contains("com.instagram") ||
                    activityName.toLowerCase().contains("com.instagram") ||
                    packageName.toLowerCase().contains("android.gm") ||
                    activityName.toLowerCase().contains("android.gm") ||
                    packageName.toLowerCase().contains("com.whatsapp") ||
                    activityName.toLowerCase().contains("com.whatsapp")
                ) {
                    pickedApps.add(resInfo.activityInfo.packageName)
                    activityNames.add(resInfo.activityInfo.name)
                }
            }
        }

        // With two or more matches a picker sheet lets the user choose, one match is shared to
        // directly, and with none nothing happens.
        if (pickedApps.size > 1) {
            AppPickerSheet.show(
                this,
                pickedApps, ShareTo(
                    this,
                    pickedApps,
                    activityNames,
                    text,
                    path
                )
            )
        } else if (pickedApps.size == 1) {
            shareToPackage(pickedApps[0], activityNames[0], text, path)
        }
    }

    /**
     * This does nothing unless timeEndPending is set, which lets onResume call it freely.
     */
    fun showTimeEndDialog() {
        if (timeEndPending) {
            // The withdraw confirmation dialog is closed first so it does not stay open over the
            // time-end dialog.
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            // The tag lookup stops a second time-end dialog from being added after a pause and
            // resume.
            if (null == supportFragmentManager.findFragmentByTag("DialogTimeEnd")) {
                val timeEndDialog = TimeEndDialog()
                timeEndDialog.show(supportFragmentManager, "DialogTimeEnd")
            }
        }
    }

    override fun onDialogButtonClick(dialog: MaterialDialog) {
        finishChallenge()
    }

    fun isPaused() = isPaused

    fun getCountDownTimer() = countDownTimer

    /**
     * The branch is picked from packageName: a com.facebook match shares a photo, a com.whatsapp
     * match and any other package send text.
     */
    private fun shareToPackage(packageName: String, activityName: String, text: String, path: String) {
        val whatsApp = "com.whatsapp"
        when {
            packageName.contains("com.facebook") || packageName.contains("com.facebook.katana") -> {
                // This branch shares a bitmap of the game layout rather than text and path, and
                // nothing happens when the photo share dialog cannot be shown.
                if (ShareDialog.canShow(SharePhotoContent::class.java)) {
                    val bitmap = Common.loadBitmapFromView(findViewById<RelativeView>(R.id.mGameLayoutView), 0f, 0f)
                    val photo = SharePhoto.Builder().setBitmap(bitmap).build()
                    val content = SharePhotoContent.Builder().addPhoto(photo).build()
                    shareDialog.show(content)
                }
            }
            packageName.contains(whatsApp) -> {
                val sendIntentWhatsApp = Intent()
                // The explicit component together with setPackage sends the intent only to the
                // chosen activity.
                sendIntentWhatsApp.component = ComponentName(packageName, activityName)
                sendIntentWhatsApp.action = Intent.ACTION_SEND
                sendIntentWhatsApp.putExtra(
                    Intent.EXTRA_TEXT,
                    text + '\n' + path + '\n' + getString(R.string.shared_by) + ' ' + getString(
                        R.string.app_name
                    )
                )
                sendIntentWhatsApp.setPackage(packageName)
                sendIntentWhatsApp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(sendIntentWhatsApp)
            }
            else -> {
                val sendIntent = Intent()
                sendIntent.component = ComponentName(packageName, activityName)
                sendIntent.action = Intent.ACTION_SEND
                // Only this branch sets a MIME type on the intent.
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    text + '\n' + path + '\n' + getString(R.string.shared_by)
                )
                sendIntent.setPackage(packageName)
                startActivity(sendIntent)
            }
        }
    }

    /**
     * A view is looked up once and then served from the map; a null result is stored but looked up
     * again next time, because a null from the map counts as a miss.
     */
    fun findCachedView(viewId: Int): View? {
        if (localCache == null) {
            localCache = HashMap()
        }

        var view: View? = localCache!![viewId]

        if (view == null) {
            view = findViewById(viewId)
            localCache!![viewId] = view
        }

        return view
    }

    /**
     * Adds to the running total, refreshes its display and re-enables next, so each answer unlocks
     * the following page.
     */
    fun addPoints(points: Int) {
        totalPoints += points
        val totalPointsView = findViewById<FontTextView>(R.id.mTotalPoints)
        totalPointsView.text = totalPoints.toString()

        findViewById<FontTextView>(R.id.mNextButton).isEnabled = true
        val pager = findViewById<NonSwipeableViewPager?>(R.id.mViewPager)
        // With 10 questions, the done button is enabled only when the pager shows item 9.
        if (pager!!.currentItem == questions.length() - 1) {//last question
            findViewById<FontTextView>(R.id.mDoneButton)?.isEnabled = true
        }
    }

    override fun onDestroy() {
        trialView?.destroy()
        countDownTimer?.cancel()
        // Removing the start task keeps it from running on a destroyed activity.
        handler.removeCallbacks(challengeStartTask)

        super.onDestroy()

        // Page listeners are removed so none fire after destruction.
        findViewById<NonSwipeableViewPager?>(R.id.mViewPager)?.clearOnPageChangeListeners()

        // Exceptions from quitting the thread or releasing the player are only printed.
        try {
            handlerThread.quit()
            mediaPlayer?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every pause posts the current questions; finishFlag tells the server whether this save ends
     * the challenge.
     */
    override fun onPause() {
        isPaused = true
        saveChallenge()
        super.onPause()
    }

    override fun onResume() {
        isPaused = false
        super.onResume()
        // Shows a time-end dialog that was flagged while the screen was paused.
        showTimeEndDialog()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        //state is read back from the extras in onCreate
    }

    /**
     * Copying extras into the saved state keeps the keys that onCreate reads when the activity is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        extras?.let {
            outState.putAll(it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Posts the challenge identifiers to contest/setChallenge and hands the response to
     * ChallengeDataResponseListener.
     */
    fun submitChallenge() {
        findViewById<LinearLayout?>(R.id.mLinlaHeaderProgress)?.visibility = View.VISIBLE

        val params: MutableMap<String, String> = HashMap()
        params["flag"] = app.getFlag()

        if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
            params["userid"] = Profile.getCurrentProfile().id
            params["name"] = Profile.getCurrentProfile().name
        } else {
            // Users without a Facebook profile are sent as userid -1, with no name.
            params["userid"] = "-1"
        }

        // cid is sent only when a country other than the default 0 is stored.
        if (app.sharedPreferences.getString(Common.SELECTED_COUNTRY, "0") != "0") {
            params["cid"] =
                app.sharedPreferences.getString(Common.SELECTED_COUNTRY, "0")!!
        }

        params["ChallengeState"] = challengeState
        params["CUserID"] = userId
        params["UserType"] = userType
        params["SID"] = sid

        val url = app.getBaseUrl() + "contest/setChallenge"
        val request: ParamStringRequest = ParamStringRequest(
            Request.Method.POST, params, false, false, app,
            url, ChallengeDataResponseListener(this), ChallengeDataErrorListener
        )
        // Initial timeout of 60000 * 60 = 3,600,000 ms with up to 2 retries.
        request.setRetryPolicy(
            DefaultRetryPolicy(
                60000 * 60,
                2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        RequestManager.getInstance(app).addToRequestQueue(request)
    }

    fun saveChallenge() {
        Common.log(TAG, "save challenge start $finishFlag")

        val params: MutableMap<String, String> = HashMap()
        params["flag"] = app.getFlag()
        // The whole question array is serialized into one string parameter.
        params["data"] = questions.toString()
        params["ChallengeState"] = challengeState
        params["finish"] = finishFlag
        params["UserType"] = userType

        val url = app.getBaseUrl() + "contest/saveChallenge"

        val request: ParamStringRequest = ParamStringRequest(
            Request.Method.POST,
            params, false, false, app, url,
            ChallengeSaveResponseListener, ChallengeSaveErrorListener
        )

        // Volley grows the timeout by the current timeout times the multiplier on each retry, so
        // with 1f the attempts wait 60, 120 and then 240 seconds.
        request.setRetryPolicy(DefaultRetryPolicy(60000, 2, 1f))
        // Caching is turned off, so each save is sent to the server and not answered from a stored
        // response.
        request.setShouldCache(false)
        RequestManager.getInstance(app).addToRequestQueue(request, RequestManager.TAG)
    }

    fun getCurrentPage(): Int = currentPage

    /**
     * Builds one PlayScreenFragment per question from that question's JSON object.
     */
    inner class ChallengePagerAdapter(private val fm: FragmentManager, private val behavior: Int) :
        androidx.fragment.app.FragmentStatePagerAdapter(fm, behavior) {
        private val fragments = HashMap<Int, String>()
        override fun getItem(position: Int): Fragment {
            // Positions outside this range throw IllegalArgumentException.
            if (position in 0..questions.length()) {
                return try {
                    val jsonObject = questions.getJSONObject(position)
                    PlayScreenFragment.create(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A question that fails to build becomes a blank page instead of crashing the
                    // pager.
                    Fragment()
                }
            } else {
                throw IllegalArgumentException("Welcome page not available for position: $position")
            }
        }

        override fun getCount(): Int {
            // The page count follows the current length of questions.
            return questions.length()
        }
    }

    /**
     * Stores the page index, size and label read elsewhere through getSize and the other
     * accessors.
     */
    fun setPageState(pageIndex: Int, size: Int, label: String?) {
        this.pageIndex = pageIndex
        this.size = size
        this.label = label
    }

    fun getMediaPlayer(): MediaPlayer? {
        return mediaPlayer
    }

    /**
     * The player stored here is released in onDestroy.
     */
    fun setMediaPlayer(mediaPlayer: MediaPlayer?) {
        this.mediaPlayer = mediaPlayer
    }

    fun getSize(): Int {
        return size
    }

    /**
     * initPager reads duration when it starts the timer, so a change made after that does not
     * affect the running countdown.
     */
    fun setDurationMillis(duration: Long) {
        this.duration = duration
    }

    /**
     * Read by showTimeEndDialog, which this setter does not call, so the dialog appears on that
     * call or on the next onResume.
     */
    fun setTimeEndPending(timeEndPending: Boolean) {
        this.timeEndPending = timeEndPending
    }
}
