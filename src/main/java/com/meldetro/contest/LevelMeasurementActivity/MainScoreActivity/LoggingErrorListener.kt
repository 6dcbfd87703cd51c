package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import c.b.b.t
import c.b.b.y

object LoggingErrorListener : t.a_2 {
    override fun a(error: y) {
        // Errors are only logged, and the progress UI is not hidden here.
        error.printStackTrace()
    }
}
