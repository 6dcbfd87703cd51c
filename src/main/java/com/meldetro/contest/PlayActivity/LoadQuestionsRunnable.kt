/*
 * Asks the play screen's fragment to load questions for the current section and group ids, but
 * only while the question fragment is showing.
 */
package com.meldetro.contest.PlayActivity

import com.meldetro.contest.Utils.Common

internal class LoadQuestionsRunnable(private var activity: PlayActivity) : Runnable {
    override fun run() {
        if (activity.getFragmentId() == Common.PlayFlags.QUESTION_FRAGMENT) {
            activity.getFragment()?.loadQuestions(activity.getSid(),activity.getGroupId())
        }
    }
}
