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
import com.meldetro.contest.ViewIds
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

    @get:Rule
    val contestServer = ContestServerRule()

    private val app = ApplicationProvider.getApplicationContext<Common>()

    private fun open(fragmentId: Int, sid: String = "0") = Robolectric.buildActivity(SubMainActivity::class.java,
        Intent(app, SubMainActivity::class.java).putExtra("fragmentId", fragmentId).putExtra("SID", sid).putExtra("SName", "الاقسام"))
        .setup().get()

    @Test
    fun emptySectionListSyncsFromTheServerAndShowsItsSections() {
        val activity = open(Common.levelRequestCode)
        val list = activity.findViewById<RecyclerView>(ViewIds.mRecyclerView)
        waitUntil { list.adapter?.itemCount == 2 }

        val groups = DBAccessHelper.getInstance(app).query("1", Common.playRequestCode)!!
        assertEquals(1, groups.count)
        groups.moveToFirst()
        assertEquals("1", groups.getString(groups.getColumnIndex(DBAccessHelper.groupIdColumn)))
        assertEquals("3", groups.getString(groups.getColumnIndex(DBAccessHelper.thirdShotColumn)))
    }

    @Test
    fun fetchMoreBringsAndUnlocksTheNextGroupOrSaysThereIsNoMore() {
        ContestDataSyncer().syncContest(app, app.apiBaseUrl + "contest/getDataMore", "1", "0", "0")
        val activity = open(Common.playRequestCode, "1")
        val list = activity.findViewById<RecyclerView>(ViewIds.mRecyclerView)
        waitUntil { list.adapter?.itemCount == 1 }
        val fetchMore = activity.findViewById<View>(ViewIds.mFetchMoreLayoutView)
        assertEquals(View.VISIBLE, fetchMore.visibility)

        fetchMore.performClick()
        waitUntil { list.adapter?.itemCount == 2 }
        val unlocked = DBAccessHelper.getInstance(app).openDatabase()!!
            .rawQuery("select count(*) from QSection where SID=1 and GroupID=2 and ExtraField1=1", null)
        assertEquals(3, unlocked.use { it.moveToFirst(); it.getInt(0) })
        waitUntil { list.getChildAt(1) != null }
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("يرجى اكمل المرحلة السابقة", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        fetchMore.performClick()
        val label = activity.findViewById<TextView>(ViewIds.mTextLabelView)
        waitUntil { label.visibility == View.VISIBLE }
        assertEquals(app.getString(StringResources.no_question_available), label.text.toString())
    }

    @Test
    fun offlineAnEmptySectionListSaysThereIsNoConnection() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = open(Common.levelRequestCode)
        val label = activity.findViewById<TextView>(ViewIds.mTextLabelView)
        waitUntil { label.visibility == View.VISIBLE }
        assertEquals(app.getString(StringResources.no_internet_connection), label.text.toString())
    }
}
