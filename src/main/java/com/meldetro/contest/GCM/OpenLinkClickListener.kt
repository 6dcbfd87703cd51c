/*
 * Handles the dialog's OK tap. For type "U" it opens the store page for the app's flavorName; for
 * other types it opens buttonAction as a link when one is set. In every case it then closes the
 * dialog.
 */
package com.meldetro.contest.GCM

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

class OpenLinkClickListener(private val activity: GCMDialogActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        try {
            if (activity.type == "U") {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + GCMDialogActivity.getApp(activity).flavorName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            } else {
                if(activity.buttonAction.isNotEmpty()) {
                    if (!activity.buttonAction.startsWith("http")) {
                        activity.buttonAction = "http://" + activity.buttonAction
                    }
                    val uri = Uri.parse(activity.buttonAction)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                }
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(GCMDialogActivity.getApp(activity),
                    "ليس لديك التطبيق المناسب لفتح الرابط",
                    Toast.LENGTH_LONG).show()
        }
        activity.finish()
    }
}
