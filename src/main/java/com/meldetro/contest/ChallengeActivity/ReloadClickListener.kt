/*
 * Click handler that calls updateChallengeView(true) on the activity, whichever view was clicked.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.View

class ReloadClickListener(private val activity: ChallengeMainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.updateChallengeView(true)
    }
}
