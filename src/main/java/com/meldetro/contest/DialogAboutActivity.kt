/*
 * Shows the about screen and wires its three clickable views to listener classes that hold this
 * activity. The dismiss image and the send text both finish it, and the logo container opens an
 * external web page.
 */
package com.meldetro.contest

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.meldetro.contest.Utils.Common

class DialogAboutActivity : AppCompatActivity() {

    private var dismissView: ImageView? = null

    private var context: Context? = null
    var app: Common? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        context = applicationContext
        // The application context is cast to Common, so the app must use that Application class or
        // this cast throws. WebsiteClickListener reads this value as its toast context.
        app = context as Common?
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog_about)
        dismissView = findViewById<View>(R.id.dismiss_text) as ImageView
        val dismissClickListener = DismissClickListener(this)
        dismissView?.setOnClickListener(dismissClickListener)

        val sendView = findViewById<View>(R.id.send_text) as TextView
        sendView.setOnClickListener(SendClickListener(this))
        val appLogoContainer = findViewById<View>(R.id.app_logo_container) as RelativeLayout
        appLogoContainer.setOnClickListener(WebsiteClickListener(this))
    }

    companion object {
        private val TAG = DialogAboutActivity::class.java.simpleName
    }
}
