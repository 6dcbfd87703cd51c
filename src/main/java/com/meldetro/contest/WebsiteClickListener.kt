/*
 * Opens an external web page when the about screen's logo is clicked. If no app can view it, the
 * error is printed and a long toast is shown using the activity's application object.
 */
package com.meldetro.contest

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

class WebsiteClickListener(private val activity: DialogAboutActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        try {
            val uri = Uri.parse("http://www.studio.example")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(activity.app, "ليس لديك التطبيق المناسب لفتح الرابط", Toast.LENGTH_LONG).show()
        }

    }
}
