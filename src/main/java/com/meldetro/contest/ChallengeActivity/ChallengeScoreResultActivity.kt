/*
 * Shows the outcome of one challenge between two players, identified by the ChallengeID extra.
 * onCreate loads the static artwork, shows a progress overlay and posts a FetchResultRunnable to
 * run three seconds later. That runnable calls fetchChallengeResult, which POSTs the challenge id
 * and user id to the contest API through Volley, with ScoreResponseListener as the response
 * handler. showResult fills the two player panels, records resultState and userState, hides the
 * overlay and starts the slide-in animations, whose listeners read those fields back from this
 * activity. onDestroy removes the pending runnable.
 */
package com.meldetro.contest.ChallengeActivity

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import com.facebook.Profile
import com.meldetro.contest.R
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Utils.ProfilePictureView
import com.meldetro.contest.Utils.RequestManager
import com.meldetro.contest.Views.ConstraintView
import com.meldetro.contest.Views.FontTextView
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.c.AdViewHelper
import com.meldetro.contest.network.ParamStringRequest
import org.json.JSONObject

class ChallengeScoreResultActivity : AppCompatActivity() {

    /**
     * Stays 0 until showResult runs, then becomes 2 when the relevant opponent state equals 2 and
     * 1 otherwise; only this class writes it, while animation listeners read it.
     */
    var resultState = 0
        private set
    /**
     * The raw CUserState string from the last result, or empty before any result arrives.
     */
    var userState = ""
        private set

    private lateinit var app: Common
    private lateinit var appContext: Context

    private var tracker: AdViewHelper? = null

    /**
     * Created once per activity so the same instance can be posted to uiHandler and later removed
     * from it.
     */
    private val refreshTask = FetchResultRunnable(this@ChallengeScoreResultActivity)

    private lateinit var uiHandler: Handler
    private var extras: Bundle? = null
    private val delayHandler = Handler()

    /**
     * Set in onCreate before the delayed fetch reads it; an absent ChallengeID extra leaves it
     * empty rather than throwing.
     */
    lateinit var challengeId: String


    override fun onBackPressed() {
        // Tells the main challenge screen, if one exists, before this screen finishes.
        ChallengeMainActivity.instance?.postRefresh()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application object is cast to Common, so it must be the app's Application class; its
        // appId and apiBaseUrl feed the request and photo URLs.
        appContext = getApplicationContext()
        app = appContext as Common
        uiHandler = Handler()
        // Called before super.onCreate so that the entry uses the scale-and-fade transition.
        overridePendingTransition(R.anim.scale_and_fade_in, R.anim.abc_fade_out)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_between_challenge_score)

        // After recreation the saved bundle holds the extras copied in onSaveInstanceState, so
        // ChallengeID survives configuration restarts.
        extras = if(savedInstanceState != null) savedInstanceState else intent!!.getExtras()
        challengeId = extras!!.getString("ChallengeID") ?: ""

        val backgroundImage = Glide.with(app)
                .load(R.drawable.result_background)
        // Each image falls back to a plain patch on error and avoids hardware bitmaps; the same
        // options are repeated for all four drawables.
        backgroundImage.apply(RequestOptions().error(R.drawable.empty_color_patch).centerCrop().dontAnimate().disallowHardwareConfig())
        backgroundImage.into(findViewById<SizableImageView>(R.id.mBackgroundImageView)?.imageView!!)

        val progressBackgroundImage = Glide.with(app)
                .load(R.drawable.winner_progressing_background)
        progressBackgroundImage.apply(RequestOptions().error(R.drawable.empty_color_patch).centerCrop().dontAnimate().disallowHardwareConfig())
        progressBackgroundImage.into(findViewById<SizableImageView>(R.id.mBackgroundProgressImage)?.imageView!!)

        val winnerImage = Glide.with(app)
                .load(R.drawable.winner_cup_icon)
        winnerImage.apply(RequestOptions().error(R.drawable.empty_color_patch).centerCrop().dontAnimate().disallowHardwareConfig())
        winnerImage.into(findViewById<SizableImageView>(R.id.mWinnerImageView)?.imageView!!)



        val waitingImage = Glide.with(app)
                .load(R.drawable.result_waiting)
        waitingImage.apply(RequestOptions().error(R.drawable.empty_color_patch).centerCrop().dontAnimate().disallowHardwareConfig())
        waitingImage.into(findViewById<SizableImageView>(R.id.mWaitingImageView)?.imageView!!)

        // The overlay stays visible until showResult hides it.
        findViewById<ConstraintView>(R.id.mLinlaHeaderProgressView)?.visibility = View.VISIBLE


