/*
 * Downloads contest data from one server URL in up to three POST requests and copies each JSON
 * array response into local database tables. The "table" parameter picks the data set: 0 for
 * sections, fetched only in trial mode, then 1 for questions and 2 for question-section links,
 * both filtered by group and section id. Each response is streamed element by element with Gson.
 * Rows are gathered into one REPLACE or INSERT ... SELECT ... UNION SELECT statement, with text
 * values bound as arguments and ids written into the SQL. Requests run in this fixed order on the
 * calling thread, and any IOException stops the sync and reaches the caller.
 */
package com.meldetro.contest.network

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.meldetro.contest.Request.model.QSection
import com.meldetro.contest.Request.model.Questions
import com.meldetro.contest.Request.model.Sections
import com.meldetro.contest.Utils.BaseApplication
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class ContestDataSyncer {


    /**
     * Open http connection, post the parameters and return the response stream
     */
    @Throws(IOException::class)
    private fun openPostStream(url: URL, postDataParams: String): InputStream {
        // Timeouts come from application-wide settings, and doOutput must be set before connect so
        // the parameters can be written as the request body.
        val conn = url.openConnection() as HttpURLConnection
        conn.readTimeout = BaseApplication.readTimeout
        conn.connectTimeout = BaseApplication.connectTimeout
        conn.requestMethod = "POST"
        conn.doInput = true
        conn.doOutput = true
        conn.connect()

        // Flushing sends the encoded parameters before the response is read; getInputStream then
        // throws an IOException for an HTTP error status.
        val writer = OutputStreamWriter(conn.outputStream)
        writer.write(postDataParams)
        writer.flush()
        return conn.inputStream
    }


    @Throws(IOException::class)
    fun syncContest(mApp: BaseApplication,
                    serverURL: String,
                    trail: String,
                    gid: String?,
                    sid: String): Boolean {

        // A missing group id is sent as "0".
        val groupID = gid ?: "0"
        var sInsertJson: String
        var gInsertJson: String
        var qInsertJson: String

        var postDataParams: String


        var isInsertData = false

        /**
         * Make post parameter for setting data source server
         * */
        postDataParams = "&" + URLEncoder.encode("flag", "UTF-8") + "=" + URLEncoder.encode(mApp.appId, "UTF-8")
        // Every parameter string starts with "&", and each name and value is URL-encoded as UTF-8;
        // table=0 asks for the sections list.
        postDataParams += "&" + URLEncoder.encode("trial", "UTF-8") + "=" + URLEncoder.encode(trail, "UTF-8")
        postDataParams += "&" + URLEncoder.encode("table", "UTF-8") + "=" + URLEncoder.encode("0", "UTF-8")

        var sURL: URL
        var response: InputStream
        var reader: JsonReader
        val gson = Gson()

        // One URL serves all three requests; only the posted parameters differ.
        sURL = URL(serverURL)
        /**
         * Get Sections Data from server if Trail mode is Yes
         */

        if (trail == "1") {
            // Only the exact string "1" turns on the sections download.
            response = openPostStream(sURL, postDataParams)
            reader = JsonReader(InputStreamReader(response, "UTF-8"))
            reader.beginArray()
            // For two sections with SID 5 and 7 the statement becomes "Replace INTO Sections
            // SELECT 5 ,?,<NOQ>,0,0,0,0,0,0,0,'-',?,2,1 UNION SELECT 7 ,?,...", so each row is one
            // SELECT and only its name and update date are bound.
            sInsertJson = "Replace INTO Sections"
            val sArgs = mutableListOf<Any>()
            // l is a single space before the first row and " UNION " after it, so the rows join
            // into one compound SELECT.
            var l = " "
            while (reader.hasNext()) {

                val lstSection: Sections = gson.fromJson(reader, Sections::class.java)

                /**
                 * Forming DB query string for section json
                 * */
                sInsertJson += (l + "SELECT " + lstSection.SID
                        + " ,?"
                        + "," + lstSection.NOQ
                        + ",0,0,0,0,0,0,0,'-'"
                        + ",?"
                        + ",2,1")
                // Arguments are added in placeholder order, name then update date, two per row.
                sArgs.add(lstSection.SName.toString())
                sArgs.add(lstSection.UpdateDate.toString())
                l = " UNION "

            }

            // With an empty array no SELECT is appended, and the bare "Replace INTO Sections"
            // would not be a complete statement, so the write is skipped. A null storage or
            // database also skips it without error.
            if (sArgs.isNotEmpty()) {
                val mdb = mApp.secureStorage?.openDatabase()
                mdb?.execSQL(sInsertJson, sArgs.toTypedArray())
            }
            // endArray consumes the closing bracket and throws if the stream does not close the
            // array there.
            reader.endArray()
            reader.close()

        }


        /**
         * Make post parameter for Getting & Setting Questions to local storage from server data source
         * */
        postDataParams = "&" + URLEncoder.encode("flag", "UTF-8") + "=" + URLEncoder.encode(mApp.appId, "UTF-8")
        postDataParams += "&" + URLEncoder.encode("trial", "UTF-8") + "=" + URLEncoder.encode(trail, "UTF-8")
        postDataParams += "&" + URLEncoder.encode("table", "UTF-8") + "=" + URLEncoder.encode("1", "UTF-8")
        // Questions are filtered by the group and section ids, and the same pair is sent again for
        // the QSection request.
        postDataParams += "&" + URLEncoder.encode("gid", "UTF-8") + "=" + URLEncoder.encode(groupID, "UTF-8")
        postDataParams += "&" + URLEncoder.encode("sid", "UTF-8") + "=" + URLEncoder.encode(sid, "UTF-8")


        response = openPostStream(sURL, postDataParams)

        reader = JsonReader(InputStreamReader(response, "UTF-8"))
        reader.beginArray()

        var l = " "
        // varCount is the number of rows already in the batch before the current one is added;
        // when it reads 50, the batch, now 51 rows, is executed and reset.
        var varCount = 0

        gInsertJson = "Replace INTO Questions"
        val gArgs = mutableListOf<Any>()

        while (reader.hasNext()) {

            val lstQuestion: Questions = gson.fromJson(reader, Questions::class.java)

            /**
             * Forming DB Query strings for question table
             */
            gInsertJson += l + "SELECT " + lstQuestion.QID
            // Six bound values follow the QID, then four empty text columns and the bound update
            // date, giving seven arguments per row.
            gInsertJson += ",?,?,?,?,?,?"
            gInsertJson += ",'','','','',?"
            gArgs.add(lstQuestion.Question.toString())
            gArgs.add(lstQuestion.Answer1.toString())
            gArgs.add(lstQuestion.Answer2.toString())
            gArgs.add(lstQuestion.Answer3.toString())
            gArgs.add(lstQuestion.Answer4.toString())
            gArgs.add(lstQuestion.CorrectAnswer.toString())
            gArgs.add(lstQuestion.UpdateDate.toString())
            l = " UNION "

            // With 120 questions the batch is written at the 51st and 102nd question, leaving
            // varCount at 18 for the final write below; each full batch binds 51 × 7 = 357
            // arguments.
            if (varCount == 50) {

                val mdb = mApp.secureStorage?.openDatabase()
                mdb?.execSQL(gInsertJson, gArgs.toTypedArray())

                // Separator, SQL text and arguments are reset together so the next row starts a
                // fresh statement.
                l = " "
                varCount = 0
                gInsertJson = "Replace INTO Questions"
                gArgs.clear()
            } else {
                varCount++
            }
            /**
             * Making new query inserting max 51 rows to database at once
             */
        }

        /**
         * Inserting remaining questions (at most 50)
         */
        if (varCount != 0) {

            // varCount equals the rows still unwritten, from 1 to 50; it is 0 only when the last
            // row completed a full batch or no rows came back.
            val mdb = mApp.secureStorage?.openDatabase()
            mdb?.execSQL(gInsertJson, gArgs.toTypedArray())

        }
        reader.endArray()
        reader.close()

        /**
         * Make post parameter for Getting & Setting QSection (data source server) to local storage
         * */
        postDataParams = "&" + URLEncoder.encode("flag", "UTF-8") + "=" + URLEncoder.encode(mApp.appId, "UTF-8")
        postDataParams += "&" + URLEncoder.encode("trial", "UTF-8") + "=" + URLEncoder.encode(trail, "UTF-8")
        postDataParams += "&" + URLEncoder.encode("table", "UTF-8") + "=" + URLEncoder.encode("2", "UTF-8")
        postDataParams += "&" + URLEncoder.encode("gid", "UTF-8") + "=" + URLEncoder.encode(groupID, "UTF-8")
        postDataParams += "&" + URLEncoder.encode("sid", "UTF-8") + "=" + URLEncoder.encode(sid, "UTF-8")

        // Logs the encoded parameters of the third request.
        BaseApplication.log("GetMoreGson", postDataParams)

        response = openPostStream(sURL, postDataParams)
        reader = JsonReader(InputStreamReader(response, "UTF-8"))
        reader.beginArray()

        var qsInsertJson: String

        // QSection rows use plain INSERT, unlike the REPLACE used for sections and questions.
        qsInsertJson = "Insert INTO QSection"
        val qArgs = mutableListOf<Any>()

        var qsCount = 0
        var qsSeparator = " "

        while (reader.hasNext()) {

            val lstQSection: QSection = gson.fromJson(reader, QSection::class.java)

            /**
             * Making DB query strings
             */
            qsInsertJson += qsSeparator + "SELECT " + lstQSection.QID
            // QID, SID and GroupID are written straight into the SQL, while ExtraField1 and the
            // update date are bound, two arguments per row.
            qsInsertJson += "," + lstQSection.SID
            qsInsertJson += "," + lstQSection.GroupID
            qsInsertJson += ",'0','0',?"
            qsInsertJson += ",'0',?"
            qArgs.add(lstQSection.ExtraField1.toString())
            qArgs.add(lstQSection.UpdateDate.toString())
            qsSeparator = " UNION "
            // Set as soon as any link row is read, before it is written.
            isInsertData = true



            // Same batching as the questions with a larger limit: a statement runs once it holds
            // 201 rows and 402 arguments, so 450 rows are written as 201, 201 and a final 48.
            if (qsCount == 200) {
                val mdb = mApp.secureStorage?.openDatabase()
                mdb?.execSQL(qsInsertJson, qArgs.toTypedArray())
                qsCount = 0
                qsInsertJson = "Insert INTO QSection"
                qArgs.clear()
                qsSeparator = " "
            } else {
                qsCount++
            }

        }

        if (qsCount != 0) {

            val mdb = mApp.secureStorage?.openDatabase()
            mdb?.execSQL(qsInsertJson, qArgs.toTypedArray())
            isInsertData = true

        }
        reader.endArray()
        reader.close()


        // True only when the QSection response had at least one element; sections and questions do
        // not affect the result.
        return isInsertData
    }
}
