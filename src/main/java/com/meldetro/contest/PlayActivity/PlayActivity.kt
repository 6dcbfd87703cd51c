/*
 * Runs one quiz group on a non-swipeable pager of question pages built from database rows.
 * onCreate reads its settings from the saved state or the launch extras and attaches a headless
 * QuestionFragment. That fragment reports a Cursor back through onCursorLoaded, which builds the
 * pager and jumps to the saved question. Pages report answers through setAnswerState and
 * addPoints, which update the points label and enable Next or Done. Next advances one page, or
 * shows a loaded interstitial first. Done either opens the between-game score screen or reloads
 * questions, and sharing sends the current question to a filtered set of installed apps.
 */
package com.meldetro.contest.PlayActivity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.meldetro.contest.BetweenGameScore.BetweenGameScoreActivity
import com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity.MainScoreActivity
import com.meldetro.contest.Views.FontTextView
import com.meldetro.contest.Views.RelativeView
import com.meldetro.contest.R
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.a.DBAccessHelper
import com.meldetro.contest.b.AppPickerSheet
import com.meldetro.contest.c.AdViewHelper

import java.util.ArrayList
import java.util.HashMap

class PlayActivity: AppCompatActivity(), QuestionFragment.OnQuestionsLoadedListener, View.OnClickListener {
    /**
     * Created lazily by findCachedView and keyed by view id, so repeated lookups skip
     * findViewById.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Created with the activity, so it posts to the main looper; onDestroy removes the pending
     * updateRunnable from it.
     */
    private val handler = Handler()

    private lateinit var context: Context
    private lateinit var sid: String
    private lateinit var app: Common
    /**
     * In onCreate this is set to Common.FRAGMENT_PLAY only when args is null; a bundle that lacks
     * the key gives 0. It selects how proceedToScore and onCreate behave.
     */
    private var fragmentId = 0
    /**
     * Assigned only in play mode, so reading it in any other mode throws the lateinit access
     * error.
     */
    private lateinit var groupId: String
    /**
     * The pager's page count. It is read from the "Total" string extra only in play mode and stays
     * 0 otherwise.
     */
    private var total: Int = 0
    private var currentQuestion: Int = 0

    private var cursor: Cursor? = null
    private var fragment: QuestionFragment? = null

    /**
     * Assigned in init because LoadQuestionsRunnable needs this activity; it is posted 200 ms
     * after onCreate and again by proceedToScore.
     */
    private val updateRunnable: Runnable

    private var points: Int = 0
    private var answerText: String? = null
    /**
     * 10 marks the reset state: Next restores (0, 10, null), and onPause saves progress only when
     * answerStatus is 0 and count differs from 10.
     */
    private var count = 10
    private var navState = NAV_NEXT

    private var answerStatus: Int = 0
    private var bannerHelper: AdViewHelper? = null
    private var sName: String? = null

    private lateinit var shareDialog: ShareDialog
    private var mediaPlayer: MediaPlayer? = null
    private var interstitialAd: InterstitialAd? = null
    private lateinit var handlerThread: HandlerThread
    private lateinit var backgroundHandler: Handler
    private var args: Bundle? = null
    lateinit var pagerAdapter: QuestionPagerAdapter

    companion object {
        private const val VALUE_6 = 6
        private const val VALUE_5 = 5
        private const val OFFSCREEN_PAGE_LIMIT = 4
        private const val VALUE_3 = 3
        private const val VALUE_2 = 2
        private const val NAV_NEXT = 1
        /**
         * Lets onCreate find the existing QuestionFragment after recreation instead of adding a
         * second one.
         */
        private const val FRAGMENT_TAG: String = "update_fragment_PlayActivity"
        private val TAG = PlayActivity::class.java.simpleName

        /**
         * Holds the most recently created activity, until its onDestroy clears it.
         */
        private var instance: PlayActivity? = null
        /**
         * Gives helper classes the activity without holding a reference; it is null before the
         * first onCreate and after that activity's onDestroy.
         */
        val activity: PlayActivity?
            get() = instance

        fun getTag() = TAG
        /**
         * Returns the same Bundle onCreate read, which onSaveInstanceState also writes into.
         */
        fun getArgs(activity: PlayActivity) = activity.args

        fun requestAd(activity: PlayActivity) {
            activity.loadAdRequest()
        }

        fun shareVia(activity: PlayActivity, packageName: String, activityName: String, currentQuestion: String, options: String)
                 =activity.shareToPackage(packageName, activityName, currentQuestion, options)

    }

