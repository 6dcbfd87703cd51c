package com.meldetro.contest.animation

import android.os.SystemClock
import android.view.View
import org.json.JSONObject

abstract class BaseClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        //if the time difference of the last click and the current click is at least CLICK_INTERVAL_MS ms then only continue
        // else do not perform the click
        if (SystemClock.uptimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
            return
        }
        lastClickTime = SystemClock.uptimeMillis()
        onDebouncedClick(v)
    }

    abstract fun onDebouncedClick(v: View)
    abstract fun onDebouncedClickWithData(v: View, jsonObject: JSONObject)


    companion object {
        private var CLICK_INTERVAL_MS: Long = 800
    }
}
