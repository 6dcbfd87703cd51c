/*
 * Abstract application base that, on startup, loads shared preferences, starts crash reporting,
 * loads the encrypted database's native libraries and creates its helper, then exposes itself and
 * the preferences through static lateinit fields. Subclasses supply the build-specific values
 * through the abstract members. The screen queries read two resource qualifiers, map them to one
 * screen code, and derive the landscape and portrait checks from that code. The companion holds
 * preference keys, style and page constants, request codes and view helpers. onCreate must have
 * run before the static logEvent or the sharedPreferences getter is used, because both read the
 * lateinit fields.
 */
package com.meldetro.contest.Utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.View
import androidx.preference.PreferenceManager

import androidx.multidex.MultiDexApplication

import com.crashlytics.android.Crashlytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.meldetro.contest.R
import com.meldetro.contest.a.DBAccessHelper

import io.fabric.sdk.android.Fabric

import java.io.File

import net.sqlcipher.database.SQLiteDatabase

abstract class BaseApplication : MultiDexApplication() {

    //Analytics
    private var analytics: FirebaseAnalytics? = null


    /**
     * Stays false unless loading the database's native libraries, or creating the helper, in
     * onCreate throws UnsatisfiedLinkError; only this class can set it.
     */
    var hasNativeLoadError: Boolean = false
        private set
    var orientationState: Int = 2
    var screenState: Int = 2

    companion object {

        val selectedCountry = "SelectedCountry"
        val pushNotificationKey = "preference_key_push_notification"
        val soundPreferenceKey = "preference_key_sound"
        val changeStyleKey = "SC"
        val changeStyleColorKey = "CS"
        val firstRunKey = "FirstRun"
        val helpFirstRunKey = "HelpFirstRun"
        val regularStyleKey = "GS"
        val tabletStyleKey = "GLS"
        val fragmentSFKey = "FS"
        val SGSKey = "SGS"
        val SCSKey = "SCS"
        val SFSKey = "SFS"
        val SGLKey = "SGL"
        val SGLSKey = "SGLS"
        private val prefChangeStyleKey = "pref_change_style_key"
        private val prefChangeStyleColorKey = "pref_change_style_color_key"
        private val fragmentIdKey = "FragmentId"
        private val zeroKey = "0"
        val SFKey = "SF"
        private val SGKey = "SG"
        val styleNone = 0
        val styleLarge = 1
        val styleDefault = 1
        val styleMedium = 2
        val styleSmall = 4
        val styleMediumTablet = 7
        val styleXLarge = 6
        val styleSpecial = 8
        val styleSpecialTwo = 9

        val firstPageSize = 2
        private val pageSizeSmall = 3
        private val pageSizeMedium = 5
        private val pageSizeLarge = 5
        private val requestCodeFirst = 201
        private val requestCodeSecond = 202
        private val requestCodeThird = 203
        private val maxItems = 9

        private val regularSize = "regular"
        private val smallTabletSize = "small_tablet"
        private val largeTabletSize = "large_tablet"
        private val xlargeTabletSize = "xlarge_tablet"
        private val tvSize = "tv"

        private val SCREEN_REGULAR_PORTRAIT = 0
        private val SCREEN_REGULAR_LANDSCAPE = 1
        private val SCREEN_SMALL_TABLET_PORTRAIT = 2
        private val SCREEN_SMALL_TABLET_LANDSCAPE = 3
        private val SCREEN_LARGE_TABLET_PORTRAIT = 4
        private val SCREEN_LARGE_TABLET_LANDSCAPE = 5
        private val SCREEN_XLARGE_TABLET_PORTRAIT = 6
        private val SCREEN_XLARGE_TABLET_LANDSCAPE = 7
        private val SCREEN_TV = 8

        val connectTimeout = 15000
        val readTimeout = 10000
        val defaultLimit = 6

        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException,
         * and this also applies to the static logEvent, which calls through it.
         */
        lateinit var instance: BaseApplication

        /**
         * Set to the default shared preferences right after super.onCreate(), before any other
         * step of onCreate.
         */
        lateinit var mSharedPreferences: SharedPreferences

        /**
         * When both sizes are positive, the view is measured to exactly those dp converted to
         * pixels; otherwise its existing measured size is kept. For example, 100 by 50 dp at
         * density 2 gives a 200 by 100 ARGB_8888 bitmap.
         */
        fun viewToBitmap(v: View?, width: Float, height: Float): Bitmap {
            if (width > 0 && height > 0) {
                val specWidth = View.MeasureSpec.makeMeasureSpec(BaseApplication.dpToPx(width), View.MeasureSpec.EXACTLY)
                val specHeight = View.MeasureSpec.makeMeasureSpec(BaseApplication.dpToPx(height), View.MeasureSpec.EXACTLY)
                v?.measure(specWidth, specHeight)
            }

            // Layout at the origin gives the view bounds that match the measured size, so draw
            // covers the whole bitmap.
            v?.layout(0, 0, v.measuredWidth, v.measuredHeight)

            val bitmap = Bitmap.createBitmap(v!!.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val backgroundDrawable = v.background

            if (backgroundDrawable != null) {
                backgroundDrawable.draw(canvas)
            }

            v.draw(canvas)

            return bitmap
        }

        /**
         * Uses the system display metrics rather than this app's resources and rounds to the
         * nearest pixel: 3dp at density 1.5 is 4.5, which rounds to 5.
         */
        fun dpToPx(dp: Float): Int {
            val px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics))
            return px
        }

