package com.meldetro.contest.ChallengeActivity

import android.view.View
import com.meldetro.contest.ViewIds

class NavigationClickListener(private val activity: ChallengeMainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // Buttons 1–3 select list types 1–3 and reload from page 0. Clicks from any other view are
        // ignored.
        if (v?.id == ViewIds.mNavigationBtn1View) {
            activity.listType = 1
            activity.loadChallengeList(0)
        } else if (v?.id == ViewIds.mNavigationBtn2View) {
            activity.listType = 2
            activity.loadChallengeList(0)
        } else if (v?.id == ViewIds.mNavigationBtn3View) {
            activity.listType = 3
            activity.loadChallengeList(0)
        }
    }
}
