/*
 * Main menu screen that opens the app's sections and settles the stored TRIAL flag through in-app
 * billing. onCreate loads the layout and logo, records first launch and wires every button to
 * onClick. It then posts the entrance animations and billing setup to the main looper. Billing
 * runs as a chain: setupBilling starts the helper with IabSetupListener, which queries inventory
 * through inventoryListener, and the chain ends in continueLaunch. The companion exposes private
 * members to those listener classes. It also holds the one IabHelper shared by all instances,
 * which onPause (when finishing) and onDestroy dispose and clear.
 */
package com.meldetro.contest.LauncherActivity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.View.OnClickListener
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.meldetro.contest.ChallengeActivity.ChallengeMainActivity
import com.meldetro.contest.R
import com.meldetro.contest.LevelActivity.SubMainActivity
import com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity.MainScoreActivity
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.OurGamesActivity
import com.meldetro.contest.PurchaseDialogActivity
import com.meldetro.contest.SettingActivity.SettingsActivity
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.Utils.billing.IabHelper
import com.meldetro.contest.Views.FontTextView
import com.meldetro.contest.Views.SizableImageView

class LauncherActivity : FragmentActivity(), OnClickListener {

    private var handler: Handler? = null
    private var logoView: SizableImageView? = null
    internal var logoLayout: View? = null
    private var newButton: FontTextView? = null
    private var challengeButton: FontTextView? = null
    private var levelButton: FontTextView? = null
    private var scoreButton: FontTextView? = null
    private var ourGameButton: FontTextView? = null
    private var premiumButton: FontTextView? = null
    private var settingButton: FontTextView? = null
    private var exitButton: FontTextView? = null

    /**
     * Assigned from the application context in onCreate and reached by the listener classes
     * through getApp. Reading it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var mApp: BaseApplication

    /**
     * Posted to handler with no delay in onCreate, so billing setup runs on a later pass of the
     * main looper rather than inside onCreate.
     */
    private val setupRunnable = Runnable {
        setupBilling()
    }

    /**
     * Handed to queryInventoryAsync by IabSetupListener, and that listener writes purchased and
     * the TRIAL flag.
     */
    val inventoryListener: IabHelper.OnQueryInventoryFinishedListener = QueryInventoryListener(this)

    /**
     * Holds the application context, not the activity, once onCreate has run.
     */
    lateinit var context: Context

    lateinit var activity: Activity

    /**
     * Read by QueryInventoryListener, which stores TRIAL as false only when subscribed or
     * purchased is true. purchased is written there from the inventory.
     */
    internal var subscribed: Boolean = false
    internal var purchased: Boolean = false

    /**
     * Named companion that gives the listener classes in this package access to private members
     * such as mApp, setupBilling, startAnimations and onContinue.
     */
    companion object LauncherActivityCompanion {
        private var TAG = "LauncherActivity"
        private const val PURCHASE_REQUEST_CODE = 1002
        private const val UTM_SOURCE_KEY = "utm_source"
        /**
         * Lives in the companion, so one helper is shared by every LauncherActivity instance. Null
         * means none is set up or it has been disposed, and the listeners then treat the user as
         * on trial.
         */
        private var iabHelper: IabHelper? = null

        fun getApp(activity: LauncherActivity): BaseApplication {
            return activity.mApp
        }

        fun runSetup(activity: LauncherActivity) {
            activity.setupBilling()
        }

        fun continueLaunch(activity: LauncherActivity) {
            activity.onContinue()
        }

        fun runAnimations(activity: LauncherActivity) {
            activity.startAnimations()
        }

        fun getIabHelper(): IabHelper? {
            return LauncherActivityCompanion.iabHelper
        }

        fun getTag(): String {
            return LauncherActivityCompanion.TAG
        }
    }

