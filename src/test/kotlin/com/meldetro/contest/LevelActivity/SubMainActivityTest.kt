/*
 * Exercises SubMainActivity, which lists either the sections or one section's groups, as chosen by
 * its fragmentId extra, against the local contest API that ContestServerRule serves. open() builds
 * the activity from the same extras a caller passes (fragmentId, SID, SName). waitUntil polls
 * until the data reaches the RecyclerView, because it arrives asynchronously. The tests share
 * state through the app database: ContestDataSyncer writes sections, groups and QSection rows into
 * it, and the assertions read those rows back with raw queries. Offline runs are simulated by
 * clearing the shadow ConnectivityManager's active network.
 */
package com.meldetro.contest.LevelActivity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.R
import com.meldetro.contest.a.DBAccessHelper
import com.meldetro.contest.network.ContestDataSyncer
import com.meldetro.contest.testing.ContestServerRule
import com.meldetro.contest.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubMainActivityTest {

    /**
     * The rule serves the API for each test. Its server object is also edited directly to change
     * what later requests return.
     */
    @get:Rule
    val contestServer = ContestServerRule()

    private val app = ApplicationProvider.getApplicationContext<Common>()

    private fun open(fragmentId: Int, sid: String = "0") = Robolectric.buildActivity(SubMainActivity::class.java,
        Intent(app, SubMainActivity::class.java).putExtra("fragmentId", fragmentId).putExtra("SID", sid).putExtra("SName", "الاقسام"))
        .setup().get()

    @Test
    fun emptySectionListSyncsFromTheServerAndShowsItsSections() {
        val activity = open(Common.levelRequestCode)
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The list starts empty, so two items can only come from the sections the screen synced
        // from the rule's server.
        waitUntil { list.adapter?.itemCount == 2 }

        val groups = open(Common.playRequestCode, "1").findViewById<RecyclerView>(R.id.mRecyclerView)
        // The row view is awaited as well, because the adapter count changes before the row is
        // laid out and bound.
        waitUntil { groups.adapter?.itemCount == 1 && groups.getChildAt(0) != null }
        // After the sync, the first group holds 3 questions and none is answered, so the row reads
        // 0/3 under its title.
        assertEquals(listOf("المجموعة 1", "0/3"), listOf(R.id.listViewTitleText, R.id.numberText)
            .map { groups.getChildAt(0).findViewById<TextView>(it).text.toString() })

        // a server without sections syncs nothing, and without an error
        contestServer.server.sections.let { while (it.length() > 0) it.remove(0) }
        // syncContest reports false for a response with no sections, so an empty result counts as
        // nothing synced.
        assertEquals(false, ContestDataSyncer().syncContest(app, app.apiBaseUrl + "contest/getDataMore", "1", "0", "0"))
    }

    @Test
    fun fetchMoreBringsAndUnlocksTheNextGroupOrSaysThereIsNoMore() {
        // Syncing first means the screen loads exactly one group from the database, leaving the
        // fetch-more footer a further group to request.
        ContestDataSyncer().syncContest(app, app.apiBaseUrl + "contest/getDataMore", "1", "0", "0")
        val activity = open(Common.playRequestCode, "1")
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { list.adapter?.itemCount == 1 }
        val fetchMore = activity.findViewById<View>(R.id.mFetchMoreLayoutView)
        assertEquals(View.VISIBLE, fetchMore.visibility)

        // One fetch appends group 2 to the list and stores its questions.
        fetchMore.performClick()
        waitUntil { list.adapter?.itemCount == 2 }
        // ExtraField1=1 on group 2's rows marks them as fetched here. All 3 of its questions must
        // carry it for the count to be 3.
        val unlocked = DBAccessHelper.getInstance(app).openDatabase()!!
            .rawQuery("select count(*) from QSection where SID=? and GroupID=? and ExtraField1=?", arrayOf("1", "2", "1"))
        assertEquals(3, unlocked.use { it.moveToFirst(); it.getInt(0) })
        waitUntil { list.getChildAt(1) != null }
        // Group 2 is tapped while group 1 is still unanswered. The screen answers with a snackbar
        // and starts no activity.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The snackbar's text view exists only after the looper has run, hence the poll.
        waitUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("يرجى اكمل المرحلة السابقة", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // A second fetch finds nothing further on the server, so the label becomes visible with
        // no_question_available.
        fetchMore.performClick()
        val label = activity.findViewById<TextView>(R.id.mTextLabelView)
        waitUntil { label.visibility == View.VISIBLE }
        assertEquals(app.getString(StringResources.no_question_available), label.text.toString())

        // group 1 answered to its end: the list shows it done, then group 2 open
        DBAccessHelper.getInstance(app).openDatabase()!!.execSQL("update QSection set QSState=1 where SID=? and GroupID=?", arrayOf<Any>(1, 1))
        // A fresh activity re-reads the database and sees the direct QSState update. Group 1 now
        // counts 3/3 and group 2 stays at 0/3, but its tap now starts an activity.
        val after = open(Common.playRequestCode, "1")
        val rows = after.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { rows.adapter?.itemCount == 2 && rows.getChildAt(1) != null }
        assertEquals(listOf("3/3", "0/3"), (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.numberText).text.toString() })
        rows.getChildAt(1).performClick()
        // peekNextStartedActivity leaves the intent in place; only the fact that an activity was
        // started is checked.
        waitUntil { shadowOf(after).peekNextStartedActivity() != null }
    }

    @Test
    fun offlineAnEmptySectionListSaysThereIsNoConnection() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network and nothing synced yet, the empty list explains that there is no
        // connection instead of showing sections.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = open(Common.levelRequestCode)
        val label = activity.findViewById<TextView>(R.id.mTextLabelView)
        waitUntil { label.visibility == View.VISIBLE }
        assertEquals(app.getString(StringResources.no_internet_connection), label.text.toString())
    }
}
