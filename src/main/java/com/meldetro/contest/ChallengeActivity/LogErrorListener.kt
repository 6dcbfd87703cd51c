package com.meldetro.contest.ChallengeActivity

/**
 * This only prints the error. The screen is left as it is, with the progress view still visible,
 * and no new fetch is scheduled.
 */
internal object LogErrorListener : c.b.b.t.a_2 {
    override fun a(error: c.b.b.y) {
        error.printStackTrace()
    }
}
