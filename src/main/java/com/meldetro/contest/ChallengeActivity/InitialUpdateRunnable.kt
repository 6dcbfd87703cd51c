package com.meldetro.contest.ChallengeActivity

import android.view.View
import com.meldetro.contest.PlayActivity.NonSwipeableViewPager
import com.meldetro.contest.R
import org.json.JSONArray

class InitialUpdateRunnable(val activity: ChallengePlayActivity) : Thread() {

    public override fun run() {
        try {
           var questions: JSONArray = activity.questions
            (questions.getJSONObject((activity.findViewById<View>(R.id.mViewPager) as NonSwipeableViewPager?)!!.getCurrentItem())).put("Score", activity.getSize());
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
