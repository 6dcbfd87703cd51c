/*
 * Drives the launcher screen and checks three things: the preference flags it writes at start-up,
 * the TRIAL flag it derives from the billing service's answer, and how the score buttons behave
 * with no network. Each test launches a fresh activity through launch(). Billing state is set and
 * cleared through static calls on InAppBillingService, so the @After hook resets it. Without that
 * reset, a purchase or an unavailable flag set in one test would carry into the next.
 */
package com.meldetro.contest.LauncherActivity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.android.vending.billing.InAppBillingService
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    /**
     * Robolectric's application is the app's own Common class, which holds the sharedPreferences
     * and apiKey the tests read and write.
     */
    private val app = ApplicationProvider.getApplicationContext<Common>()

    /**
     * setup() runs the activity through create, start and resume. The idle() then runs whatever
     * was posted to the main looper during that, so results delivered back to the main thread are
     * applied before the caller asserts.
     */
    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @After
    fun resetBilling() = InAppBillingService.reset()

    @Test
    fun startShowsTheMenuAndKeepsTheTrialWhenBillingAnswersUnpaid() {
        val activity = launch()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.new_button).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.challenge_button).visibility)
        // Each getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the assertion instead of passing by accident.
        assertFalse(app.sharedPreferences.getBoolean("FirstRun", true))
        assertTrue(app.sharedPreferences.getBoolean("TRIAL", false))

        activity.findViewById<View>(R.id.exit_button).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPurchaseEndsTheTrialOnlyWhenBillingCanBeReached() {
        // A purchase registered under the app's apiKey makes billing report the user as paid, so
        // this launch clears TRIAL.
        InAppBillingService.addPurchase(app.apiKey, 1L)
        launch()
        assertFalse(app.sharedPreferences.getBoolean("TRIAL", true))

        // With billing unreachable, TRIAL is set back to true even though the purchase is still
        // registered, so an unanswered check ends up like an unpaid one.
        InAppBillingService.setAvailable(false)
        launch()
        assertTrue(app.sharedPreferences.getBoolean("TRIAL", false))
    }

    @Test
    fun offlineTheScoreButtonsShowAToastAndOpenNothing() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the default network and the active NetworkInfo are cleared, so whichever the
        // activity consults reports no connection.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = launch()

        activity.findViewById<View>(R.id.level_button).performClick()

        assertEquals("يرجى الاتصال بالانترنت لتحديد مستواك", ShadowToast.getTextOfLatestToast())
        // Nothing is started, so the tap ends at the toast.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
