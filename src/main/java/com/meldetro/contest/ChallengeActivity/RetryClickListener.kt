/*
 * Click handler that calls updateChallengeView(true) on the activity for any clicked view.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.View

class RetryClickListener(private val activity: ChallengeMainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.updateChallengeView(true)
    }
}
