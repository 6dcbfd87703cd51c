package com.meldetro.contest.PlayActivity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meldetro.contest.BetweenGameScore.BetweenGameScoreActivity
import com.meldetro.contest.LevelActivity.SubMainActivity
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.ViewIds
import com.meldetro.contest.a.DBAccessHelper
import com.meldetro.contest.network.ContestDataSyncer
import com.meldetro.contest.testing.ContestServerRule
import com.meldetro.contest.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayActivityTest {

    @get:Rule
    val contestServer = ContestServerRule()

    private val app = ApplicationProvider.getApplicationContext<Common>()

    @Before
    fun syncSections() {
        ContestDataSyncer().syncContest(app, app.apiBaseUrl + "contest/getDataMore", "1", "0", "0")
    }

    private fun openFirstGroup(): PlayActivity {
        val groups = Robolectric.buildActivity(SubMainActivity::class.java, Intent(app, SubMainActivity::class.java)
            .putExtra("fragmentId", Common.playRequestCode).putExtra("SID", "1").putExtra("SName", "التاريخ")).setup().get()
        val list = groups.findViewById<RecyclerView>(ViewIds.mRecyclerView)
        waitUntil { list.adapter?.itemCount == 1 && list.getChildAt(0) != null }
        assertEquals("0/3", list.getChildAt(0).findViewById<TextView>(ViewIds.numberText).text.toString())
        list.getChildAt(0).performClick()
        waitUntil { shadowOf(groups).peekNextStartedActivity() != null }
        val play = Robolectric.buildActivity(PlayActivity::class.java, shadowOf(groups).nextStartedActivity).setup().get()
        waitUntil { play.pagerAdapter.getFragmentAt(0)?.view != null }
        return play
    }

    private fun PlayActivity.answer(page: Int, text: String) {
        val view = pagerAdapter.getFragmentAt(page)!!.view!!
        listOf(ViewIds.mAnswer1TextView, ViewIds.mAnswer2TextView, ViewIds.mAnswer3TextView, ViewIds.mAnswer4TextView)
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

        play.answer(0, "132 هـ")
        play.answer(0, "92 هـ")
        waitUntil { storedPoints("101") == 5 }
        assertEquals("النقاط 5", play.findViewById<TextView>(ViewIds.mTotalPointsView).text.toString())
    }

    @Test
    fun pointsFallTenFiveOneZeroWithWrongTriesAndTheResultScreenCountsThem() {
        val play = openFirstGroup()
        play.answer(0, "92 هـ")
        play.findViewById<TextView>(ViewIds.mNextButtonView).performClick()
        waitUntil { play.pagerAdapter.getFragmentAt(1)?.view != null }
        listOf("هارون الرشيد", "المأمون", "أبو جعفر المنصور").forEach { play.answer(1, it) }
        play.findViewById<TextView>(ViewIds.mNextButtonView).performClick()
        waitUntil { play.pagerAdapter.getFragmentAt(2)?.view != null }
        listOf("بغداد", "القاهرة", "قرطبة", "دمشق").forEach { play.answer(2, it) }
        waitUntil { storedPoints("101") == 10 && storedPoints("102") == 1 && storedPoints("103") == 0 }

        play.findViewById<TextView>(ViewIds.mDoneButtonView).performClick()
        val result = Robolectric.buildActivity(BetweenGameScoreActivity::class.java, shadowOf(play).nextStartedActivity).setup().get()
        waitUntil { result.findViewById<TextView>(ViewIds.mPointsTextView).text.isNotEmpty() }
        assertEquals(listOf("11", "3", "1", "0", "1", "1"), listOf(ViewIds.mPointsTextView, ViewIds.mNOAQTextView, ViewIds.mFirstShotTextView,
            ViewIds.mSecondShotTextView, ViewIds.mThirdShotTextView, ViewIds.mForthShotTextView).map { result.findViewById<TextView>(it).text.toString() })
    }
}