    fun getBackgroundHandler(): Handler = backgroundHandler
    fun getContext(): Context = context
    fun getCurrentQuestion(): Int = currentQuestion
    fun getCursor(): Cursor? = cursor
    fun getFragmentId(): Int = fragmentId
    fun getGroupId(): String = groupId
    fun getHandlerThread(): HandlerThread = handlerThread
    fun getInterstitialAd(): InterstitialAd? = interstitialAd
    fun getNavState(): Int = navState
    fun getMediaPlayer(): MediaPlayer? = mediaPlayer
    fun getAnswerText(): String? = answerText
    fun getCount(): Int = count
    fun getAnswerStatus(): Int = answerStatus
    fun getPoints(): Int = points
    fun getSid(): String = sid
    fun getSName(): String? = sName
    fun getTotal(): Int = total

    /**
     * Reads navState, which the Next button sets to NAV_NEXT before it may show an interstitial.
     */
    val pendingAction: Int
        get() = navState

    fun requestAd() = loadAdRequest()

    fun shareVia(packageName: String, activityName: String, currentQuestion: String?, options: String?) =
        shareToPackage(packageName, activityName, currentQuestion, options)

    fun setNavState(navState: Int) {
        this.navState = navState
    }

    /**
     * Runs before onCreate, so the handler already has a runnable to post when onCreate runs.
     */
    init {
        updateRunnable = LoadQuestionsRunnable(this)
    }


    /**
     * In play mode, hands GroupID and SID to the between-game screen and finishes; the fade is
     * applied after finish. In any other mode it shows the progress view and reloads questions
     * after 200 ms, which leads to onCursorLoaded again.
     */
    private fun proceedToScore() {
        if (fragmentId == Common.FRAGMENT_PLAY) {
            val mBundle = Bundle()
            mBundle.putString("GroupID", groupId)
            mBundle.putString("SID", sid)
            val intent = Intent(context, BetweenGameScoreActivity::class.java)
            intent.putExtras(mBundle)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
        } else {
            (findCachedView(R.id.mProgressView) as? LinearLayout)?.setVisibility(View.VISIBLE)
            handler.postDelayed(updateRunnable, 200)
        }
    }

    /**
     * Does nothing until setupAds has created interstitialAd, because of the safe call.
     */
    private fun loadAdRequest() {
        val adRequest = AdRequest.Builder()
            .addTestDevice("1D2E84CCE11A8548C00DA07E592B62A5")
            .build()
        interstitialAd?.loadAd(adRequest)
    }

