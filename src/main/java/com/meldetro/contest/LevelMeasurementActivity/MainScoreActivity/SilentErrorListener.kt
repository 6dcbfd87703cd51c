package com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity

import c.b.b.t
import c.b.b.y

/**
 * Network errors are ignored, with no log and no UI change.
 */
object SilentErrorListener : t.a_2 {
    override fun a(error: y) {}
}