    /**
     * Purchase results come back here. The billing helper sees them first, and only results it
     * does not claim reach the superclass. While iabHelper is null the method returns after
     * logging without calling either.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        BaseApplication.log(LauncherActivityCompanion.TAG, "onActivityResult($requestCode,$resultCode,$data")
        iabHelper ?: return
        if (!iabHelper!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        } else BaseApplication.log(LauncherActivityCompanion.TAG, "onActivityResult handled by IABUtil.")
    }

    override fun onClick(v: View?) {
        // The view is force-unwrapped. Each registered button passes itself, so its id selects the
        // branch.
        val id = v!!.id
        when (id) {
            R.id.new_button -> {
                val args = Bundle()
                // Opens SubMainActivity with the fragment id from BaseApplication and a fixed
                // section title.
                args.putInt("fragmentId", BaseApplication.getFragmentId())
                args.putString("SName", "الاقسام")
                val intent = Intent(this, SubMainActivity::class.java)
                intent.putExtras(args)
                startActivity(intent)
            }

            // Connectivity is checked at click time. An offline click only shows a toast and
            // starts nothing.
            R.id.challenge_button -> if (mApp.isNetworkConnected) {
                val intent = Intent(this, ChallengeMainActivity::class.java)
                startActivity(intent)
            } else {
                Toast.makeText(this, "يرجى الاتصال بالانترنت", Toast.LENGTH_LONG).show()
            }
            // Level and score both open MainScoreActivity. Only the More and Title extras tell the
            // two apart.
            R.id.level_button ->
                if (mApp.isNetworkConnected) {
                    val args = Bundle()
                    args.putInt("More", BaseApplication.getMoreLevel())
                    args.putString("Title", getString(StringResources.level_measurement))
                    val intent = Intent(this, MainScoreActivity::class.java)
                    intent.putExtras(args)
                    startActivity(intent)
                } else {
                    Toast.makeText(this, "يرجى الاتصال بالانترنت لتحديد مستواك", Toast.LENGTH_LONG).show()

                }

            R.id.score_button ->
                if (mApp.isNetworkConnected) {
                    val args = Bundle()
                    args.putInt("More", BaseApplication.getMoreScore())
                    args.putString("Title", getString(StringResources.score_globle))
                    val intent = Intent(this, MainScoreActivity::class.java)
                    intent.putExtras(args)
                    startActivity(intent)
                } else {
                    Toast.makeText(this, "يرجى الاتصال بالانترنت لتحديد مستواك", Toast.LENGTH_LONG).show()
                }
            R.id.our_game_button -> {
                val args = Bundle()
                args.putString("Title", getString(StringResources.our_game))
                val intent = Intent(this, OurGamesActivity::class.java)
                intent.putExtras(args)
                startActivity(intent)
            }
            R.id.premiumButton -> {
                val purchaseIntent = Intent(this, PurchaseDialogActivity::class.java)
                // Uses the request code from BaseApplication. The result arrives in
                // onActivityResult, where the billing helper gets it first.
                startActivityForResult(purchaseIntent, BaseApplication.getPurchaseRequestCode())
            }
            R.id.setting_button -> {
                val intent = Intent(this@LauncherActivity, SettingsActivity::class.java)
                startActivity(intent)
            }
            // Finishes only this activity, and the process keeps running. Finishing makes onPause
            // dispose the shared billing helper.
            R.id.exit_button -> finish()
        }
    }

    @SuppressLint("NewApi")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // These fields are assigned before super.onCreate and before any view work, so everything
        // below can use them.
        activity = this
        context = applicationContext
        // The cast throws ClassCastException unless the app's Application class is a
        // BaseApplication.
        mApp = applicationContext as BaseApplication
        super.onCreate(savedInstanceState)

        setContentView(R.layout.main)

        logoLayout = findViewById(R.id.logoContainer)
        logoView = findViewById<View>(R.id.Logo) as SizableImageView
        val requestBuilder = Glide.with(this).load(R.drawable.logo_white)
        // Placeholder and error share one drawable, so a failed load looks the same as a pending
        // one. dontAnimate skips the crossfade, and disallowHardwareConfig keeps the bitmap out of
        // hardware config.
        val requestOptions = RequestOptions().placeholder(R.drawable.empty_color_patch).error(R.drawable.empty_color_patch).centerCrop().dontAnimate().disallowHardwareConfig()
        requestBuilder.apply(requestOptions)
        // logoView's imageView is force-unwrapped, so a layout without it throws here.
        requestBuilder.into(logoView?.imageView!!)

        // Created on the main thread, so runnables posted to it run on the main looper.
        handler = Handler()

        // A missing key reads as true, so a fresh install counts as first launch. Only then is the
        // key set to false and TRIAL set to true, and billing may clear TRIAL later.
        val isFirstLaunch = mApp.appPreferences.getBoolean(BaseApplication.getFirstLaunchKey(), true)
        if (isFirstLaunch) {
            mApp.logEvent("Contest Instelled.", "event_action")
            mApp.appPreferences.edit().putBoolean(BaseApplication.getFirstLaunchKey(), false).apply()
            mApp.appPreferences.edit().putBoolean("TRIAL", true).apply()
        } else mApp.logEvent("Contest Startup.", "event_action")

        try {
            // A value of 0 means the key was never written. FacebookLoginHelper.isLoggedIn() then
            // runs once, and 1 is stored so later launches skip it.
            val VERSION_CODE = mApp.appPreferences.getInt("version_code", 0)
            if (VERSION_CODE == 0) {
                FacebookLoginHelper.isLoggedIn()
                mApp.appPreferences.edit().putInt("version_code", 1).apply()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        newButton = findViewById<View>(R.id.new_button) as FontTextView
        newButton?.setOnClickListener(this)

        challengeButton = findViewById<View>(R.id.challenge_button) as FontTextView
        challengeButton?.setOnClickListener(this)

        // The challenge button is visible only in debug builds. It keeps its click listener either
        // way.
        if (mApp.isDebugBuild()) {
            challengeButton?.visibility = View.VISIBLE
        } else {
            challengeButton?.visibility = View.GONE
        }

        levelButton = findViewById<View>(R.id.level_button) as FontTextView
        levelButton?.setOnClickListener(this)

        scoreButton = findViewById<View>(R.id.score_button) as FontTextView
        scoreButton?.setOnClickListener(this)

        // The score button is visible only while analytics is enabled.
        if (mApp.isAnalyticsEnabled()) {
            scoreButton?.visibility = View.VISIBLE
        } else {
            scoreButton?.visibility = View.GONE
        }


        ourGameButton = findViewById<View>(R.id.our_game_button) as FontTextView
        ourGameButton?.setOnClickListener(this)

        premiumButton = findViewById<View>(R.id.premiumButton) as FontTextView
        premiumButton?.setOnClickListener(this)

        settingButton = findViewById<View>(R.id.setting_button) as FontTextView
        settingButton?.setOnClickListener(this)

        exitButton = findViewById<View>(R.id.exit_button) as FontTextView
        exitButton?.setOnClickListener(this)

        // Start animations
        Handler().postDelayed(StartAnimationRunnable(this), 100)

        // Set billing
        handler!!.postDelayed(setupRunnable, 0)


        // After a native load error, a dialog appears whose only button ends the process through
        // ExitDialogListener. autoDismiss(false) leaves closing to that listener, and a touch
        // outside does not cancel the dialog. Animations and billing are already posted by this
        // point.
        if (mApp.hasNativeLoadError) {
            val builder = MaterialDialog.Builder(this)
            builder.title(StringResources.sorry_title)
            builder.content("يرجى اعادة تحميل التطبيق من الجوجل بلاي")
            builder.positiveText(StringResources.ok_button)
            builder.autoDismiss(false)
            builder.onPositive(ExitDialogListener)
            val dialog = builder.build()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }


    /**
     * Because the helper is shared in the companion, destroying any instance disposes it for all
     * of them. A later billing callback then sees null.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (iabHelper != null) {
            iabHelper!!.dispose()
            iabHelper = null
        }
    }

    /**
     * When the activity is finishing, disposal happens here, before onDestroy. Pending billing
     * callbacks therefore see a null helper sooner, and onDestroy then finds nothing to dispose.
     */
    public override fun onPause() {
        super.onPause()
        if (isFinishing) {
            if (iabHelper != null) {
                iabHelper!!.dispose()
                iabHelper = null
            }
        }
    }

