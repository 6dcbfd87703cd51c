/*
 * Robolectric tests that feed data messages to the messaging service and follow each resulting
 * notification to the dialog screen or activity it opens. notify records the notifications already
 * posted, delivers the message, and returns the intent inside the content intent of the one new
 * notification. dialog builds GCMDialogActivity from that intent. A final test checks that a new
 * token reaches the test server's registrations.
 */
package com.meldetro.contest.GCM

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.meldetro.contest.ChallengeActivity.ChallengeMainActivity
import com.meldetro.contest.R
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.testing.ContestServerRule
import com.meldetro.contest.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @get:Rule
    val contestServer = ContestServerRule()

    private val app = ApplicationProvider.getApplicationContext<Common>()
    /**
     * One service instance handles every message within a test method.
     */
    private val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    private fun notify(vararg data: Pair<String, String>): Intent {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val before = shadowOf(manager).allNotifications
        service.onMessageReceived(RemoteMessage(mapOf(*data), null))
        // Comparing with the earlier list picks the notification this message added, since earlier
        // notifications in the same test stay posted.
        val notification = shadowOf(manager).allNotifications.first { it !in before }
        return shadowOf(notification.contentIntent).savedIntent
    }

    private fun dialog(intent: Intent) = Robolectric.buildActivity(GCMDialogActivity::class.java, intent).setup().get()

    @Test
    fun aDataMessageBecomesANotificationThatOpensTheMessageDialog() {
        val intent = notify("type" to "M", "title" to "مسابقة جديدة", "message" to "أسئلة جديدة في التاريخ",
            "btn_title" to "افتح", "btn_action" to "www.example.org")
        val dialog = dialog(intent)
        assertEquals("أسئلة جديدة في التاريخ", dialog.findViewById<TextView>(R.id.details_text).text.toString())
        val ok = dialog.findViewById<TextView>(R.id.ok)
        assertEquals("افتح", ok.text.toString())
        ok.performClick()
        assertEquals("http://www.example.org", shadowOf(dialog).nextStartedActivity.dataString)
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun theMessageTypeDecidesTheButtonsAndTheScreen() {
        // Type U labels the OK button with the install string and opens the store page for the
        // app's package.
        val install = dialog(notify("type" to "U", "title" to "تحديث", "message" to "نسخة جديدة"))
        assertEquals(app.getString(R.string.install), install.findViewById<TextView>(R.id.ok).text.toString())
        install.findViewById<View>(R.id.ok).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.meldetro.contest", shadowOf(install).nextStartedActivity.dataString)

        val help = dialog(notify("type" to "H", "title" to "مساعدة", "message" to "شرح"))
        // Type H hides the cancel button.
        assertEquals(View.GONE, help.findViewById<View>(R.id.cancel).visibility)

        val challenge = notify("type" to "C", "title" to "تحدٍّ", "message" to "لديك تحدٍّ جديد")
        // Type C skips the dialog: the notification opens the challenge list directly.
        assertEquals(ChallengeMainActivity::class.java.name, challenge.component!!.className)
    }

    @Test
    fun aNewTokenIsRegisteredWithTheServer() {
        service.onNewToken("token-1")
        // The registration reaches the server after onNewToken returns, so the test waits until
        // the server has recorded the token under regid.
        waitUntil { contestServer.server.registrations.isNotEmpty() }
        assertEquals("token-1", contestServer.server.registrations[0]["regid"])
    }
}
