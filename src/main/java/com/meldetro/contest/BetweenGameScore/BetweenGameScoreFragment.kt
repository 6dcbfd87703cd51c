/*
 * Runs the score query for one SID and GroupID on an AsyncTask and hands the resulting cursor to
 * the hosting activity through TaskCallbacks. The instance is retained across configuration
 * changes. onAttach binds callbacks to each new activity and onDetach clears them, so a task that
 * finishes in between delivers nothing. loadScore starts a task only while the loading flag is
 * false, and onPostExecute, onCancelled and cancelLoad each reset it.
 */
package com.meldetro.contest.BetweenGameScore

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.AsyncTask
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.meldetro.contest.Utils.BaseApplication
import java.util.HashMap

// Retained fragment that runs the score query in the background
class BetweenGameScoreFragment : Fragment() {
    var app: BaseApplication? = null
        private set
    private var loading = false
    var sid: String? = null
        private set
    var groupId: String? = null
        private set
    private var callbacks: TaskCallbacks? = null
    private var loadTask: ScoreQueryTask? = null
    private var cache: HashMap<Any, Any>? = null

    interface TaskCallbacks {
        fun onScoreLoaded(cursor: Cursor?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement TaskCallbacks, or this cast throws.
        if (context is Activity) callbacks = activity as TaskCallbacks
        app = context.applicationContext as BaseApplication
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * With cancel(false), doInBackground is allowed to finish. AsyncTask then calls onCancelled
     * instead of onPostExecute, and onCancelled closes the cursor.
     */
    fun cancelLoad() {
        if (loading) {
            if (loadTask != null) loadTask!!.cancel(false)
            loadTask = null
            loading = false
        }
    }

    /**
     * The ids are stored before the loading check, so a call made during a load changes these
     * fields without starting a new task.
     */
    fun loadScore(sid: String?, groupId: String?) {
        this.sid = sid
        this.groupId = groupId
        if (!loading) {
            loadTask = ScoreQueryTask()
            loadTask!!.execute()
            loading = true
        }
    }

    fun clearCache() {
        if (cache != null) cache!!.clear()
    }

    private inner class ScoreQueryTask : AsyncTask<Void?, Int?, Void?>() {
        private var cursor: Cursor? = null
        /**
         * This runs on the main thread, and the callback is skipped when no activity is attached.
         */
        override fun onPostExecute(aVoid: Void?) {
            val callbacks = callbacks
            if (callbacks != null) callbacks.onScoreLoaded(cursor)
            loading = false
        }

        protected override fun onCancelled() {
            if (cursor != null) {
                cursor!!.close()
            }
            loading = false
        }

        override fun doInBackground(vararg params: Void?): Void? {
            // The query yields one row. UserRate is 10 times the summed QSResult divided by the
            // count of rows with QSState=1, and UserLevel picks a label from the band that rate
            // falls in. For example, four answered rows scoring 10, 10, 5 and 0 give a sum of 25
            // and a rate of 10*25/4 = 62.5, which lands in the 60 to 75 band. The shot counts are
            // then 2, 1, 0 and 1. A rate of 0 matches no branch, so the level is NULL.
            val query = "select substr(UserRate,0,6)||'%' as UserRate,case when(UserRate>=87.5) then 'ممتاز' " +
                    "when(UserRate>=75 and UserRate<87.5) then 'جيدجدا' when(UserRate>=60 and UserRate<75) then 'جيد' \n" +
                    "when(UserRate>=50 and UserRate<60) then 'متوسط' when(UserRate<50 and UserRate>0) then 'مبتدئ' end as UserLevel," +
                    "(select count(SID) from QSection where QSState=1 and SID=$sid and GroupID=$groupId) as NOAQ,\n" +
                    "(select sum(QSResult) from QSection where SID=$sid and GroupID=$groupId)" +
                    " as TotalPoints,FirstShot,SecondShot,ThirdShot,ForthShot\n" +
                    " from(select CAST(10*(select sum(QSResult) from QSection where SID=$sid and GroupID=$groupId)" +
                    " AS REAL)/CAST((select count(SID) from QSection where QSState=1 and SID=$sid and GroupID=$groupId)" +
                    " AS REAL) as UserRate)\n" +
                    " left join(select count(SID) as FirstShot from QSection where QSResult=10 and SID=$sid and GroupID=$groupId)\n" +
                    " left join(select count(SID) as SecondShot from QSection where QSResult=5 and SID=$sid and GroupID=$groupId)\n" +
                    " left join(select count(SID) as ThirdShot from QSection where QSResult=1 and SID=$sid and GroupID=$groupId)\n" +
                    " left join(select count(SID) as ForthShot from QSection where QSResult=0 and QSState=1 and SID=$sid and GroupID=$groupId)"
            // If app is null, no query runs and onPostExecute passes a null cursor.
            val db = app?.secureStorage?.openDatabase()
            cursor = db?.rawQuery(query, null)
            return null
        }
    }
}
