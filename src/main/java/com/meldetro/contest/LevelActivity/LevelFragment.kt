/*
 * Runs the level database query off the main thread and hands the resulting cursor to the hosting
 * activity. loadData starts a refresh task that reports through onCursorRefreshed, and loadMore
 * starts a second task that reports through onCursorLoaded. Each kind has its own busy flag, so at
 * most one of each runs at a time. Both tasks query with the current mgId and the fragmentId taken
 * from the arguments. The callback and app are set in onAttach, and a cursor from a cancelled task
 * is closed rather than delivered.
 */
package com.meldetro.contest.LevelActivity

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.AsyncTask
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.a.DBAccessHelper

// Retained fragment that loads the level cursors in the background
class LevelFragment: Fragment(){

    private var loading = false
    private var loadingMore = false
    private var callback: CursorCallback? = null
    private var refreshTask: RefreshCursorTask? = null
    private var loadTask: LoadCursorTask? = null
    private var app: Common? = null
    private var fragmentId: Int? = 0
    private var mgId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance, its flags and its running tasks across activity recreation, which
        // is why SubMainActivity can find it again by tag.
        setRetainInstance(true)
        val args = arguments
        // This is null when no arguments were set, and an absent key reads as 0.
        fragmentId = args?.getInt("mFragmentId")
    }

    fun loadData(mgID: String) {
        this.mgId = mgID
        // While a refresh is running, a further call only replaces mgId and starts nothing.
        if (!loading) {
            refreshTask = RefreshCursorTask()
            refreshTask?.execute()
            loading = true
        }
    }

    fun loadMore(mgID: String) {
        this.mgId = mgID
        if (!loadingMore) {
            loadTask = LoadCursorTask()
            loadTask?.execute()
            loadingMore = true
        }
    }

    fun cancelLoadMore() {
        if (loadingMore) {
            // cancel(false) lets a running query finish; the task then reaches onCancelled, which
            // closes its cursor instead of delivering it.
            loadTask?.cancel(false)
            loadTask = null
            // The flag is cleared at once, so a new loadMore can start while the cancelled query
            // is still finishing.
            loadingMore = false
        }
    }

    fun cancelLoad() {
        if (loading) {
            refreshTask?.cancel(false)
            refreshTask = null
            loading = false
        }
    }

    fun getMgId(): String {
        return mgId
    }


    fun isLoading(): Boolean {
        return loading
    }

    interface CursorCallback {

        fun onCursorLoaded(cursor: Cursor?)

        fun onCursorRefreshed(cursor: Cursor?)
    }

    private inner class RefreshCursorTask : AsyncTask<Void, Int, Void>() {

        private var cursor: Cursor? = null

        override fun doInBackground(vararg params: Void?): Void? {
            // app is null before onAttach, in which case no query runs and a null cursor is
            // delivered.
            val db: DBAccessHelper? = getApp()?.getSecureStorage()
            cursor = db?.query(mgId, fragmentId)

            return null
        }

        override fun onCancelled() {
            cursor?.close()
            loading = false
        }

        override fun onPostExecute(v: Void?) {
            // The callback is read when the result arrives, so a detached fragment delivers to no
            // one and closes the cursor.
            val callback = this@LevelFragment.callback
            callback?.onCursorRefreshed(cursor) ?: cursor?.close()
            loading = false
        }

    }

    fun getApp(): Common? {
        return app
    }
    fun getFragmentId(): Int? {
        return fragmentId
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // An Activity host must implement CursorCallback, or this cast throws
            // ClassCastException.
            callback = context as CursorCallback
        }
        app = context.applicationContext as Common?
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    private inner class LoadCursorTask : AsyncTask<Void, Int, Void>() {

        private var cursor: Cursor? = null

        override fun doInBackground(vararg params: Void?): Void? {
            val db: DBAccessHelper? = getApp()?.getSecureStorage()
            cursor = db?.query(mgId, fragmentId)

            return null
        }

        override fun onCancelled() {
            cursor?.close()
            loadingMore = false
        }

        override fun onPostExecute(v: Void?) {
            val callback = this@LevelFragment.callback
            callback?.onCursorLoaded(cursor) ?: cursor?.close()
            loadingMore = false
        }
    }

}
