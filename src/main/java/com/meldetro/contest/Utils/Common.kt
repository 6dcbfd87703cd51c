/*
 * Application class that supplies the app's settings: the server address comes from a system
 * property, else a string resource, and the app id, SKU, name and build flags come from resources
 * that are read again on every access. The companion and the nested PlayFlags object pass on
 * fragment ids, request codes, preference keys, ad positions and logging from BaseApplication
 * under the names the screens use. DBAccessHelper.query, for one, switches on levelRequestCode,
 * playRequestCode, degreeId and levelMeasurementId. Several members return the same value, such as
 * getFlag, getAppFlag and get_appId.
 */
package com.meldetro.contest.Utils

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.View
import com.meldetro.contest.R

/**
 * The application. Its settings (server address, store id, app id, subscription SKU and build
 * flags) come from res/values/settings.xml; a "contest.apiBaseUrl" system property points the app
 * at another contest server.
 */
class Common : BaseApplication() {

    /**
     * The system property wins whenever it is set; clearing it brings back the packaged
     * api_base_url resource.
     */
    override val apiBaseUrl: String
        get() = System.getProperty("contest.apiBaseUrl") ?: getString(R.string.api_base_url)
    override val flavorName: String
        get() = packageName
    /**
     * apiKey and ITEM_SKU_FULL_SUB both return the subscription_sku string resource, not a key of
     * its own.
     */
    override val apiKey: String
        get() = getString(R.string.subscription_sku)
    override val appId: String
        get() = getString(R.string.app_id)
    override val appName: String
        get() = getString(R.string.app_name)

    override fun isDebugBuild() = resources.getBoolean(R.bool.debug_build)
    override fun isPushEnabled() = resources.getBoolean(R.bool.push_enabled)
    override fun isAnalyticsEnabled() = resources.getBoolean(R.bool.analytics_enabled)

    val preferences: SharedPreferences
        get() = sharedPreferences
    fun getPrefs() = sharedPreferences
    fun getBaseUrl() = apiBaseUrl
    fun getFlag() = appId
    fun getAppFlag() = appId
    fun get_appId() = appId
    fun getSecureStorage() = secureStorage
    fun ITEM_SKU_FULL_SUB() = apiKey

    companion object {
        /**
         * Companion vals are set once, in declaration order, when the companion is first touched,
         * so an alias such as playFragmentId or moreId must stay below the val it copies.
         */
        val FRAGMENT_PLAY = getPlayFragmentId()
        val FRAGMENT_GROUP_LIST = 4
        val MORE_LEVEL_MEASUREMENT = getMoreLevel()
        val playFragmentId = FRAGMENT_PLAY
        val levelRequestCode = getFragmentId()
        val playRequestCode = getSubLevelFragmentId()
        val moreId = MORE_LEVEL_MEASUREMENT
        val scoreGlobalId = getMoreScore()
        /**
         * With degreeId 5 and levelMeasurementId 6, DBAccessHelper.query(mgId, 6) returns the
         * per-section level rows, unless levelRequestCode or playRequestCode also equals 6,
         * because those branches are tested first.
         */
        val degreeId = 5
        val levelMeasurementId = 6
        val BANNER_TYPE = BaseApplication.PlayFlags.gameAdPosition()
        val SELECTED_COUNTRY = selectedCountry
        val playFlags = BaseApplication.playFlags

        fun playFragmentId() = playFragmentId
        fun bannerAdType() = BaseApplication.PlayFlags.secondGameAdPosition()
        fun helpFirstRunKey() = helpFirstRunKey
        fun soundKey() = soundPreferenceKey
        fun log(tag: String, msg: String) = BaseApplication.log(tag, msg)
        fun logEvent(tag: String, msg: String) = BaseApplication.logEvent(tag, msg)
        /**
         * Only hands the pair to log; nothing is stored.
         */
        fun savePlayState(tag: String, value: String) = log(tag, value)
        /**
         * Both forms delegate to viewToBitmap; this one also accepts a null view and declares a
         * nullable result.
         */
        fun getBitmapFromView(v: View?, width: Float, height: Float): Bitmap? = viewToBitmap(v, width, height)
        fun loadBitmapFromView(v: View, width: Float, height: Float) = viewToBitmap(v, width, height)
    }

    /**
     * Reading any member here first initializes Common's companion, since QUESTION_FRAGMENT copies
     * FRAGMENT_PLAY.
     */
    object PlayFlags {
        val QUESTION_FRAGMENT = FRAGMENT_PLAY
        val STORYBOARD_FRAGMENT = mainFragmentId
        val SECTION_FRAGMENT = sectionFragmentId
        val FACEBOOK_FLAG_A = worldId
        val FACEBOOK_FLAG_B = regionId
        val COUNTRY_FLAG_A = regionListId
        val COUNTRY_FLAG_B = flagC
        val PURCHASE_REQUEST = getPurchaseRequestCode()

        fun getLevelFragmentId() = levelRequestCode
        fun getSubLevelFragmentId() = playRequestCode
        fun defaultFragmentId() = 0
        fun friendsFragmentId() = STORYBOARD_FRAGMENT
        fun localFragmentId() = localFragmentId
        fun friendsFlag() = FACEBOOK_FLAG_A
        fun friendsLeaderboardFlag() = FACEBOOK_FLAG_B
        fun getAppMode() = playFlags.defaultMode
        fun getTag() = BaseApplication.PlayFlags.levelAdPosition()
        /**
         * countryIdKey and getSFKey both return this same key from BaseApplication.PlayFlags.
         */
        fun getCountryKey() = BaseApplication.PlayFlags.getCountryKey()
        fun countryIdKey() = getCountryKey()
        fun getSFKey() = getCountryKey()
        fun getSoundEnabledKey() = soundKey()
        fun getHelpFirstRunKey() = helpFirstRunKey()
        fun log(tag: String, msg: String) = Common.log(tag, msg)
        fun logEvent(tag: String, msg: String) = Common.logEvent(tag, msg)
    }
}
