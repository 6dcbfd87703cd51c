/*
 * Runs one secure-storage query per startLoad on a background AsyncTask and hands the resulting
 * Cursor to the hosting activity through the Callbacks interface. The fragment is retained across
 * configuration changes, so a running task survives while onAttach rebinds the callback to the new
 * activity. The loading flag stops startLoad from beginning a second task while one is running,
 * and it is reset when the task finishes or is cancelled.
 */
package com.meldetro.contest.LevelMeasurementActivity

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.AsyncTask
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.meldetro.contest.Utils.Common

class LevelMeasurementFragment : Fragment() {
    private var callback: Callbacks? = null
    var app: Common? = null
        private set
    private var loading: Boolean = false

    private var loadTask: CursorLoadTask? = null
    var fragmentId: Int? = 0
        private set

    private inner class CursorLoadTask : AsyncTask<Void, Int, Void>() {
        private var cursor: Cursor? = null

        override fun doInBackground(vararg params: Void): Void? {
            val storage = app?.secureStorage
            // The query receives an empty string and the fragment id; if app is still null, the
            // cursor stays null.
            cursor = storage?.query("", fragmentId)
            return null
        }

        override fun onCancelled() {
            if (cursor != null) cursor!!.close()
            loading = false
        }

        /**
         * If no activity is attached, callback is null and the cursor is never delivered.
         */
        override fun onPostExecute(dummy: Void?) {
            callback?.onCursorLoaded(cursor)
            loading = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)
        val myBundle = arguments
        fragmentId = myBundle?.getInt("mFragmentId")
    }

    interface Callbacks {

        fun onCursorLoaded(cursor: Cursor?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Activity) {
            callback = context as Callbacks
        }
        app = context.applicationContext as Common
    }

    public override fun onDetach() {
        super.onDetach()

        callback = null
    }

    fun cancelLoad() {
        if (loading) {
            loadTask?.cancel(false)
            loadTask = null
            loading = false
        }
    }

    fun startLoad() {
        if (!loading) {
            loadTask = CursorLoadTask()
            loadTask?.execute()
            loading = true
        }
    }
}
