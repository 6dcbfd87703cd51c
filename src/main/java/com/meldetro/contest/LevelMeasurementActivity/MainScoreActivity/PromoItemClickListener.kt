/*
 * Handles clicks on score-list rows by the row's Type field. Type 0 shows the progress layout and
 * posts LoginSuccessSaveRunnable after one second. Type 2 opens the row's app page in the Play
 * Store, and other types do nothing.
 */
package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.meldetro.contest.animation.BaseClickListener
import org.json.JSONObject

class PromoItemClickListener(val owner: ScoreSetupRunnable) : BaseClickListener() {
    override fun onDebouncedClickWithData(view: View, item: JSONObject) {
        when (item.optInt("Type")) {
            0 -> {
                if (owner.activity.progressLayout != null) {
                    owner.activity.progressLayout?.visibility = View.VISIBLE
                }
                Handler().postDelayed(LoginSuccessSaveRunnable(this), 1000.toLong())
            }
            2 -> try {
                // The row's URL field is used as the package id in the Play Store details link.
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=${item.optString("URL")}")
                val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                owner.activity.startActivity(myAppLinkToMarket)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                // When no installed app can handle the link, a long toast is shown instead.
                Toast.makeText(owner.activity.app, "ليس لديك التطبيق المناسب لفتح الرابط", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDebouncedClick(view: View) {}
}
