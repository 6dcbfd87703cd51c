package com.meldetro.contest.ChallengeActivity

import android.view.View
import com.meldetro.contest.R

class NavigationClickListener(private val activity: ChallengeMainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // Buttons 1–3 select list types 1–3 and reload with the progress view shown. Clicks from any other view are
        // ignored.
        if (v?.id == R.id.mNavigationBtn1View) {
            activity.listType = 1
            activity.loadChallengeList(View.VISIBLE)
        } else if (v?.id == R.id.mNavigationBtn2View) {
            activity.listType = 2
            activity.loadChallengeList(View.VISIBLE)
        } else if (v?.id == R.id.mNavigationBtn3View) {
            activity.listType = 3
            activity.loadChallengeList(View.VISIBLE)
        }
    }
}
