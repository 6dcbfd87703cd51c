/*
 * Parses the country-list response and stores its Country array on the activity. It fills the
 * spinner with a blank entry plus each CountryName and selects the saved country. It then loads
 * the Data array into the score adapter and hides the progress layout.
 */
package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import android.view.View
import com.android.volley.Response
import com.meldetro.contest.Utils.PlayFlags
import org.json.JSONObject

class CountryListResponseListener(private val activity: MainScoreActivity) : Response.Listener<String> {
    override fun onResponse(response: String?) {
        try {
            val reader = JSONObject(response)
            activity.countryArray = reader.getJSONArray("Country")
            val countryNamess = ArrayList<String>()
            // This leading blank entry is what position 0 means in CountryItemSelectedListener.
            countryNamess.add("")
            var inc = 0
            for (i in 0 until activity.countryArray.length()) {
                val item = activity.countryArray.getJSONObject(i)
                countryNamess.add(item.optString("CountryName"))
                if (activity.app.sharedPreferences.getString(PlayFlags.countryKey, "0") == item.optString("CountryID")) {
                    // The index is offset by one for the blank entry: a saved CountryID matching
                    // item 0 gives score 1, the first real country.
                    activity.score = inc + 1
                }
                inc++
            }
            if (activity.countrySpinner != null) activity.countrySpinner?.setItems(countryNamess)
            if (activity.countrySpinner != null) activity.countrySpinner?.selectedIndex = activity.score
            if (activity.adapter != null) activity.adapter?.setItems(reader.getJSONArray("Data"))
            activity.adapter?.notifyDataSetChanged()

            if (activity.progressLayout != null) {
                activity.progressLayout?.visibility = View.GONE
            }

        } catch (e: Exception) {
            // An exception, such as a missing Country or Data key, skips every later step, so the
            // progress layout stays visible.
            e.printStackTrace()
        }

    }
}
