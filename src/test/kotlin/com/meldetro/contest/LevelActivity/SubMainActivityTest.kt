package com.meldetro.contest.LevelActivity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.ViewIds
import com.meldetro.contest.a.DBAccessHelper
import com.meldetro.contest.testing.ContestServerRule
import com.meldetro.contest.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
}