         // The fetch is scheduled once, 3 s after creation; nothing in this class posts it again.
         uiHandler.postDelayed(refreshTask, 3000)
    }

    override fun onSaveInstanceState(outState:Bundle){
        // Copies the launch extras so that onCreate can read them from savedInstanceState on
        // restore.
        outState.putAll(extras)
        super.onSaveInstanceState(outState)
    }


    private fun startEntranceAnimations() {
        val windowManager = windowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        // The A views start one screen width to the right and the C views one width to the left,
        // all ending at their layout position; on a 1080 px wide display item A begins 1080 px
        // right of its place.
        val screenWidth = size.x
        val itemAAnimation = TranslateAnimation(screenWidth.toFloat(), 0f, 0f, 0f)
        itemAAnimation.startOffset = 100
        itemAAnimation.duration = 600
        itemAAnimation.interpolator = AccelerateDecelerateInterpolator()

        val profilerAAnimation = TranslateAnimation(screenWidth.toFloat(), 0f, 0f, 0f)
        // Profiles start 300 ms after the item rows (400 vs 100) and each animation runs 600 ms,
        // so all four views are in place by 1000 ms.
        profilerAAnimation.startOffset = 400
        profilerAAnimation.duration = 600
        profilerAAnimation.interpolator = AccelerateDecelerateInterpolator()

        // The waiting listener goes on the A profile and the winner listener on the C profile, so
        // each is driven by that view's animation.
        profilerAAnimation.setAnimationListener(WaitingAnimationListener(this@ChallengeScoreResultActivity))
        val itemCAnimation = TranslateAnimation(-screenWidth.toFloat(), 0f, 0f, 0f)
        itemCAnimation.startOffset = 100
        itemCAnimation.duration = 600
        itemCAnimation.interpolator = AccelerateDecelerateInterpolator()

        val profilerCAnimation = TranslateAnimation(-screenWidth.toFloat(), 0f, 0f, 0f)
        profilerCAnimation.startOffset = 400
        profilerCAnimation.duration = 600
        profilerCAnimation.interpolator = AccelerateDecelerateInterpolator()
        profilerCAnimation.setAnimationListener(WinnerAnimationListener(this@ChallengeScoreResultActivity))

        findViewById<ConstraintView>(R.id.mListViewDetialesItemAView)?.startAnimation(itemAAnimation)
        findViewById<ConstraintView>(R.id.mListViewDetialesItemCView)?.startAnimation(itemCAnimation)
        findViewById<ConstraintView>(R.id.mProfilerAView)?.startAnimation(profilerAAnimation)
        findViewById<ConstraintView>(R.id.mProfilerCView)?.startAnimation(profilerCAnimation)

        // Asks the main challenge screen, if one exists, to reset its list once the result is
        // shown.
        ChallengeMainActivity.instance?.resetList()

    }

    override fun onDestroy() {
        // Removing the pending fetch keeps it from running against a destroyed activity.
        uiHandler.removeCallbacks(refreshTask)
        tracker?.pause()
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        tracker?.destroy()
    }

    override fun onPause() {
        tracker?.resume()
        super.onPause()
    }



    /**
     * Fills the panels from the result JSON; optString yields an empty string and optInt yields 0
     * for absent keys, so missing fields show blank text and lead to resultState 1.
     */
    fun showResult(scoreResult:JSONObject) {
            try {
                // The C views show the winning side; on a win or draw for C they keep C's own data
                if (scoreResult.optString("CUserState") != "winner" && scoreResult.optString("CUserState") != "draw") {
                    // In this branch the sides are swapped: the C panel shows A's name, points,
                    // rate, level and photo, and the A panel shows C's.
                    findViewById<FontTextView>(R.id.mCNameTextView)?.text = scoreResult.optString("AName")
                    findViewById<FontTextView>(R.id.mCTotalPointsTextView)?.text = scoreResult.optString("ATotalPoints")
                    findViewById<FontTextView>(R.id.mCUserRateTextView)?.text = scoreResult.optString("AUserRate")
                    findViewById<FontTextView>(R.id.mCUserLevelTextView)?.text = scoreResult.optString("AUserLevel")

                    val cPhotoPath = scoreResult.optString("APhoto")
                    // An empty photo path falls back to showing the profile picture by user id;
                    // otherwise the image is loaded from apiBaseUrl plus the relative path.
                    if (cPhotoPath.isEmpty()) {
                        findViewById<ProfilePictureView>(R.id.mCProfilePictureView)?.isLoadedExternally = false
                        findViewById<ProfilePictureView>(R.id.mCProfilePictureView)?.profileID = scoreResult.optString("AUserID")
                    } else {
                        findViewById<ProfilePictureView>(R.id.mCProfilePictureView)?.isLoadedExternally = true
                        val challengerPhotoImage = Glide.with(app)
                                .load(app.apiBaseUrl + scoreResult.optString("APhoto"))

                        challengerPhotoImage.apply(RequestOptions().error(R.drawable.empty_color_patch_circular).centerCrop().dontAnimate().disallowHardwareConfig())
                        challengerPhotoImage.into(findViewById<ProfilePictureView>(R.id.mCProfilePictureView)?.imageView!!)

                    }

                    findViewById<FontTextView>(R.id.mANameTextView)?.text = scoreResult.optString("CName")

                    findViewById<FontTextView>(R.id.mATotalPointsTextView)?.text = scoreResult.optString("CTotalPoints")
                    findViewById<FontTextView>(R.id.mAUserRateTextView)?.text = scoreResult.optString("CUserRate")
                    findViewById<FontTextView>(R.id.mAUserLevelTextView)?.text = scoreResult.optString("CUserLevel")
                    findViewById<ProfilePictureView>(R.id.mAProfilePictureView)?.profileID = scoreResult.optString("CUserID")
                    // Example: CUserState "lost" with ChallengerState 2 gives resultState 2; any
                    // other ChallengerState, including a missing one, gives 1.
                    if (scoreResult.optInt("ChallengerState") == 2) {
                        resultState = 2
                    } else {
                        resultState = 1
                    }
                } else {
                    // For a winner or a draw each panel keeps its own side's data.
                    findViewById<FontTextView>(R.id.mCNameTextView)?.text = scoreResult.optString("CName")
                    findViewById<FontTextView>(R.id.mCTotalPointsTextView)?.text = scoreResult.optString("CTotalPoints")
                    findViewById<FontTextView>(R.id.mCUserRateTextView)?.text = scoreResult.optString("CUserRate")
                    findViewById<FontTextView>(R.id.mCUserLevelTextView)?.text = scoreResult.optString("CUserLevel")
                    findViewById<ProfilePictureView>(R.id.mCProfilePictureView)?.profileID = scoreResult.optString("CUserID")

                    findViewById<FontTextView>(R.id.mANameTextView)?.text = scoreResult.optString("AName")
                    findViewById<FontTextView>(R.id.mATotalPointsTextView)?.text = scoreResult.optString("ATotalPoints")
                    findViewById<FontTextView>(R.id.mAUserRateTextView)?.text = scoreResult.optString("AUserRate")
                    findViewById<FontTextView>(R.id.mAUserLevelTextView)?.text = scoreResult.optString("AUserLevel")

                    val aPhotoPath = scoreResult.optString("APhoto")

                    if (aPhotoPath.isEmpty()) {
                        findViewById<ProfilePictureView>(R.id.mAProfilePictureView)?.isLoadedExternally = false
                        findViewById<ProfilePictureView>(R.id.mAProfilePictureView)?.profileID = scoreResult.optString("AUserID")
                    } else {
                        findViewById<ProfilePictureView>(R.id.mAProfilePictureView)?.isLoadedExternally = true
                        val againstPhotoImage = Glide.with(app)
                                .load(app.apiBaseUrl + scoreResult.optString("APhoto"))

                        againstPhotoImage.apply(RequestOptions().error(R.drawable.empty_color_patch_circular).centerCrop().dontAnimate().disallowHardwareConfig())
                        againstPhotoImage.into(findViewById<ProfilePictureView>(R.id.mAProfilePictureView)?.imageView!!)

                    }
                    // This branch takes the state from AgainsterState instead of ChallengerState.
                    if (scoreResult.optInt("AgainsterState") == 2) {
                        resultState = 2
                    } else {
                        resultState = 1
                    }

                }

                // Read after the branch, so it holds the CUserState value as sent, whichever way
                // the panels were filled.
                userState = scoreResult.optString("CUserState")

            } catch (e: Exception) {
               // A failure anywhere above is only logged; the overlay is still hidden and the
               // animations still start with whatever fields were already set.
               e.printStackTrace()
            }

        findViewById<ConstraintView>(R.id.mLinlaHeaderProgressView)?.visibility = View.GONE
        startEntranceAnimations()
    }

     /**
      * Shows the overlay again, then POSTs flag, userid and ChallengeID to
      * contest/getChallengeResult.
      */
     fun fetchChallengeResult(){

         findViewById<ConstraintView>(R.id.mLinlaHeaderProgressView)?.visibility = View.VISIBLE
        val params = HashMap<String, String>()
        params.put("flag", app.appId)
        // Both checks are needed because being logged in does not guarantee a current profile;
        // without one the request sends userid "-1".
        if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
            val facebookUserId = Profile.getCurrentProfile().id
            params.put("userid", facebookUserId)

        } else {
            params.put("userid", "-1")

        }


        params.put("ChallengeID", challengeId)

        val url = app.apiBaseUrl + "contest/getChallengeResult"
        // Errors go to LogErrorListener, which only prints the stack trace, so nothing in this
        // file hides the overlay after a failed request.
        val getResultRequest: Request<String> = ParamStringRequest(Request.Method.POST, params, false, false, app, url, ScoreResponseListener(this), LogErrorListener)

         // A 10 s first timeout with one retry; with backoff multiplier 1 Volley doubles the
         // timeout, so the second attempt waits up to 20 s.
         getResultRequest.setRetryPolicy(DefaultRetryPolicy(10000, 1, 1f))

        // Add a request (in this example, called getResultRequest) to your RequestQueue.
        RequestManager.getInstance(app).addToRequestQueue(getResultRequest)

    }

    companion object {
        private val TAG = ChallengeScoreResultActivity::class.java.simpleName
    }

}
