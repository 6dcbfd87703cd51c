package com.meldetro.contest.LevelMeasurementActivity

import android.view.View
import com.meldetro.contest.animation.BaseClickListener
import org.json.JSONObject

/**
 * The measurement rows are not tappable, so clicks on them do nothing.
 */
class UnimplementedCallback : BaseClickListener() {

    override fun onDebouncedClick(v: View) {
    }

    override fun onDebouncedClickWithData(v: View, jsonObject: JSONObject) {
    }
}
