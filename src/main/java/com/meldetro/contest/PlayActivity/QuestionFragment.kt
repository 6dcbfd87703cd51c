/*
 * Loads the questions of one section group from the app's database off the main thread and hands
 * the resulting cursor to the hosting activity. The fragment retains its instance across
 * configuration changes, so a running QuestionLoadTask and the loading flag survive recreation.
 * Meanwhile, onDetach and onAttach move the listener to the current activity. loadQuestions runs
 * at most one task at a time. When a task finishes, the listener takes ownership of the cursor, or
 * the cursor is closed if no listener is attached.
 */
package com.meldetro.contest.PlayActivity

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.meldetro.contest.Utils.Common

class QuestionFragment : Fragment(){
    private var viewCache:HashMap<Int,View>?=null
   lateinit var mGroupID: String
    lateinit var mSID: String
    private var listener: OnQuestionsLoadedListener? = null
    private var loadTask: QuestionLoadTask? = null
    /**
     * True from the start of a task until it finishes or is cancelled, which blocks a second
     * concurrent load.
     */
    private var loading = false
    var app:Common?=null

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)

    }

    interface OnQuestionsLoadedListener  {
        fun onCursorLoaded(questionCursor: Cursor?)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // The hosting activity must implement OnQuestionsLoadedListener, or this cast throws
            // ClassCastException.
            listener = context as OnQuestionsLoadedListener
        }
        app=context.applicationContext as Common

    }

    fun loadQuestions(msID: String, mgroupID: String) {
        // The ids are stored even while a load is running, in which case no new task starts.
        mSID = msID
        mGroupID = mgroupID
        if (!loading) {
            loadTask = QuestionLoadTask()
            loadTask!!.execute()
            loading = true
        }
    }


    private inner class QuestionLoadTask : AsyncTask<Void, Int, Void>() {
        private var cursor:Cursor?=null

        override fun doInBackground(vararg params: Void): Void? {
            // Lists every QSection row for the section and group, left-joined to Questions so that
            // rows without a matching question still appear with null columns. Rows are ordered by
            // QSState descending, then by QID.
            val query = "select QSection.QID as QID," +
                    "Question,Answer1,Answer2,Answer3,Answer4,CorrectAnswer" +
                    " from QSection\n" +
                    " left join(select QID,Question,Answer1,Answer2,Answer3,Answer4,CorrectAnswer from Questions where QID in(select QID from QSection where SID=$mSID and GroupID=$mGroupID)) as QS on QS" +
                    ".QID=QSection.QID\n" +
                    " where SID=$mSID and GroupID=$mGroupID order by QSState desc,QSection.QID asc"

           cursor=app?.secureStorage?.openDatabase()?.rawQuery(query,null)
            return null
        }

        override fun onCancelled() {
            cursor?.close()
            loading = false
        }

        override fun onPostExecute(aVoid: Void?) {

            // onCursorLoaded returns Unit, so the elvis branch closes the cursor only when
            // listener is null.
            listener?.onCursorLoaded(cursor) ?: cursor?.close()
            loading = false
        }

    }
   override fun onDestroyView() {
        super.onDestroyView()
       clearViewCache()
    }

    companion object {

    }


    fun clearViewCache() {
       viewCache?.clear()
    }
}
