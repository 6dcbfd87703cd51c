/*
 * On its own thread, sets the extraField1 column to 1 on QSection rows of the next group for the
 * activity's SID, and prints any failure.
 */
package com.meldetro.contest.LevelActivity

import net.sqlcipher.database.SQLiteDatabase
import com.meldetro.contest.a.DBAccessHelper

class UnlockNextLevelThread(private val task: SubMainActivity.GetMoreDataTask) : Thread() {

    override fun run() {
        try {
            val secureStorage = task.outer.app.secureStorage
            if (secureStorage != null) {
                val db: SQLiteDatabase? = secureStorage.openDatabase()
                if (db != null) {
                    // The group id is parsed and incremented, so task group "4" updates group 5;
                    // SID is bound as a parameter. A non-numeric group id throws, and the catch
                    // prints it.
                    db.execSQL(
                        "update QSection set " + DBAccessHelper.extraField1Column + "=1 where " +
                                DBAccessHelper.groupIdColumn + "=" + (task.getGroupId().toInt() + 1) +
                                " and SID=?",
                        arrayOf<Any?>(task.outer.getSid())
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
