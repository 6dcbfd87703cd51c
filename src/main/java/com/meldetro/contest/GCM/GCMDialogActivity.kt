/*
 * Shows a push-message dialog built from the intent extras: title, message, a type code, and an
 * optional button title and action. The type sets the buttons. "H" hides the cancel button, "U"
 * labels the OK button as install, and any other type uses btn_title when it is not empty. Cancel
 * is wired to FinishClickListener. OK is wired to OpenLinkClickListener, which reads type and
 * buttonAction back from this activity.
 */
package com.meldetro.contest.GCM

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.meldetro.contest.R
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.c.TypefaceLoader

class GCMDialogActivity : AppCompatActivity() {
    var buttonAction = ""
    /**
     * Starts as "U" and is set only in onCreate. The OK listener reads it to choose between the
     * store page and a link.
     */
    var type = "U"
        private set
    private lateinit var app: Common
    private var buttonTitle: String = ""
    private lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        context = this.applicationContext
        // Requires the application object to be a Common; any other application class makes this
        // cast throw and ends onCreate.
        app = context as Common
        // The dialog theme is set before super.onCreate so it is in place when the window is
        // created.
        setTheme(R.style.AppTheme_Dialog)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog_gcm)
        // The extras must be present; every !! in this method throws when the activity is started
        // without them.
        findViewById<TextView>(R.id.title_text).text = intent.extras!!.getString("title")
        findViewById<TextView>(R.id.details_text)
            .text = intent.extras!!
            .getString("message")
        // A missing "type" key falls back to "U", so a bare message is shown as an update prompt.
        type = intent.extras!!.getString("type", "U")

        buttonTitle = intent.extras!!.getString("btn_title", "")

        buttonAction = intent.extras!!
            .getString("btn_action", "")

        val cancelButton = findViewById<TextView>(R.id.cancel)
        cancelButton.typeface = TypefaceLoader.loadTypeface(context, "NotoKufiArabic-Regular")
        cancelButton.setOnClickListener(FinishClickListener(this))
        val okButton = findViewById<TextView>(R.id.ok)
        okButton.typeface = TypefaceLoader.loadTypeface(context, "NotoKufiArabic-Regular")
        // Example: type "H" leaves only the OK button; type "X" with btn_title "Open" shows OK
        // labelled "Open".
        if (type == "H") {
            cancelButton.visibility = View.GONE
        } else if (type == "U") {
            okButton.setText(R.string.install)
        } else {
            if (buttonTitle.isNotEmpty())
                okButton.text = buttonTitle
        }
        okButton.setOnClickListener(OpenLinkClickListener(this))
    }

    companion object {
        private val TAG = "DialogAboutActivity"

        // Gives the click listeners access to the application instance.
        fun getApp(dialogActivity: GCMDialogActivity): Common {
            return dialogActivity.app
        }
    }
}
