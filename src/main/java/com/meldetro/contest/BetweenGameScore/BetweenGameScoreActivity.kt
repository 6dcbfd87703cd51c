/*
 * Shows a player's score summary for one SID and GroupID pair, read from the local database.
 * onCreate takes both ids from the intent extras, finds or adds a headless
 * BetweenGameScoreFragment under a fixed tag, and posts loadRunnable 200 ms later. The runnable
 * asks the fragment to load, and the fragment's task calls back onScoreLoaded with a cursor, which
 * fills the text views. cleanup, run from onDestroy, undoes this by dropping the pending runnable,
 * closing the held cursor and cancelling any running load.
 */
package com.meldetro.contest.BetweenGameScore

import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.meldetro.contest.R
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.Views.FontTextView

class BetweenGameScoreActivity : AppCompatActivity(), BetweenGameScoreFragment.TaskCallbacks {

    var sid: String? = null
        private set
    var groupId: String? = null
        private set
    var scoreFragment: BetweenGameScoreFragment? = null
        private set

    private var app: BaseApplication? = null
    private var handler: Handler? = null
    private var requestCode = BaseApplication.nextRequestCode()
    private var cursor: Cursor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        app = applicationContext as BaseApplication
        handler = Handler()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        super.onCreate(savedInstanceState)
        super.setContentView(R.layout.activity_between_game_score)
        sid = this.intent.extras?.getString("SID")
        groupId = this.intent.extras?.getString("GroupID")
        val fm = this.supportFragmentManager
        // After a configuration change the retained fragment is found here by its tag, so a second
        // one is not added.
        scoreFragment = fm.findFragmentByTag(fragmentTag) as BetweenGameScoreFragment?
        if (scoreFragment == null) {
            scoreFragment = BetweenGameScoreFragment()
            val ft = fm.beginTransaction()
            ft.add(scoreFragment!!, fragmentTag)
            ft.commit()
        }
        handler!!.postDelayed(loadRunnable, 200)
    }

    /**
     * Only the first row is read. An empty cursor makes getString throw, and the catch swallows
     * it, leaving the views unfilled. The progress view is hidden after the try in every case,
     * whether or not the load succeeded.
     */
    override fun onScoreLoaded(cursor: Cursor?) {
        this.cursor = cursor
        try {
            this.cursor?.moveToNext()
            findViewById<FontTextView>(R.id.mUserRateTextView)?.text = this.cursor?.getString(userRateColumn)
            findViewById<FontTextView>(R.id.mUserLevelTextView)?.text = this.cursor?.getString(userLevelColumn)
            findViewById<FontTextView>(R.id.mPointsTextView)?.text = this.cursor?.getString(pointsColumn)
            findViewById<FontTextView>(R.id.mNOAQTextView)?.text = this.cursor?.getString(noaqColumn)
            findViewById<FontTextView>(R.id.mFirstShotTextView)?.text = this.cursor?.getString(firstShotColumn)
            findViewById<FontTextView>(R.id.mSecondShotTextView)?.text = this.cursor?.getString(secondShotColumn)
            findViewById<FontTextView>(R.id.mThirdShotTextView)?.text = this.cursor?.getString(thirdShotColumn)
            findViewById<FontTextView>(R.id.mForthShotTextView)?.text = this.cursor?.getString(forthShotColumn)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val linla = findViewById<FrameLayout>(R.id.mLinlaHeaderProgressView)
        linla?.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanup()
    }

    fun cleanup() {
        handler?.removeCallbacks(loadRunnable)
        handler = null
        if (cursor != null)
            cursor!!.close()
        // This runs on every destroy, including a configuration change. The recreated activity
        // then posts its own runnable, and loadScore starts a fresh task because cancelLoad reset
        // the loading flag.
        if (scoreFragment != null) {
            scoreFragment!!.cancelLoad()
        }
        System.gc()
    }

    /**
     * This is created with the activity object, before onCreate, so it already exists when
     * onCreate posts it and when cleanup removes it.
     */
    private val loadRunnable = LoadScoreRunnable(this)

    companion object {
        // Column indices of the score query result
        private val userRateColumn = 0
        // These indices follow the select list order: UserRate, UserLevel, NOAQ, TotalPoints, then
        // the four shot counts.
        private var userLevelColumn = 1
        private var noaqColumn = 2
        private var pointsColumn = 3
        private var firstShotColumn = 4
        private var secondShotColumn = 5
        private var thirdShotColumn = 6
        private var forthShotColumn = 7
        private var fragmentTag = "update_fragment_SubLevelActivity"
        private val tag = BetweenGameScoreActivity::class.java.simpleName
    }
}
