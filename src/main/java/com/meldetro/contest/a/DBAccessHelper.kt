/*
 * Opens the SQLCipher database file lazily under a lock, creates the Sections, Questions and
 * QSection tables when they are missing, and serves the list and score screens with raw SQL. query
 * picks one of four statements by the fragment id a screen passes. Each statement tags its rows
 * with a RowType that is read from rowTypeColumn: 0 for sections, 1 for groups, 2 for answer
 * counts and 3 for levels. queryScoreStats supplies per-section and overall totals. getInstance
 * keeps one helper per application context, and every query goes through openDatabase, which
 * reopens the file after it was closed.
 */
package com.meldetro.contest.a

import android.content.Context
import android.database.Cursor
import com.meldetro.contest.Utils.Common
import net.sqlcipher.database.SQLiteDatabase

/**
 * The app's encrypted database: sections, their questions, and each question's place and result in
 * its section's groups (QSection). The schema is created on first open.
 */
class DBAccessHelper private constructor(private val context: Context) {

    /**
     * Null until the first open; a closed database is replaced on the next openDatabase call.
     */
    private var database: SQLiteDatabase? = null

    @Synchronized
    fun openDatabase(): SQLiteDatabase? {
        if (database?.isOpen != true) {
            val db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DATABASE_NAME), PASSPHRASE, null)
            // Every statement is create table if not exists, so running them on each open keeps
            // existing tables and rows.
            SCHEMA.forEach { db.execSQL(it) }
            database = db
        }
        return database
    }

    fun getOpenDatabase() = openDatabase()

    /**
     * The rows of a list screen, each with its view type in rowTypeColumn: the sections (level
     * mode), the groups of section mgId (sub-level mode), or one measurement row per section.
     */
    fun query(mgId: String, fragmentId: Int?): Cursor? {
        val db = openDatabase() ?: return null
        return when (fragmentId) {
            Common.levelRequestCode -> db.rawQuery(SECTIONS, null)
            // GROUPS binds the section id to all three placeholders. Its lower bound is one below
            // the first group with ExtraField1 = 1 and QSState = 0: with groups 1 to 5 and group 3
            // the first such, rows come for groups 2 to 5, and with none, only the last group.
            // RewardCount and HelpCount fall back to 2 when the section has no Sections row.
            Common.playRequestCode -> db.rawQuery(GROUPS, arrayOf(mgId, mgId, mgId))
            Common.degreeId -> db.rawQuery(DEGREES, null)
            Common.levelMeasurementId -> db.rawQuery(LEVELS, null)
            else -> null
        }
    }

    /** One row per section the user has answered in, then the SID -1 row with the totals. */
    fun queryScoreStats(): Cursor? = openDatabase()?.rawQuery(SCORE_STATS, null)

    companion object {
        // Names of columns and query aliases read from the cursors; each must match SCHEMA or an
        // alias in the SQL below.
        const val QID = "QID"
        const val QUESTION = "Question"
        const val ANSWER1 = "Answer1"
        const val ANSWER2 = "Answer2"
        const val ANSWER3 = "Answer3"
        const val ANSWER4 = "Answer4"
        const val CORRECT_ANSWER = "CorrectAnswer"
        const val sectionIdColumn = "SID"
        const val sectionNameColumn = "SName"
        const val groupIdColumn = "GroupID"
        const val qsResultColumn = "QSResult"
        const val qsStateColumn = "QSState"
        const val extraField1Column = "ExtraField1"
        const val extraField2Column = "ExtraField2"
        const val extraField02Column = "ExtraField02"
        const val rewardCountColumn = "RewardCount"
        const val helpCountColumn = "HelpCount"
        const val totalColumn = "Total"
        const val answeredCountColumn = "NOAQ"
        const val totalPointsColumn = "TotalPoints"
        const val userRateColumn = "UserRate"
        const val userLevelColumn = "UserLevel"
        const val firstShotColumn = "FirstShot"
        const val secondShotColumn = "SecondShot"
        const val thirdShotColumn = "ThirdShot"
        const val forthShotColumn = "ForthShot"
        const val rowTypeColumn = "RowType"

        private const val DATABASE_NAME = "contest.db"
        private const val PASSPHRASE = "contest"

        private val SCHEMA = listOf(
            "create table if not exists Sections(SID integer primary key, SName text, NOQ integer, NOAQ integer," +
                    " TotalPoints integer, FirstShot integer, SecondShot integer, ThirdShot integer, ForthShot integer," +
                    " UserRate integer, UserLevel text, UpdateDate text, HelpCount integer, RewardCount integer)",
            "create table if not exists Questions(QID integer primary key, Question text, Answer1 text, Answer2 text," +
                    " Answer3 text, Answer4 text, CorrectAnswer text, Extra1 text, Extra2 text, Extra3 text, Extra4 text," +
                    " UpdateDate text)",
            "create table if not exists QSection(QID integer, SID integer, GroupID integer, QSState integer," +
                    " QSResult integer, ExtraField1 integer, ExtraField2 text, UpdateDate text)"
        )

        // A section's points as a percentage of the best possible (10 a question), and its band
        private const val RATE = "coalesce(10.0 * sum(QSResult) / nullif(sum(QSState), 0), 0)"
        // Worked example: 3 answered questions (QSState sum 3) with results 10, 5 and 1 give RATE
        // 10.0 * 16 / 3 = 53.3, i.e. 16 of 30 possible points. That passes 50 but not 60, so BAND
        // picks its fourth label. With no answers, nullif yields null and coalesce gives 0, which
        // maps to '-'.
        private const val BAND = "case when UserRate >= 87.5 then 'ممتاز' when UserRate >= 75 then 'جيدجدا'" +
                " when UserRate >= 60 then 'جيد' when UserRate >= 50 then 'متوسط' when UserRate > 0 then 'مبتدئ' else '-' end"

        // The left join keeps sections that have no QSection rows, with QSResult and ExtraField2
        // coalesced to 0.
        private const val SECTIONS = "select 0 as RowType, Sections.SID as SID, SName," +
                " coalesce(sum(QSResult), 0) as QSResult, coalesce(max(ExtraField2), 0) as ExtraField2" +
                " from Sections left join QSection on QSection.SID = Sections.SID group by Sections.SID order by Sections.SID"

        // The group before the one to play now (the first open one with questions left), else the
        // last, and those after it
        private const val GROUPS = "select 1 as RowType, GroupID, count(QID) as Total, sum(QSResult) as QSResult," +
                " min(QSState) as QSState, max(ExtraField1) as ExtraField1, max(ExtraField2) as ExtraField2," +
                " sum(QSState) as ExtraField02, coalesce(RewardCount, 2) as RewardCount, coalesce(HelpCount, 2) as HelpCount" +
                " from QSection left join Sections on Sections.SID = QSection.SID where QSection.SID = ? and GroupID >=" +
                " coalesce((select min(GroupID) - 1 from QSection where SID = ? and ExtraField1 = 1 and QSState = 0)," +
                " (select max(GroupID) from QSection where SID = ?))" +
                " group by GroupID order by GroupID"

        // An inner join, so DEGREES and LEVELS skip sections without QSection rows, unlike
        // SECTIONS.
        private const val PER_SECTION = " from Sections join QSection on QSection.SID = Sections.SID group by Sections.SID order by Sections.SID"

        // In SQLite a comparison is 0 or 1, so each sum counts rows: results of 10, of 5 and of 1,
        // and answered questions that scored 0.
        private const val DEGREES = "select 2 as RowType, SName, sum(QSState) as NOAQ," +
                " sum(QSResult = 10) as FirstShot, sum(QSResult = 5) as SecondShot, sum(QSResult = 1) as ThirdShot," +
                " sum(QSResult = 0 and QSState = 1) as ForthShot" + PER_SECTION

        // RowType 3 rows show the rate to one decimal with a percent sign, for example '53.3%'.
        private const val LEVELS = "select RowType, SName, NOAQ, TotalPoints, round(UserRate, 1) || '%' as UserRate, $BAND as UserLevel" +
                " from (select 3 as RowType, SName, sum(QSState) as NOAQ, sum(QSResult) as TotalPoints, $RATE as UserRate" +
                PER_SECTION + ")"

        // union all always adds the SID -1 row; on an empty QSection that row holds a null NOAQ, 0
        // points and a 0 rate.
        private const val SCORE_STATS = "select SID, sum(QSState) as NOAQ, sum(QSResult) as TotalPoints," +
                " round($RATE, 1) as UserRate from QSection group by SID having sum(QSState) > 0" +
                " union all select -1, sum(QSState), coalesce(sum(QSResult), 0), round($RATE, 1) from QSection"

        private var helper: DBAccessHelper? = null

        // One helper for the application
        @Synchronized
        fun getInstance(ctx: Context): DBAccessHelper {
            // The helper is reused only while it was built for the same application context;
            // otherwise a new helper replaces it, and the old helper's open database stays with
            // the old helper.
            return helper?.takeIf { it.context === ctx.applicationContext }
                ?: DBAccessHelper(ctx.applicationContext).also { helper = it }
        }
    }
}
