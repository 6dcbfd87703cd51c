/*
 * Robolectric tests that drive the challenge screens against a local contest server from
 * ContestServerRule, whose profiles and challenges maps the tests seed and inspect. Before each
 * test the login manager logs in and profile 2000 gets a name to play against; after each test it
 * logs out. startChallenge goes from the launcher through the challenge list and a section dialog
 * to a play screen with three questions, and answer clicks an answer on the visible page. The
 * tests cover a full challenge, withdrawing and timing out, the result screen before and after
 * both players finish, and logging in from a logged-out state.
 */
package com.meldetro.contest.ChallengeActivity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.facebook.login.LoginManager
import com.meldetro.contest.LauncherActivity.LauncherActivity
import com.meldetro.contest.PlayActivity.NonSwipeableViewPager
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.R
import com.meldetro.contest.testing.ContestServerRule
import com.meldetro.contest.testing.waitUntil
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChallengeTest {

    @get:Rule
    val contestServer = ContestServerRule()

    private val app = ApplicationProvider.getApplicationContext<Common>()

    @Before
    fun logInAgainstAnotherPlayer() {
        LoginManager.getInstance().logInWithReadPermissions(null, listOf("public_profile"))
        // Profile 2000 is the opponent whose name the result screens show.
        contestServer.server.profiles["2000"] = JSONObject().put("Name", "سارة")
    }

    @After
    fun logOut() = LoginManager.getInstance().logOut()

    /**
     * Moves the main looper's clock forward and runs every task that falls due; idle(0) runs only
     * what is due now.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Runs pending posts first, so a startActivity posted by the last click has happened
        // before its intent is read.
        idle(0)
        return Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun startChallenge(): ActivityController<ChallengePlayActivity> {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(R.id.challenge_button).performClick()
        val main = next(launcher, ChallengeMainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The list needs a first row and two choices before that row is clicked.
        waitUntil { list.getChildAt(0) != null && main.choices!!.length() == 2 }
        idle()
        list.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        idle(0)
        // Built by hand from the recorded intent, since Robolectric only records started
        // activities.
        val controller = Robolectric.buildActivity(ChallengePlayActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // The pager's adapter is awaited until it holds three pages.
        waitUntil { controller.get().findViewById<NonSwipeableViewPager>(R.id.mViewPager).adapter?.count == 3 }
        return controller
    }

    private fun ChallengePlayActivity.answer(text: String) {
        // The pager keeps neighbouring pages as children, so the page is found by matching its
        // question text to the question at currentItem.
        val page = findViewById<NonSwipeableViewPager>(R.id.mViewPager).let { pager ->
            (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.findViewById<TextView>(R.id.mWelcomeText1View).text == questions.getJSONObject(pager.currentItem).getString("Question") }
        }
        listOf(R.id.mAnswer1TextView, R.id.mAnswer2TextView, R.id.mAnswer3TextView, R.id.mAnswer4TextView)
            .map { page.findViewById<TextView>(it) }.first { it.text == text }.performClick()
        idle(0)
    }

    @Test
    fun aChallengeIsPlayedAgainstAPlayerOnAChosenSectionToItsResult() {
        val controller = startChallenge()
        val play = controller.get()
        assertEquals("الجغرافيا", play.findViewById<TextView>(R.id.headerText).text.toString())
        val next = play.findViewById<TextView>(R.id.mNextButton)
        // the first page offers Next, once its question is answered
        assertEquals(listOf(View.VISIBLE, false, View.GONE), listOf(next.visibility, next.isEnabled, play.findViewById<View>(R.id.mDoneButton).visibility))
        play.answer("النيل")
        assertTrue(next.isEnabled)
        play.findViewById<View>(R.id.mNextButton).performClick()
        play.answer("الربع الخالي")
        play.answer("الصحراء الكبرى")
        play.findViewById<View>(R.id.mNextButton).performClick()
        play.answer("الرباط")
        play.findViewById<View>(R.id.mDoneButton).performClick()
        // The play screen is paused, as when the result screen covers it, before that screen is
        // built.
        controller.pause()

        val result = next(play, ChallengeScoreResultActivity::class.java)
        waitUntil { contestServer.server.challenges["1"]!!.optBoolean("ADone") }
        // The server holds 25 points for A after these answers.
        assertEquals(25, contestServer.server.challenges["1"]!!.getInt("APoints"))
        waitUntil { result.findViewById<TextView>(R.id.mATotalPointsTextView).text.isNotEmpty() }
        assertEquals("سارة", result.findViewById<TextView>(R.id.mCNameTextView).text.toString())
    }

    private fun positive() = (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()

    @Test
    fun withdrawingOrRunningOutOfTimeEndsTheChallengeAtItsResult() {
        val controller = startChallenge()
        // Kept from the first screen so that, after recreate, the test can check that its timer no
        // longer moves.
        val firstBar = controller.get().findViewById<RoundCornerProgressBar>(R.id.mProgressBarCounter2)
        // a recreated screen shows its questions again, and the old screen's timer stops
        val withdrawn = controller.recreate().get()
        val left = firstBar.progress
        waitUntil { withdrawn.findViewById<NonSwipeableViewPager>(R.id.mViewPager).adapter?.count == 3 }
        assertTrue(withdrawn.supportFragmentManager.fragments.all { it.requireView().findViewById<TextView>(R.id.mWelcomeText1View).text.isNotEmpty() })
        // Two idle seconds leave the old bar's progress where it was.
        idle(2)
        assertEquals(left, firstBar.progress)
        withdrawn.answer("النيل")
        // Back asks to withdraw; confirming finishes the screen and opens the result.
        withdrawn.onBackPressed()
        positive()
        assertTrue(withdrawn.isFinishing)
        assertEquals(ChallengeScoreResultActivity::class.java.name, shadowOf(withdrawn).nextStartedActivity.component!!.className)

        val late = startChallenge().get()
        val bar = late.findViewById<RoundCornerProgressBar>(R.id.mProgressBarCounter2)
        idle(60)
        // Read as milliseconds left, 240000 one minute in means the timer runs out 240 s later, so
        // the next 241 seconds pass its end.
        assertEquals(240000f, bar.progress, 1000f)
        idle(241)
        waitUntil { late.supportFragmentManager.findFragmentByTag("DialogTimeEnd") != null }
        positive()
        assertTrue(late.isFinishing)
    }

    @Test
    fun theResultTellsWinnerFromWaiting() {
        val server = contestServer.server
        server.profiles[LoginManager.LOCAL_USER_ID] = JSONObject().put("Name", "Player 1000")
        // The local user is C and finished with 30 points; A, profile 2000, has 10 and is not done
        // yet.
        server.challenges["1"] = JSONObject().put("ChallengeID", "1").put("A", "2000").put("C", LoginManager.LOCAL_USER_ID).put("SID", "1")
            .put("APoints", 10).put("CPoints", 30).put("CDone", true)
        // Each call builds a fresh result screen, waits for the C name to load, then runs three
        // more seconds of posts.
        fun result() = Robolectric.buildActivity(ChallengeScoreResultActivity::class.java, Intent(app, ChallengeScoreResultActivity::class.java)
            .putExtra("ChallengeID", "1")).setup().get().also { r -> waitUntil { r.findViewById<TextView>(R.id.mCNameTextView).text.isNotEmpty() }; idle(3) }
        fun ChallengeScoreResultActivity.waitingAndCup() = listOf(R.id.mWaitingImageView, R.id.mWinnerImageView).map { findViewById<View>(it).visibility }
        // Before A finishes, the waiting image shows and the cup is hidden.
        val waiting = result()
        assertEquals("سارة", waiting.findViewById<TextView>(R.id.mCNameTextView).text.toString())
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), waiting.waitingAndCup())

        // Once A is done, the result screen shows the local player's name and 30 points, and the
        // cup replaces the waiting image.
        server.challenges["1"]!!.put("ADone", true)
        val won = result()
        assertEquals("Player 1000", won.findViewById<TextView>(R.id.mCNameTextView).text.toString())
        assertEquals("30", won.findViewById<TextView>(R.id.mCTotalPointsTextView).text.toString())
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), won.waitingAndCup())
    }

    @Test
    fun loggedOutTheLoginSheetLogsInAndRegistersThePlayer() {
        // When logged out, the challenge list opens a login bottom sheet; its login text registers
        // the local user's profile with the server.
        LoginManager.getInstance().logOut()
        Robolectric.buildActivity(ChallengeMainActivity::class.java).setup()
        waitUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mLoginTextView).performClick()
        waitUntil { contestServer.server.profiles.containsKey(LoginManager.LOCAL_USER_ID) }
        assertEquals("Player 1000", contestServer.server.profiles[LoginManager.LOCAL_USER_ID]!!.getString("Name"))
    }
}
