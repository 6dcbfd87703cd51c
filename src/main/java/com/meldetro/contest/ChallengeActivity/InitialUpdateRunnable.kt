/*
 * Writes the activity's getSize() value as "Score" into the question object at the view pager's
 * current page. Any failure, such as no object at that index, is printed.
 */
package com.meldetro.contest.ChallengeActivity

import com.meldetro.contest.PlayActivity.NonSwipeableViewPager
import com.meldetro.contest.R

class InitialUpdateRunnable(val activity: ChallengePlayActivity) : Thread() {

    public override fun run() {
        try {
            // put replaces any Score already on that question.
            activity.questions.getJSONObject(activity.findViewById<NonSwipeableViewPager>(R.id.mViewPager).currentItem).put("Score", activity.getSize())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
