/*
 * Marks the next question group of the current section on a background thread by setting its flag
 * column to 1. A null storage or database skips the write, and any exception is printed, not
 * thrown.
 */
package com.meldetro.contest.PlayActivity

import com.meldetro.contest.a.DBAccessHelper

class GroupCompletionThread(private val activity: PlayActivity) : Thread()
{
    override fun run()
    {

        try
        {

            val storage = activity.getApp().getSecureStorage()

            if (storage != null)
            {
                val database = storage.getOpenDatabase()

                if (database != null)
                {
                    // Flags the smallest GroupID whose ExtraField1 is not 1, but only when no
                    // flagged row in the section still has QSState = 0. For example, if group 1 is
                    // flagged and fully answered, group 2 gets flagged.
                    database.execSQL("update QSection set " + DBAccessHelper.extraField1Column + "=1 where " + DBAccessHelper.groupIdColumn + "=(select Min(GroupID) as GroupID from QSection where ExtraField1!=1 and SID=" + activity.getSid() + ") and SID=" + activity.getSid() + " and (select count(QID) from QSection where ExtraField1=1 and QSState=0 and SID=" + activity.getSid() + ")==0")
                }
            }
        } catch(e : Exception)
        {
            e.printStackTrace()
        }

    }
}
