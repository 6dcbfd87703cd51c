/*
 * Saves the answer to the current question in the QSection table on a background thread. When the
 * pager is on its last page, it also runs the same next-group flagging update as
 * GroupCompletionThread. A null storage or database skips a write, and any exception, including
 * one from a missing pager view, is printed and dropped.
 */
package com.meldetro.contest.PlayActivity

import com.meldetro.contest.R
import com.meldetro.contest.a.DBAccessHelper

class ProgressSaveThread(private val activity: PlayActivity) : Thread()
{

    override fun run()
    {
        try
        {
            // getAnswerText() serves as the QID in the update, so nothing is written when it is
            // null.
            if (activity.getAnswerText() != null)
            {

                // Only answerStatus 1 stores activity.getCount() as the score; any other status stores
                // 0.
                val scoreToAdd = if (activity.getAnswerStatus() == 1) activity.getCount() else 0

                val storage = activity.getApp().getSecureStorage()

                if (storage != null)
                {
                    val database = storage.getOpenDatabase()

                    if (database != null)
                    {

                        // Each save writes three columns at once for this QID in this section: the
                        // score, extraField2 reset to '0', and the state column set to 1.
                        database.execSQL("update QSection set " + DBAccessHelper.qsResultColumn + "=" + scoreToAdd + " , " + DBAccessHelper.extraField2Column + "='0' , " + DBAccessHelper.qsStateColumn + "=1 " + "where QID=" + activity.getAnswerText() + " and SID=" + activity.getSid())
                    }
                }

                // The last page is index getTotal() - 1; with a total of 10, the flagging runs on
                // page 9.
                if (activity.findViewById<NonSwipeableViewPager>(R.id.mPagerView)!!.currentItem == activity.getTotal() - 1)
                {

                    val storage = activity.getApp().getSecureStorage()

                    if (storage != null)
                    {
                        val database = storage.getOpenDatabase()

                        if (database != null)
                        {
                            database.execSQL("update QSection set " + DBAccessHelper.extraField1Column + "=1 where " + DBAccessHelper.groupIdColumn + "=(select Min(GroupID) as GroupID from QSection where ExtraField1!=1 and SID=" + activity.getSid() + ") and SID=" + activity.getSid() + " and (select count(QID) from QSection where ExtraField1=1 and QSState=0 and SID=" + activity.getSid() + ")==0")
                        }
                    }
                }
            }
        } catch(e : Exception)
        {
            e.printStackTrace()
        }

    }
}
