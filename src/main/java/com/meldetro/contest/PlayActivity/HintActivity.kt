/*
 * Shows the hint dialog, a dialog-themed activity. Clicks on its hint container go to
 * HintClickListener, and its done text closes the dialog through CloseClickListener. onCreate
 * fills mContext and mApp first, because HintClickListener reads the app's screenState and uses
 * the context to load dialog fonts.
 */
package com.meldetro.contest.PlayActivity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.meldetro.contest.R
import com.meldetro.contest.Utils.Common

class HintActivity : AppCompatActivity() {

    private var crownView: View? = null
    private lateinit var progressBar: ProgressBar
    private var hintShown: Boolean = false
    internal lateinit var mApp: Common
    internal lateinit var mContext: Context

    /**
     * setTheme only takes effect before the layout is inflated, so onCreate calls this ahead of
     * super.onCreate and setContentView.
     */
    private fun applyDialogTheme() {

        setTheme(R.style.AppTheme_Dialog)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hintShown = false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = applicationContext
        // The application object must be a Common, or this cast throws.
        mApp = mContext as Common
        applyDialogTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hint_dialog)
        progressBar = findViewById<View>(R.id.progressBar2) as ProgressBar
        this.crownView = findViewById<View>(R.id.help_container_2)
        this.crownView?.setOnClickListener(HintClickListener(this))
        val mDone = findViewById<View>(R.id.done_text) as TextView
        mDone.setOnClickListener(CloseClickListener(this))
    }


    override fun onDestroy() {
        super.onDestroy()
        hintShown = false
    }

    /**
     * Replaces the stored container reference only. The click listener set in onCreate stays on
     * the original view.
     */
    internal fun setCrownView(view: View?) {
        this.crownView = view
    }

    companion object {
        private val TAG = HintActivity::class.java.simpleName
    }

}
