/*
 * Covers the scoreboard screens. MainScoreActivity has a country spinner and a list of boards.
 * ScoreActivity shows one board, chosen by its Flag and ID extras. LevelMeasurementActivity sums
 * up the player's results per section. Data comes from ContestServerRule's server and from
 * QSection rows that answerFirstGroups() marks as answered. Navigation is followed through next(),
 * which builds the next activity from the intent the current one started, so each screen gets
 * exactly the extras its caller sent. The @After hook logs out so that a login made in one test
 * does not carry into another.
 */
package com.meldetro.contest.LevelMeasurementActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import java.time.Duration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.facebook.login.LoginManager
import com.jaredrummler.materialspinner.MaterialSpinner
import com.meldetro.contest.LauncherActivity.LauncherActivity
import com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity.MainScoreActivity
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.ScoreActivity
import com.meldetro.contest.R
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Utils.PlayFlags
import com.meldetro.contest.a.DBAccessHelper
import com.meldetro.contest.network.ContestDataSyncer
import com.meldetro.contest.testing.ContestServerRule
import com.meldetro.contest.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScoresTest {

    @get:Rule
    val contestServer = ContestServerRule()

    private val app = ApplicationProvider.getApplicationContext<Common>()

    @After
    fun logOut() = LoginManager.getInstance().logOut()

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.browser_sub_list_view)

    /**
     * A RecyclerView binds holders only for positions it has laid out. The row is scrolled to
     * first, and its holder is polled until it exists.
     */
    private fun row(activity: Activity, position: Int): View {
        val list = list(activity)
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Idling first lets the click's startActivity run. nextStartedActivity then removes that
     * intent, so each started intent can be followed only once.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()
    }

    /**
     * Marks questions 101, 102 and 201 answered with 10 points each, so the synced data has known
     * totals: 3 × 10 = 30 overall.
     */
    private fun answerFirstGroups() {
        ContestDataSyncer().syncContest(app, app.apiBaseUrl + "contest/getDataMore", "1", "0", "0")
        DBAccessHelper.getInstance(app).openDatabase()!!.execSQL("update QSection set QSState=?, QSResult=? where QID in (?, ?, ?)", arrayOf<Any>(1, 10, 101, 102, 201))
    }

    @Test
    fun theGlobalScoreListsTheServersBoardsAndCountriesAndOpensABoard() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(R.id.score_button).performClick()
        val main = next(launcher, MainScoreActivity::class.java)
        // The list fills asynchronously; 5 rows is what the rule's server produces for the global
        // screen.
        waitUntil { list(main).adapter?.itemCount == 5 }
        // The spinner's first entry is an empty string, followed by the three countries the server
        // returns.
        assertEquals(listOf("", "السعودية", "مصر", "المغرب"), main.findViewById<MaterialSpinner>(R.id.country_list).getItems<String>())

        // Row 3 opens a board whose list holds 2 rows, and the second row's title is checked.
        row(main, 3).performClick()
        val board = next(main, ScoreActivity::class.java)
        waitUntil { list(board).adapter?.itemCount == 2 }
        assertEquals("الجغرافيا", row(board, 1).findViewById<TextView>(R.id.listViewTitleText).text.toString())
    }

    @Test
    fun aSectionRowOpensItsBoardUnderTheChildFlag() {
        // With the SG flag the screen lists sections. A tap forwards fragmentId 1, the row's ID
        // "1", and the flag extended to SGS.
        val sections = Robolectric.buildActivity(ScoreActivity::class.java, Intent(app, ScoreActivity::class.java)
            .putExtra("fragmentId", 2).putExtra("Flag", "SG").putExtra("Help", "").putExtra("Title", "ترتيب الأقسام")).setup().get()
        row(sections, 0).performClick()
        val intent = shadowOf(sections).nextStartedActivity
        assertEquals(listOf("1", "1", "SGS"), listOf(intent.getIntExtra("fragmentId", 0).toString(), intent.getStringExtra("ID"), intent.getStringExtra("Flag")))
    }

    @Test
    fun aChosenCountryIsSentWithTheScoresUploadedAfterALogin() {
        answerFirstGroups()
        val main = Robolectric.buildActivity(MainScoreActivity::class.java, Intent(app, MainScoreActivity::class.java)
            .putExtra("More", Common.scoreGlobalId).putExtra("Title", "الترتيب العام")).setup().get()
        // The spinner is filled only once the countries arrive, so its 4 entries (empty plus three
        // countries) are awaited before choosing one.
        waitUntil { main.findViewById<MaterialSpinner>(R.id.country_list).getItems<String>()?.size == 4 }
        // Position 1 is the first country. Choosing it stores that country's id, "2", under
        // PlayFlags.countryKey.
        main.findViewById<MaterialSpinner>(R.id.country_list).listView.performItemClick(null, 1, 1)
        assertEquals("2", app.sharedPreferences.getString(PlayFlags.countryKey, "0"))

        val board = Robolectric.buildActivity(ScoreActivity::class.java, Intent(app, ScoreActivity::class.java)
            .putExtra("fragmentId", 1).putExtra("ID", "1").putExtra("Flag", "SGS").putExtra("Help", "")).setup().get()
        // Advancing the main looper's clock by a second runs work the board delayed at start
        // before the login text is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After this login the local scores are uploaded. The server stores them and the profile
        // under LoginManager.LOCAL_USER_ID.
        board.findViewById<View>(R.id.login_form_facebook_text).performClick()
        waitUntil { list(board).adapter?.itemCount == 1 }

        val uploaded = contestServer.server.scores[LoginManager.LOCAL_USER_ID]!!
        // 30 is the three answered questions at 10 points each.
        assertEquals("30", uploaded.getString("total"))
        // The country chosen in the spinner reaches the server as the profile's cid.
        assertEquals("2", contestServer.server.profiles[LoginManager.LOCAL_USER_ID]!!.getString("cid"))
        // The row shows 20 rather than 30, matching the first section's two answered questions at
        // 10 each that the measurement list below also reports.
        assertEquals("20", row(board, 0).findViewById<TextView>(R.id.numberText).text.toString())
    }

    @Test
    fun theMeasurementListShowsEachSectionsLevelAndShots() {
        answerFirstGroups()
        val levels = Robolectric.buildActivity(LevelMeasurementActivity::class.java, Intent(app, LevelMeasurementActivity::class.java)
            .putExtra("fragmentId", Common.levelMeasurementId).putExtra("Title", "قياس المستوى").putExtra("Help", "مستواك")).setup().get()
        val list = levels.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { list.getChildAt(1) != null }
        // Row 0 is the first section: 2 answered questions, 20 points, and 100.0% because both
        // earned the full 10. The level label follows from that percentage.
        assertEquals(listOf("التاريخ", "2", "20", "100.0%", "ممتاز"), listOf(R.id.listViewStartTimeText, R.id.listViewSubTitleText,
            R.id.listViewSubTitleTextPoints, R.id.numberText, R.id.levelText).map { list.getChildAt(0).findViewById<TextView>(it).text.toString() })

        levels.findViewById<View>(R.id.help).performClick()
        // The help button starts an activity with type "H".
        assertEquals("H", shadowOf(levels).nextStartedActivity.getStringExtra("type"))

        // started without extras, it has no help to offer
        val bare = Robolectric.buildActivity(LevelMeasurementActivity::class.java).setup().get()
        assertEquals(View.GONE, bare.findViewById<View>(R.id.help).visibility)
    }

    @Test
    fun theCountryBoardListsCountriesAndAFailedFetchOfflineSaysSo() {
        // The SC flag makes the board list countries; three rows are expected for ID 1.
        fun countryBoard() = Robolectric.buildActivity(ScoreActivity::class.java, Intent(app, ScoreActivity::class.java)
            .putExtra("fragmentId", 1).putExtra("ID", "1").putExtra("Flag", "SC").putExtra("Help", "")).setup().get()
        val board = countryBoard()
        waitUntil { list(board).adapter?.itemCount == 3 }
        assertEquals("مصر", row(board, 1).findViewById<TextView>(R.id.listViewTitleText).text.toString())

        // The server is stopped and the network cleared, so the fetch fails and the empty view
        // reports no connection instead of an empty board.
        contestServer.server.stop()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = countryBoard()
        val empty = offline.findViewById<TextView>(R.id.empty_view_text)
        waitUntil { empty.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.no_internet_connection_available), empty.text.toString())
    }
}
