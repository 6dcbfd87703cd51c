package com.meldetro.contest.ChallengeActivity

import c.b.b.t.a_2
import c.b.b.y

internal object ChallengeDataErrorListener : a_2 {

    /**
     * Errors are only printed; nothing is retried or shown.
     */
    public override fun a(error: y) {
        error.printStackTrace()
    }
}
