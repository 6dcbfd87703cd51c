/*
 * Hides the activity's text label view when it is found, then executes a fresh GetMoreDataTask on
 * every run, whether or not the label was present.
 */
package com.meldetro.contest.LevelActivity

import android.view.View
import com.meldetro.contest.R
import com.meldetro.contest.Views.FontTextView

class HideLabelRunnable(private val activity: SubMainActivity) : Runnable {

    override fun run() {
        val mtextLableTextView = activity.findViewById<FontTextView>(R.id.mTextLabelView)
        if (mtextLableTextView != null) {
            mtextLableTextView.visibility = View.GONE
        }
        val task = activity.GetMoreDataTask()
        task.execute()
    }
}
