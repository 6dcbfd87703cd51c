/*
 * Plays a question group in PlayActivity: opening it from the group list, answering, hints,
 * sharing and the result screen. @Before syncs the contest from ContestServerRule's server, so SID
 * 1 has group 1 with three questions. openFirstGroup() follows the same route as a user through
 * SubMainActivity, checks the row's answered/total count on the way, and keeps the
 * ActivityController so a test can recreate the screen. answer() taps an answer by its text.
 * storedPoints() reads a question's QSResult back, which is how the tests see what each answer
 * saved.
 */
package com.meldetro.contest.PlayActivity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meldetro.contest.BetweenGameScore.BetweenGameScoreActivity
import com.meldetro.contest.LevelActivity.SubMainActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.R
import com.meldetro.contest.a.DBAccessHelper
import com.meldetro.contest.network.ContestDataSyncer
import com.meldetro.contest.testing.ContestServerRule
import com.meldetro.contest.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class PlayActivityTest {

    @get:Rule
    val contestServer = ContestServerRule()

    private val app = ApplicationProvider.getApplicationContext<Common>()
    /**
     * Assigned by openFirstGroup, and valid only after it has run.
     */
    private lateinit var controller: ActivityController<PlayActivity>

    @Before
    fun syncSections() {
        ContestDataSyncer().syncContest(app, app.apiBaseUrl + "contest/getDataMore", "1", "0", "0")
    }

    private fun openFirstGroup(answered: String = "0/3"): PlayActivity {
        val groups = Robolectric.buildActivity(SubMainActivity::class.java, Intent(app, SubMainActivity::class.java)
            .putExtra("fragmentId", Common.playRequestCode).putExtra("SID", "1").putExtra("SName", "التاريخ")).setup().get()
        val list = groups.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { list.adapter?.itemCount == 1 && list.getChildAt(0) != null }
        assertEquals(answered, list.getChildAt(0).findViewById<TextView>(R.id.numberText).text.toString())
        list.getChildAt(0).performClick()
        waitUntil { shadowOf(groups).peekNextStartedActivity() != null }
        controller = Robolectric.buildActivity(PlayActivity::class.java, shadowOf(groups).nextStartedActivity).setup()
        val play = controller.get()
        // runCatching absorbs a pager adapter or fragment that isn't ready yet; the poll ends once
        // page 0 has a view.
        waitUntil { runCatching { play.pagerAdapter.getFragmentAt(0)?.view }.getOrNull() != null }
        return play
    }

    /**
     * Matching by displayed text makes the answer's slot irrelevant. first() throws if no answer
     * shows that text.
     */
    private fun PlayActivity.answer(page: Int, text: String) {
        val view = pagerAdapter.getFragmentAt(page)!!.view!!
        listOf(R.id.mAnswer1TextView, R.id.mAnswer2TextView, R.id.mAnswer3TextView, R.id.mAnswer4TextView)
            .map { view.findViewById<TextView>(it) }.first { it.text == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun storedPoints(qid: String): Int {
        val c = DBAccessHelper.getInstance(app).openDatabase()!!.rawQuery("select QSResult from QSection where QID=?", arrayOf(qid))
        return c.use { it.moveToFirst(); it.getInt(0) }
    }

    @Test
    fun aGroupIsPlayedQuestionByQuestionAndEachAnswerIsSaved() {
        val play = openFirstGroup()
        val next = play.findViewById<TextView>(R.id.mNextButtonView)
        // the first page offers Next, once its question is answered
        assertEquals(listOf(View.VISIBLE, false, View.GONE), listOf(next.visibility, next.isEnabled, play.findViewById<View>(R.id.mDoneButtonView).visibility))

        // A wrong answer and then the right one: the second try is worth 5 points, which is stored
        // for question 101 and shown in the total.
        play.answer(0, "132 هـ")
        play.answer(0, "92 هـ")
        assertTrue(next.isEnabled)
        waitUntil { storedPoints("101") == 5 }
        assertEquals("النقاط 5", play.findViewById<TextView>(R.id.mTotalPointsView).text.toString())
        // recreated, the screen stays on the page it was left on
        next.performClick()
        // recreate() rebuilds the activity inside the same controller, so `again` replaces play
        // from here on.
        val again = controller.recreate().get()
        waitUntil { runCatching { again.pagerAdapter.getFragmentAt(1)?.view }.getOrNull() != null }
        assertEquals(1, again.findViewById<NonSwipeableViewPager>(R.id.mPagerView).currentItem)

        // left after its first question, the group resumes with the helps that its first question gives
        openFirstGroup("1/3")
        assertEquals(2, app.screenState)
    }

    @Test
    fun aSingleQuestionGroupOffersDoneOnItsFirstPageOnceAnswered() {
        // Total "1" makes the group one question long, so page 0 is also the last page.
        val play = Robolectric.buildActivity(PlayActivity::class.java, Intent(app, PlayActivity::class.java).putExtra("fragmentId", Common.playFragmentId)
            .putExtra("SID", "1").putExtra("GroupID", "1").putExtra("Total", "1")).setup().get()
        waitUntil { play.pagerAdapter.getFragmentAt(0)?.view != null }
        val done = play.findViewById<TextView>(R.id.mDoneButtonView)
        // On the last page Next is hidden and Done is shown instead, disabled until an answer is
        // given.
        assertEquals(listOf(View.GONE, View.VISIBLE, false), listOf(play.findViewById<View>(R.id.mNextButtonView).visibility, done.visibility, done.isEnabled))
        play.answer(0, "92 هـ")
        assertTrue(done.isEnabled)
    }

    @Test
    fun pointsFallTenFiveOneZeroWithWrongTriesAndTheResultScreenCountsThem() {
        val play = openFirstGroup()
        play.answer(0, "92 هـ")
        play.findViewById<TextView>(R.id.mNextButtonView).performClick()
        waitUntil { play.pagerAdapter.getFragmentAt(1)?.view != null }
        // Question 102 takes three tries and earns 1 point. Question 103 takes four tries below
        // and earns 0.
        listOf("هارون الرشيد", "المأمون", "أبو جعفر المنصور").forEach { play.answer(1, it) }
        play.findViewById<TextView>(R.id.mNextButtonView).performClick()
        waitUntil { play.pagerAdapter.getFragmentAt(2)?.view != null }
        listOf("بغداد", "القاهرة", "قرطبة", "دمشق").forEach { play.answer(2, it) }
        // 10, 1 and 0 are the first-, third- and fourth-try values, after 5 for a second try.
        waitUntil { storedPoints("101") == 10 && storedPoints("102") == 1 && storedPoints("103") == 0 }

        play.findViewById<TextView>(R.id.mDoneButtonView).performClick()
        val result = Robolectric.buildActivity(BetweenGameScoreActivity::class.java, shadowOf(play).nextStartedActivity).setup().get()
        waitUntil { result.findViewById<TextView>(R.id.mPointsTextView).text.isNotEmpty() }
        // The result screen shows 10 + 1 + 0 = 11 points over 3 questions. It counts one question
        // each at the first, third and fourth try and none at the second.
        assertEquals(listOf("11", "3", "1", "0", "1", "1"), listOf(R.id.mPointsTextView, R.id.mNOAQTextView, R.id.mFirstShotTextView,
            R.id.mSecondShotTextView, R.id.mThirdShotTextView, R.id.mForthShotTextView).map { result.findViewById<TextView>(it).text.toString() })
    }

    /**
     * Counts the answer views still enabled on page 0, since a hint disables the ones it removes.
     */
    private fun answersLeft(play: PlayActivity) = play.pagerAdapter.getFragmentAt(0)!!.view!!.let { page ->
        listOf(R.id.mAnswer1TextView, R.id.mAnswer2TextView, R.id.mAnswer3TextView, R.id.mAnswer4TextView)
            .count { page.findViewById<TextView>(it).isEnabled }
    }

    @Test
    fun aHintRemovesTwoWrongAnswersAndSpendsAHelpUntilNoneAreLeft() {
        val play = openFirstGroup()
        // Opens HintActivity from the hint button and picks the option in help_container_2, the
        // one that removes two answers here.
        fun hint(): HintActivity {
            play.findViewById<View>(R.id.mHintButtonView).performClick()
            val hint = Robolectric.buildActivity(HintActivity::class.java, shadowOf(play).nextStartedActivity).setup().get()
            hint.findViewById<View>(R.id.help_container_2).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return hint
        }

        // A hint that succeeds closes its screen, leaves 2 of the 4 answers enabled and lowers the
        // section's HelpCount to 1.
        assertTrue(hint().isFinishing)
        assertEquals(2, answersLeft(play))
        val helps = DBAccessHelper.getInstance(app).openDatabase()!!.rawQuery("select HelpCount from Sections where SID=?", arrayOf("1"))
        assertEquals(1, helps.use { it.moveToFirst(); it.getInt(0) })

        // The second hint uses the last help, so the third finds none. The hint screen then stays
        // open with a dialog saying there are not enough helps.
        hint()
        val noHelpLeft = hint()
        assertFalse(noHelpLeft.isFinishing)
        assertEquals(app.getString(StringResources.you_dont_have_enough_help),
            (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.toString())
    }

    private fun shareTarget(packageName: String, activityName: String) {
        // Registers one more activity that resolves a text/plain ACTION_SEND, which adds to the
        // share targets the package manager reports.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { this.packageName = packageName; name = activityName } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), info)
    }

    @Test
    fun sharingGoesStraightToTheOnlyTargetOrOffersThePicker() {
        shareTarget("com.whatsapp", "com.whatsapp.ContactPicker")
        val play = openFirstGroup()
        // With a single target, the share intent goes straight to that package and carries the
        // question text in EXTRA_TEXT.
        play.findViewById<View>(R.id.mShareButtonView).performClick()
        val sent = shadowOf(play).nextStartedActivity
        assertEquals("com.whatsapp", sent.component!!.packageName)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("في أي عام فُتحت الأندلس؟"))

        // A second target makes the app show its own bottom-sheet picker instead.
        shareTarget("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail")
        play.findViewById<View>(R.id.mShareButtonView).performClick()
        val picker = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
        // The picker's list is measured and laid out by hand so it has a size under Robolectric
        // before its 2 targets are counted.
        picker.measure(0, 0); picker.layout(0, 0, 1000, 1000)
        assertEquals(2, picker.adapter!!.itemCount)
    }
}