        fun logMessage(tag: String, msg: String) {
            // Intentionally logs nothing.
        }

        /**
         * Forwards to logMessage, so it produces no output either.
         */
        fun log(tag: String, msg: String) = logMessage(tag, msg)

        // The tag names the analytics event and the message is its description.
        fun logEvent(tag: String, msg: String) = instance.logEvent(msg, tag)

        // Screen modes and the request codes that open them
        fun getFragmentId() = requestCodeFirst
        fun getSubLevelFragmentId() = requestCodeSecond
        fun getPlayFragmentId() = requestCodeThird
        /**
         * A fixed code that sits outside the 201 to 204 range used by the other codes.
         */
        fun getPurchaseRequestCode() = 1002
        /**
         * Gives 204, one past the highest fixed fragment code.
         */
        fun nextRequestCode() = requestCodeThird + 1
        fun getFirstLaunchKey() = firstRunKey

        // The "More" screens of MainScoreActivity
        fun getMoreLevel() = 1
        fun getMoreScore() = 2

        // Score boards: fragment ids, and each board flag with the flag of its section board
        val mainFragmentId = 1
        val sectionFragmentId = 2
        val localFragmentId = 3
        /**
         * Exposes the private SG key under a public name.
         */
        val idA = SGKey
        val flagA = SGSKey
        val worldId = SFKey
        val regionId = SFSKey
        /**
         * Holds the same key as worldId, so the two cannot be told apart.
         */
        val idB = worldId
        val regionListId = changeStyleKey
        val flagC = SCSKey
        /**
         * Holds the same key as regionListId and changeStyleKey.
         */
        val idC = regionListId
        val idD = SGLKey
        val flagD = SGLSKey
    }

    object appLogger {
        val readTimeout = ""
        /**
         * Goes through the static logEvent, so it needs instance to be set.
         */
        fun logEvent(tag: String, msg: String) = BaseApplication.logEvent(tag, msg)
    }

    object playFlags {
        val defaultMode = 0
        fun log(tag: String, msg: String) = BaseApplication.log(tag, msg)
    }

    object PlayFlags {
        // Banner positions, as AdViewHelper tells them apart
        fun levelAdPosition() = getFragmentId()
        fun gameAdPosition() = getPlayFragmentId()
        /**
         * Returns 204, the same value as nextRequestCode.
         */
        fun secondGameAdPosition() = nextRequestCode()
        fun getCountryKey() = selectedCountry
        fun getSoundEnabledKey() = soundPreferenceKey
        fun log(tag: String, msg: String) = BaseApplication.log(tag, msg)
    }

    /**
     * Valid only after onCreate has assigned the companion's preferences.
     */
    val sharedPreferences: SharedPreferences
        get() = BaseApplication.mSharedPreferences

    // Common also answers to getSecureStorage()
    @get:JvmName("secureStorageHelper")
    val secureStorage: DBAccessHelper
        get() = DBAccessHelper.getInstance(applicationContext)

    /**
     * Returns the same preferences object as sharedPreferences.
     */
    val appPreferences: SharedPreferences
        get() = sharedPreferences

    /**
     * Each concrete application supplies these build-specific values.
     */
    abstract val apiBaseUrl: String
    abstract val flavorName: String
    abstract val apiKey: String
    abstract val appId: String
    abstract val appName: String
    abstract fun isDebugBuild(): Boolean
    abstract fun isPushEnabled(): Boolean
    abstract fun isAnalyticsEnabled(): Boolean

    //Initialize Analytics
    @get:Synchronized
    val firebaseAnalytics: FirebaseAnalytics?
        get() {
            // Created on the first read; the synchronized getter makes concurrent first reads
            // share one instance.
            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(this)
            }
            return analytics
        }


    /**
     * Combines the screen_size string and the landscape flag from resources into one code. For
     * example, "large_tablet" with landscape true gives 5. TV is matched only in landscape.
     */
    val screenType: Int
        get() {
            val screenSize = resources.getString(R.string.screen_size)
            val landscape = resources.getBoolean(R.bool.landscape)
            if (screenSize == BaseApplication.regularSize && !landscape) {
                return BaseApplication.SCREEN_REGULAR_PORTRAIT
            } else if (screenSize == BaseApplication.regularSize && landscape) {
                return BaseApplication.SCREEN_REGULAR_LANDSCAPE
            } else if (screenSize == BaseApplication.smallTabletSize && !landscape) {
                return BaseApplication.SCREEN_SMALL_TABLET_PORTRAIT
            } else if (screenSize == BaseApplication.smallTabletSize && landscape) {
                return BaseApplication.SCREEN_SMALL_TABLET_LANDSCAPE
            } else if (screenSize == BaseApplication.largeTabletSize && !landscape) {
                return BaseApplication.SCREEN_LARGE_TABLET_PORTRAIT
            } else if (screenSize == BaseApplication.largeTabletSize && landscape) {
                return BaseApplication.SCREEN_LARGE_TABLET_LANDSCAPE
            } else if (screenSize == BaseApplication.xlargeTabletSize && !landscape) {
                return BaseApplication.SCREEN_XLARGE_TABLET_PORTRAIT
            } else if (screenSize == BaseApplication.xlargeTabletSize && landscape) {
                return BaseApplication.SCREEN_XLARGE_TABLET_LANDSCAPE
            } else if (screenSize == BaseApplication.tvSize && landscape) {
                return BaseApplication.SCREEN_TV
            }
            // Reached for TV in portrait and for any unknown size string.
            return BaseApplication.SCREEN_REGULAR_PORTRAIT
        }

    val externalDataPath: String
        get() {
            try {
                // getExternalFilesDir can return null when storage is unavailable, and the
                // resulting exception falls through to the internal files directory.
                return getExternalFilesDir(null)!!.path
            } catch (ex: Exception) {
                return filesDir.path
            }

        }

    private var databasePath: String = ""

    override fun onCreate() {
        // The theme is set before super.onCreate() so it is in place before any other startup
        // step.
        setTheme(R.style.AppTheme)
        super.onCreate()
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        instance = this
        // Starts crash reporting
        Fabric.with(this, Crashlytics())

        // File.path drops the trailing slash of "databases/", so the appended separator leaves the
        // value ending in exactly one, for example "<base>/databases/".
        databasePath = getFileInAppStorage("databases/").path + File.separator

        try {
            // The native libraries have to load before the helper is created; only
            // UnsatisfiedLinkError is caught, and other failures still abort startup.
            SQLiteDatabase.loadLibs(this)
            // Creates the database helper once the native libraries are loaded
            secureStorage
        } catch (ex: UnsatisfiedLinkError) {
            hasNativeLoadError = true
        }
    }

    val isNetworkConnected: Boolean get() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On API 23 and later, the device counts as connected only if the active network has a
        // WiFi or cellular transport, so other transports such as ethernet report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)

            return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        } else {
            // Older devices fall back to the deprecated NetworkInfo connection state.
            val nwInfo = cm.activeNetworkInfo
            return nwInfo != null && nwInfo.isConnected
        }
    }


    val isPhoneInLandscape: Boolean
        get() {
            val screenType = screenType
            println("isPhoneInLandscape" + screenType)
            // True only for the regular landscape code 1; tablet and TV codes return false.
            return screenType == BaseApplication.SCREEN_REGULAR_LANDSCAPE
        }
    val isTabletLandscape: Boolean get() {
        val screenType = screenType
        // Matches codes 3, 5 and 7; TV code 8 counts as neither tablet landscape nor tablet
        // portrait.
        return screenType == BaseApplication.SCREEN_SMALL_TABLET_LANDSCAPE || screenType == BaseApplication.SCREEN_LARGE_TABLET_LANDSCAPE || screenType == BaseApplication.SCREEN_XLARGE_TABLET_LANDSCAPE
    }
    val isTabletPortrait: Boolean get() {
        val screenType = screenType
        return screenType == BaseApplication.SCREEN_SMALL_TABLET_PORTRAIT || screenType == BaseApplication.SCREEN_LARGE_TABLET_PORTRAIT || screenType == BaseApplication.SCREEN_XLARGE_TABLET_PORTRAIT
    }

    /**
     * Uses the app's external directory only when primary external storage is mounted and not
     * removable, and otherwise uses internal storage. The directory is not created, so callers
     * must create it themselves.
     */
    fun getFileInAppStorage(uniqueName: String): File {
        val state = Environment.getExternalStorageState()
        val cacheDir: File
        if (Environment.MEDIA_MOUNTED == state && !Environment.isExternalStorageRemovable()) {
            val externalPath = "$externalDataPath${File.separator}$uniqueName"
            cacheDir = File(externalPath)
        } else {
            val internalPath = "${filesDir.path}${File.separator}$uniqueName"
            cacheDir = File(internalPath)
        }
        return cacheDir
    }

    fun logException(threadName: String, e: java.lang.Exception, showToastMessage: Boolean?) {
        // Records e as a non-fatal report in Crashlytics.
        Crashlytics.logException(e)
    }
    //Analytics Functions
    fun setCurrentScreen(activity: Activity, screenName: String) {
        firebaseAnalytics?.setCurrentScreen(activity, screenName, null)
    }
    /**
     * category becomes the analytics event name and action is stored under "description".
     * Exceptions are printed and not rethrown.
     */
    fun logEvent(action: String, category: String) {
        try {
            val bundle = Bundle()
            bundle.putString("description", action)
            firebaseAnalytics?.logEvent(category, bundle)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
