/*
 * Opens the store details page of a tapped game item, using the item's JSON data supplied by the
 * debounced click base class.
 */
package com.meldetro.contest

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.meldetro.contest.animation.BaseClickListener
import org.json.JSONObject

class GameItemClickListener(private val initializer: InitAdapterRunnable) : BaseClickListener() {

    override fun onDebouncedClick(view: View) {
        // Clicks without item data are ignored
    }

    override fun onDebouncedClickWithData(view: View, jsonObject: JSONObject) {
        try {
            // The package id is read from the item's URL field and appended to the store details
            // address.
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + jsonObject.optString("URL"))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            initializer.activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(initializer.activity.mApp, "ليس لديك التطبيق المناسب لفتح الرابط", Toast.LENGTH_LONG).show()
        }

    }
}
