/*
 * Slides the first list row in from the right edge of the screen. It looks up the row at position
 * 0 and, when that row has a view, runs a translate animation across the display width.
 */
package com.meldetro.contest.ChallengeActivity

import android.graphics.Point
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.R

class SlideInRunnable(private val activity: ChallengeMainActivity): Runnable {
    override fun run() {
        try {
            val firstItem = activity.findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager?.findViewByPosition(0)
            // Position 0 may have no view yet or be off screen; then nothing animates and nothing
            // is logged.
            if (firstItem != null) {
                val display = activity.windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                val width = size.x

                // Moves from x = width to 0. For example, on a 1080-pixel-wide display the row
                // starts 1080 px to the right and slides back over 600 ms, after a 100 ms delay.
                val animation: Animation = TranslateAnimation(width.toFloat(), 0f, 0f, 0f)
                animation.startOffset = 100
                animation.duration = 600
                animation.interpolator = AccelerateDecelerateInterpolator()
                firstItem.startAnimation(animation)

                BaseApplication.appLogger.logEvent(ChallengeMainActivity.tag, "startAnimation startAnimation")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