    /**
     * Creates a new helper and starts setup, after which IabSetupListener takes over. If
     * startSetup throws, the error is logged and launch continues at once without touching TRIAL.
     */
    private fun setupBilling() {
        // create the billing helper with the key provided by the application
        var base64EncodedPublicKey = mApp.appName
        iabHelper = IabHelper(this, base64EncodedPublicKey)
        try {
            iabHelper!!.startSetup(IabSetupListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
            mApp.logException(Thread.currentThread().name, e, false)
            onContinue()
        }
    }

    /**
     * Slides the logo in from the right edge at a fixed vertical offset, then fades the buttons in
     * after it. Example: a screen height of 1920, a logo top at 300 and a logo height of 400 give
     * y = 960 - 300 - 200 = 460. That moves the logo down 460 pixels, so its centre sits at 960.
     * screenHeight / 2 is integer division done before the float conversion.
     */
    private fun startAnimations() {
        val wm = windowManager
        val d = wm.defaultDisplay // getting Screen size
        val size = Point()
        d.getSize(size)
        val screenWidth = size.x
        val screenHeight = size.y

        val logoLocation = IntArray(2)
        logoView?.getLocationOnScreen(logoLocation)
        // Depends on the logo's on-screen position after layout, which is why this runs from
        // StartAnimationRunnable 100 ms after onCreate. heightInPixels is force-unwrapped, so a
        // null logoView throws here.
        val y = (screenHeight / 2 - logoLocation[1] - logoView?.heightInPixels!! / 2).toFloat()

        // Creating logo animation
        val animate = TranslateAnimation(screenWidth.toFloat(), 0f, y, y)
        // The logo slide runs from 100 ms to 700 ms after start. SlideUpListener receives the same
        // y.
        animate.startOffset = 100
        animate.duration = 600
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.setAnimationListener(SlideUpListener(this, y))

        // Creating buttons animation
        val buttonsAnimation = AlphaAnimation(0f, 1f)
        buttonsAnimation.interpolator = DecelerateInterpolator()
        // The buttons stay transparent for 1710 ms, past the end of the logo slide at 700 ms. They
        // then fade in over 900 ms and are fully visible at 2610 ms.
        buttonsAnimation.startOffset = 1710
        buttonsAnimation.duration = 900
        buttonsAnimation.setAnimationListener(IdleAnimationListener())

        logoLayout?.startAnimation(animate)
        // One AlphaAnimation object is started on the container and on each listed button, so all
        // of them fade on the same timing.
        findViewById<View>(R.id.ButtonContainer).startAnimation(buttonsAnimation)
        newButton?.startAnimation(buttonsAnimation)
        challengeButton?.startAnimation(buttonsAnimation)
        ourGameButton?.startAnimation(buttonsAnimation)
        premiumButton?.startAnimation(buttonsAnimation)
        settingButton?.startAnimation(buttonsAnimation)
        exitButton?.startAnimation(buttonsAnimation)

        val cover = findViewById<View>(R.id.cover)
        // The cover is hidden as soon as the animations are started, not when they end.
        cover.visibility = View.GONE
    }

    /**
     * Reached through continueLaunch once billing has settled the TRIAL flag, or right after a
     * billing error.
     */
    private fun onContinue() {

    }
}
