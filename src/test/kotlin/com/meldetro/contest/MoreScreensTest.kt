/*
 * Walks the secondary screens: the games list, the settings pages, the about dialog and the
 * premium purchase dialog. fromLauncher() taps a launcher button and builds the target from the
 * intent that tap started, so each screen opens with the launcher's own extras. Two
 * SettingsActivity extensions check the settings pages. page() returns the fragment in
 * R.id.content_frame. tap() clicks a preference by key and idles the looper so the resulting
 * fragment change has run. Billing state is reset after each test, because the premium tests
 * register a purchase and turn availability off.
 */
package com.meldetro.contest

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.vending.billing.InAppBillingService
import com.meldetro.contest.LauncherActivity.LauncherActivity
import com.meldetro.contest.SettingActivity.AboutPreferenceFragment
import com.meldetro.contest.SettingActivity.InfoSettingsFragment
import com.meldetro.contest.SettingActivity.MainSettingsFragment
import com.meldetro.contest.SettingActivity.SettingsActivity
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.testing.ContestServerRule
import com.meldetro.contest.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreScreensTest {

    @get:Rule
    val contestServer = ContestServerRule()

    private val app = ApplicationProvider.getApplicationContext<Common>()

    @After
    fun resetBilling() = InAppBillingService.reset()

    private fun <T : Activity> fromLauncher(button: Int, type: Class<T>): T {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(button).performClick()
        return Robolectric.buildActivity(type, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    @Test
    fun ourGamesListsTheServersGamesAndOpensTheTappedOnesStorePage() {
        val games = fromLauncher(R.id.our_game_button, OurGamesActivity::class.java)
        val list = games.findViewById<RecyclerView>(R.id.browser_sub_list_view)
        waitUntil { list.getChildAt(1) != null }
        // A further second on the main looper's clock lets delayed work after binding finish
        // before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        list.getChildAt(1).performClick()
        // Tapping row 1 starts a view intent whose data is that game's store page, compared in
        // full.
        assertEquals("https://play.google.com/store/apps/details?id=com.meldetro.citycontest", shadowOf(games).nextStartedActivity.dataString)
    }

    /**
     * The cast yields null only when the container holds no fragment.
     */
    private fun SettingsActivity.page() = supportFragmentManager.findFragmentById(R.id.content_frame) as PreferenceFragmentCompat?

    private fun SettingsActivity.tap(key: String) {
        // Both lookups are asserted non-null, so a wrong key fails here instead of silently
        // clicking nothing.
        page()!!.findPreference<Preference>(key)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsStoreTheSoundSwitchAndBackStepsUpOnePageAtATime() {
        val settings = fromLauncher(R.id.setting_button, SettingsActivity::class.java)
        settings.tap("preference_key_sound")
        // The false default rules out a missing key: one tap stored false for sound.
        assertFalse(app.sharedPreferences.getBoolean(Common.soundKey(), true))

        // Main, then About, Info and Credits: each tap pushes a page, so the three back presses
        // below must reveal Info, About and Main in that order.
        settings.tap("preference_key_about")
        settings.tap("preference_key_info")
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.content_frame) is InfoSettingsFragment)
        settings.tap("preference_key_credits")
        listOf(InfoSettingsFragment::class.java, AboutPreferenceFragment::class.java,
            MainSettingsFragment::class.java).forEach {
            settings.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(it, settings.supportFragmentManager.findFragmentById(R.id.content_frame)!!.javaClass)
        }
        // A fourth back press, made from the main page, finishes the activity.
        settings.onBackPressed()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun theSettingsPageSurvivesRecreation() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        controller.get().tap("preference_key_about")
        controller.get().tap("preference_key_info")
        // recreate() destroys and rebuilds the activity. The saved fragment state must bring back
        // the Info page rather than the main one.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().page() is InfoSettingsFragment)
    }

    @Test
    fun theAboutDialogOpensTheWebsiteAndCloses() {
        val about = Robolectric.buildActivity(DialogAboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.app_logo_container).performClick()
        // Tapping the logo opens the studio's website, and the dismiss text then closes the
        // dialog.
        assertEquals("http://www.studio.example", shadowOf(about).nextStartedActivity.dataString)
        about.findViewById<View>(R.id.dismiss_text).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun premiumShowsThePriceAndBuyingLeavesTheTrialOn() {
        val premium = fromLauncher(R.id.premiumButton, PurchaseDialogActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // The price shown is the one the billing service reports for the one-year subscription.
        assertEquals("US$2.99", premium.findViewById<TextView>(R.id.mOneYearSubscriptPriceTextView).text.toString())

        premium.findViewById<View>(R.id.mOneYearSubscriptionView).performClick()
        // Buying fails here with unable_to_purchase, so TRIAL stays true.
        assertEquals(app.getString(StringResources.unable_to_purchase), ShadowToast.getTextOfLatestToast())
        assertTrue(app.sharedPreferences.getBoolean("TRIAL", false))
    }

    @Test
    fun premiumShowsTheSubscriptionOrTheStoreBeingUnreachable() {
        // With a purchase registered, the dialog shows the subscription date view and clears
        // TRIAL.
        InAppBillingService.addPurchase(app.apiKey, 1_000_000_000_000L)
        val subscribed = Robolectric.buildActivity(PurchaseDialogActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, subscribed.findViewById<View>(R.id.mOneYearSubscriptDateView).visibility)
        assertFalse(app.sharedPreferences.getBoolean("TRIAL", true))

        // With billing unreachable, the dialog toasts that the store can't be reached and finishes
        // itself.
        InAppBillingService.setAvailable(false)
        val unreachable = Robolectric.buildActivity(PurchaseDialogActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(StringResources.unable_to_reach_google_play), ShadowToast.getTextOfLatestToast())
        assertTrue(unreachable.isFinishing)
    }
}
