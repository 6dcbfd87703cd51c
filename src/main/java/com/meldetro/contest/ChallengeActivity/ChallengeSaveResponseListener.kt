package com.meldetro.contest.ChallengeActivity

import c.b.b.t.b_2
import com.meldetro.contest.Utils.BaseApplication

internal object ChallengeSaveResponseListener : b_2<String> {

    /**
     * The response body is ignored; success is only logged.
     */
    public override fun a(response: String) {
        try {
            BaseApplication.PlayFlags.log(ChallengePlayActivity.tag, "save challenge done")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
