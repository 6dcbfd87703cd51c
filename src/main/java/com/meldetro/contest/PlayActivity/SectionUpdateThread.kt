/*
 * Writes one question's answer state and its section's counters to the database on a background
 * thread, then passes the host's remaining points to the play activity.
 */
package com.meldetro.contest.PlayActivity

import com.meldetro.contest.a.DBAccessHelper

// Stores the answer state of the current question and the section counters, then reports progress.
class SectionUpdateThread(private val host: QuestionPageFragment, private val value: Int) : Thread() {
    override fun run() {
        try {
            // If secureStorage or its opened database is null, this statement and the next are
            // skipped without error, but a null app throws and lands in the catch.
            host.app!!.secureStorage?.openDatabase()?.execSQL(
                "update QSection " +
                        "set " + DBAccessHelper.qsResultColumn + "=" + value + " , " +
                        DBAccessHelper.extraField2Column + "='0' , " +
                        DBAccessHelper.qsStateColumn + "=1 " +
                        "where QID=" + host.questionId + " and SID=" + host.sectionId
            )

            host.app!!.secureStorage?.openDatabase()?.execSQL(
                "update Sections " +
                        "set " + DBAccessHelper.rewardCountColumn + "=" + host.app!!.orientationState + " , " +
                        DBAccessHelper.helpCountColumn + "=" + host.app!!.screenState + " " +
                        "where SID=" + host.sectionId
            )

            // Reached only if neither update threw, so a failed write reports no progress.
            host.playActivity?.onPageProgress(host.pointsLeft)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