    /**
     * Builds a new adapter each time a cursor arrives. Keeping 4 pages on each side of the current
     * one alive lets refreshCurrentPage and page listeners reach nearby fragments.
     */
    fun setupPager() {
        val fm = supportFragmentManager
        pagerAdapter = QuestionPagerAdapter(fm)
        (findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)?.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT)
        (findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)?.adapter = pagerAdapter
        (findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)?.setPageTransformer(true, AnimationPageTransformer(this))
        (findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)?.addOnPageChangeListener(PageChangeListener(this))
    }

    /**
     * Posts to the calling thread's looper, so ProgressSaveThread runs after the current callback
     * rather than on another thread.
     */
    fun postUpdate() {
        Handler().post(ProgressSaveThread(this))
    }

    /**
     * Branches are tried in order: Facebook packages, then WhatsApp, then any other package. The
     * Facebook branch shares a bitmap of the game layout and ignores the text; it needs
     * setShareDialog to have run first. The two text branches send nothing when currentQuestion or
     * options is null. Only WhatsApp adds the app name and sets no MIME type.
     */
    private fun shareToPackage(packageName: String, activityName: String, currentQuestion: String?, options: String?) {

        when {
            (packageName.contains("com.facebook") || packageName.contains("com.facebook.katana")) -> {
                if (ShareDialog.canShow(SharePhotoContent::class.java)) {
                    val image: Bitmap? = Common.getBitmapFromView(findCachedView(R.id.mGameLayoutView) as RelativeView?, 0f, 0f)
                    val photo = SharePhoto.Builder()
                        .setBitmap(image)
                        .build()
                    val content = SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build()
                    shareDialog.show(content)
                }
            }
            (packageName.contains("com.whatsapp")) ->
                if (currentQuestion != null && options != null) {
                    val whatsAppIntent = Intent().apply {
                        component = ComponentName(packageName, activityName)

                        action = Intent.ACTION_SEND

                        putExtra(Intent.EXTRA_TEXT, currentQuestion
                                + "\n"
                                + options
                                + "\n"
                                + resources.getString(StringResources.shared_by)
                                + " "
                                + resources.getString(StringResources.app_name))
                        `package` = packageName
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivity(whatsAppIntent)
                }

            (currentQuestion != null && options != null) ->
            {
                val shareIntent = Intent().apply {
                    component = ComponentName(packageName, activityName)

                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TEXT, currentQuestion + "\n" + options + "\n" + resources.getString(
                            StringResources.shared_by))
                    `package` = packageName
                }
                startActivity(shareIntent)
            }
        }
    }


    /**
     * Reads the cursor row at the pager's current index. The title is question_number plus the
     * row's QID, and the description is the question and its four answers on separate lines. Any
     * failure here, such as a null cursor or a missing pager, ends the method silently.
     */
    fun shareResult() {
        val title: String
        val description: String
        try {
            cursor?.moveToPosition((findCachedView(R.id.mPagerView) as NonSwipeableViewPager).currentItem)
            val index = cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.QID))


            title = getString(StringResources.question_number) + " " + index

            description = StringBuilder()
                .append(cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.QUESTION)))
                .append("\n")
                .append(cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.ANSWER1)))
                .append("\n")
                .append(cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.ANSWER2)))
                .append("\n")
                .append(cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.ANSWER3)))
                .append("\n")
                .append(cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.ANSWER4)))
                .toString()
        } catch (e: Exception) {
            return
        }

        // Kept as two lists filled in step, so index i in packageNames matches index i in
        // activityNames.
        val packageNames = ArrayList<String>()
        val activityNames = ArrayList<String>()
        // Lists every activity that accepts plain-text ACTION_SEND, before filtering to the
        // supported apps below.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }
        val installedPackages = context.packageManager.queryIntentActivities(shareIntent, 0)

        if (!installedPackages.isNullOrEmpty()) {
            with(installedPackages) {
                forEach {
                    // keep only the supported share targets
                    if (it.activityInfo.name == "com.twitter.android.composer.ComposerActivity"
                        || it.activityInfo.name.toLowerCase().contains("com.facebook")
                        || it.activityInfo.packageName.toLowerCase().contains("com.instagram")
                        || it.activityInfo.name.toLowerCase().contains("com.instagram")
                        || it.activityInfo.packageName.toLowerCase().contains("android.gm")
                        || it.activityInfo.name.toLowerCase().contains("android.gm")
                        || it.activityInfo.packageName.toLowerCase().contains("com.whatsapp")
                        || it.activityInfo.name.toLowerCase().contains("com.whatsapp")
                    ) {
                        packageNames.add(it.activityInfo.packageName)
                        activityNames.add(it.activityInfo.name)
                    }
                }
            }
        }


        // For example, two matches such as WhatsApp and Gmail open the picker sheet; one match
        // shares directly; zero does nothing. The title and description are passed as the question
        // and options text.
        if (packageNames.size > 1) {
            AppPickerSheet.show(this, packageNames, PackageClickListener(this, packageNames, activityNames, title, description))
        } else if (packageNames.size == 1) {
            shareToPackage(packageNames[0], activityNames[0], title, description)
        }

    }


    /**
     * Acts only on the last page: with total 10, currentItem must be 9. Each call with progress of
     * 5 or more posts another GroupCompletionThread.
     */
    fun onPageProgress(progress: Int) {
        if ((findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)?.currentItem == (total - 1)) {
            if (progress >= 5) {
                Handler().post(GroupCompletionThread(this))
            }
        }
    }


    /**
     * Accumulates into the running total: 20 points plus 5 shows the points label followed by 25.
     * Done is enabled only on the last page, and Next on every call.
     */
    fun addPoints(points: Int) {
        this.points += points
        (findCachedView(R.id.mTotalPointsView) as? FontTextView)?.text =
            getText(StringResources.points).toString() + " " + this.points
        (findCachedView(R.id.mNextButtonView) as? FontTextView)?.isEnabled = true
        if ((findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)?.currentItem == (total - 1)) {
            (findCachedView(R.id.mDoneButtonView) as? FontTextView)?.isEnabled = true
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Dispatches every clickable control of the play screen; ids not listed are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mHintButtonView -> {
                val mBundle = Bundle()
                val mIntent = Intent(this, HintActivity::class.java)
                mIntent.putExtras(mBundle)
                startActivity(mIntent)
            }
            R.id.mDoneButtonView -> {
                Common.log(TAG,"mDoneButtonView")
                proceedToScore()
            }
            R.id.mShareButtonView -> {
                shareResult()
            }
            R.id.mMeasurementButtonView -> {
                // Opens level measurement only while online; otherwise it shows a long toast and
                // stays on this screen.
                if (app.isNetworkConnected) {
                    val mBundle = Bundle()
                    mBundle.putInt("More", Common.MORE_LEVEL_MEASUREMENT)
                    mBundle.putString("Title", getString(StringResources.level_measurement))
                    val mIntent = Intent(this, MainScoreActivity::class.java)
                    mIntent.putExtras(mBundle)
                    startActivity(mIntent)
                } else
                {
                    Toast.makeText(this, "يرجى الاتصال بالانترنت لتحديد مستواك", Toast.LENGTH_LONG).show()
                }
            }
            R.id.mNextButtonView -> {
                // Set first, so navState is already NAV_NEXT if the interstitial path returns
                // early.
                navState = NAV_NEXT
                // an interstitial is offered on every eighth question
                if (((findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)
                        ?: throw NullPointerException()).currentItem % 8 == 0) {
                    // Returning here skips disabling Next and moving the page, so the current page
                    // stays shown behind the ad.
                    interstitialAd?.takeIf { it.isLoaded }?.let {
                        interstitialAd?.show()
                        return
                    }
                }


                (findCachedView(R.id.mNextButtonView) as? FontTextView)?.isEnabled = false
                // Resetting count to 10 keeps onPause from saving progress for the new page.
                this.setAnswerState(0, 10, null)

                (findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)?.setCurrentItem(
                    ((findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)
                        ?: throw NullPointerException()).currentItem + 1, true
                )
            }
            // Sends SID and SName to the group list screen, then finishes so Back does not return
            // to this game.
            R.id.mGroupListButtonView -> {
                val mBundle = Bundle()
                mBundle.putInt("fragmentId", Common.FRAGMENT_GROUP_LIST)
                mBundle.putString("SID", sid)
                mBundle.putString("SName", sName)
                val intent = Intent(context, MainScoreActivity::class.java)
                intent.putExtras(mBundle)
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                finish()
            }
        }
    }

    /**
     * The application object must be Common, or the cast throws. Saved state takes precedence over
     * the intent extras, so a recreated activity resumes from what onSaveInstanceState stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        context = applicationContext
        app = applicationContext as Common
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_new)
        instance = this

//        checking saved instance
        if (savedInstanceState != null) {
            Common.log(TAG, "from savedInstanceState")
            args = savedInstanceState
        } else {
            Common.log(TAG, "from intent")
            val myIntent = intent
            args = myIntent.extras
        }

//        get fragment id
        fragmentId = args?.getInt("fragmentId") ?: Common.FRAGMENT_PLAY


//        get sid
        sid = args?.getString("SID") ?: ""

//        get points
        points = args?.getInt("QSResult") ?: 0

//        get sname
        sName = args?.getString("SName")

//        get gid
        if (fragmentId == Common.FRAGMENT_PLAY) {
            groupId = args?.getString("GroupID") ?: ""
            // Total arrives as a string, and a value that is not a number throws
            // NumberFormatException here.
            total = args?.getString("Total")?.toInt() ?: 0
            currentQuestion = args?.getInt("CurrentQuestion") ?: 0
        }

        //        calling the rest of initialization functions
        Handler().post(PlayScreenSetup(this))
        val mFragmentManager = supportFragmentManager
        // After recreation the fragment manager has already restored the tagged fragment, so only
        // a first launch adds it. commit applies the change asynchronously.
        fragment = mFragmentManager.findFragmentByTag(FRAGMENT_TAG) as QuestionFragment?
        if (fragment == null) {
            fragment = QuestionFragment()
            val transaction = mFragmentManager.beginTransaction().apply {
                add(fragment!!, FRAGMENT_TAG)
            }
            transaction.commit()
        }
        // The interstitial exists before the first question load is posted 200 ms later.
        setupAds()
        handler.postDelayed(updateRunnable, 200)
    }


    /**
     * The instance is cleared only if no newer activity has replaced it, and the pending load is
     * removed so it cannot run on a destroyed activity.
     */
    override fun onDestroy() {
        if (instance === this) instance = null
        handler.removeCallbacks(updateRunnable)
        bannerHelper?.destroy()
        super.onDestroy()
        (findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)?.clearOnPageChangeListeners()
        // The catch also absorbs the lateinit error when setHandlerThread was never called.
        try {
            handlerThread.quit()
            mediaPlayer?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // For example, answerStatus 0 with count 7 saves progress, while the reset (0, 10) does
        // not.
        if (answerStatus == 0 && count != 10) postUpdate()
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Writes into the args bundle itself, then copies it into outState, so onCreate reads back the
     * same keys. Total is stored as a string to match the getString read. If the pager exists at
     * index 3, CurrentQuestion becomes 3.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        args?.putInt("QSResult", points)
        args?.putString("Total", total.toString())
        args?.putInt("CurrentQuestion", (findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)?.currentItem ?: currentQuestion)

        // Copies every entry of args, including extras that came from the launch intent.
        outState.putAll(args)
        super.onSaveInstanceState(outState)
    }

    /**
     * The interstitial is always created, but the banner and the first ad request only load when
     * the TRIAL preference is true; a missing preference counts as true.
     */
    fun setupAds() {
        interstitialAd = InterstitialAd(this)
        interstitialAd?.setAdUnitId(context.resources.getString(StringResources.banner_ad_unit_id_for_measurement))
        interstitialAd?.setAdListener(InterstitialAdCallback(this))
        if (!app.preferences.getBoolean("TRIAL", true)) {
            return
        } else {
            bannerHelper =
                AdViewHelper(this, findViewById<View>(R.id.linearParent) as LinearLayout, Common.BANNER_TYPE)
            bannerHelper?.load()
            loadAdRequest()
        }
    }

    /**
     * Looks up the live fragment at the pager's current index through the adapter's recorded tags
     * and sets its state to 2. It is a no-op when that position has not been instantiated.
     */
    fun refreshCurrentPage() {
        try {
            // The blank fallback page from getItem fails the QuestionPageFragment cast, and the catch
            // absorbs that failure.
            val currentFrag = pagerAdapter
                .getFragmentAt(((findCachedView(R.id.mPagerView) as NonSwipeableViewPager))
                    .getCurrentItem())
            if (currentFrag != null) {
                (currentFrag as QuestionPageFragment)
                    .updateState(2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    fun getApp(): Common {
        return app
    }

    fun getFragment(): QuestionFragment? {
        return fragment
    }

    override fun onCursorLoaded(mCursor: Cursor?) {
        cursor = mCursor
        // setupPager runs before setCurrentItem, so the adapter already reports total pages when
        // the pager jumps.
        setupPager()
        (findCachedView(R.id.mPagerView) as? NonSwipeableViewPager)?.setCurrentItem(currentQuestion, true)
        // setCurrentItem calls no listener for the pager's first page, so its buttons are set here
        PageChangeListener(this).onPageSelected(currentQuestion)
        (findCachedView(R.id.mProgressView) as? LinearLayout)?.setVisibility(View.GONE)
    }


    /**
     * Leaving this empty, without calling super, skips the framework's view-state restore;
     * onCreate restores this screen's own state from the bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }


    /**
     * Pages call this to record an answer; the values are read back by onPause and the getters.
     */
    fun setAnswerState(answerStatus: Int, count: Int, answerText: String?) {
        this.answerStatus = answerStatus
        this.count = count
        this.answerText = answerText
    }


    fun setShareDialog(shareDialog: ShareDialog) {
        this.shareDialog = shareDialog
    }

    fun setMediaPlayer(mediaPlayer: MediaPlayer?) {
        this.mediaPlayer = mediaPlayer
    }

    fun setHandlerThread(handlerThread: HandlerThread) {
        this.handlerThread = handlerThread
    }

    fun setBackgroundHandler(backgroundHandler: Handler) {
        this.backgroundHandler = backgroundHandler
    }


    /**
     * Exposes total pages and builds each one from the cursor row at its position. It records the
     * fragment tags the FragmentPagerAdapter assigns, so getFragmentAt can reach live pages later.
     */
    inner class QuestionPagerAdapter(mFragmentManager: FragmentManager) : FragmentPagerAdapter(mFragmentManager) {
        private val fragmentTags: MutableMap<Int, String> = HashMap()

        private val fragmentManager: FragmentManager = mFragmentManager

        override fun getCount(): Int = total


        /**
         * Rejects negative positions and those above total. The cursor's current row is moved here
         * and also in shareResult, so each read follows its own moveToPosition.
         */
        override fun getItem(position: Int): Fragment {
            if (position < 0 || position > total) {
                throw IllegalArgumentException("Welcome page not available for position: $position")
            }
            try {
                cursor?.moveToPosition(position)

                val bundle = Bundle()
                bundle.putInt("position", position)
                // This second write replaces the first, so the page receives a one-based number:
                // position 0 is stored as 1.
                bundle.putInt("position", position + 1)
                bundle.putString("SID", sid)
                bundle.putString("QID", cursor?.let { cursor ->
                    cursor.getString(
                        cursor?.getColumnIndex(
                            DBAccessHelper.QID
                        )!!
                    )
                })
                bundle.putString(
                    "Question", cursor?.let {
                        cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.QUESTION))
                    }
                )
                bundle.putString(
                    "Answer1", cursor?.let {
                        cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.ANSWER1))
                    })
                bundle.putString(
                    "Answer2", cursor?.let {
                        cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.ANSWER2))
                    })
                bundle.putString(
                    "Answer3", cursor?.let {
                        cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.ANSWER3))
                    })
                bundle.putString(
                    "Answer4", cursor?.let {
                        cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.ANSWER4))
                    })
                bundle.putString(
                    "CorrectAnswer", cursor?.let {
                        cursor!!.getString(cursor!!.getColumnIndex(DBAccessHelper.CORRECT_ANSWER))
                    }
                )
                // If the cursor is null, the QID, question, answer and CorrectAnswer entries are
                // all null.
                return Fragment.instantiate(context, QuestionPageFragment::class.java.name, bundle)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while reading the row yields a blank page, so the pager keeps its
                // count.
                return Fragment()
            }
        }

        /**
         * Records the tag for each created or reattached fragment; a fragment with no tag is
         * stored as an empty string.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val obj = super.instantiateItem(container, position)
            if (obj is Fragment) {
                val tag = obj.tag
                fragmentTags[position] = tag ?: ""
            }
            return obj
        }

        /**
         * Returns null for positions that have never been instantiated.
         */
        fun getFragmentAt(position: Int): Fragment? {
            val tag = fragmentTags[position]
            return if (tag != null) {
                fragmentManager.findFragmentByTag(tag)
            } else {
                null
            }
        }
    }

    /**
     * Views are cached after their first lookup. This holds only while the content view set in
     * onCreate stays in place.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        return viewCache?.get(id) ?:
        findViewById<View>(id).also { viewCache?.put(id, it) }
    }

}
