package com.meldetro.contest.LauncherActivity

import android.view.View
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    @Test
    fun startShowsTheMenuAndKeepsTheTrialWhenBillingAnswersUnpaid() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.new_button).visibility)
        val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext<Common>())
        assertFalse(prefs.getBoolean("FirstRun", true))
        assertTrue(prefs.getBoolean("TRIAL", false))
    }
}
