/*
 * Holds one question record: its text, four answer strings and the correct answer, all nullable
 * strings.
 */
package com.meldetro.contest.Request.model

data class Questions(
    val QID: String?,
    val Question: String?,
    val Answer1: String?,
    val Answer2: String?,
    val Answer3: String?,
    val Answer4: String?,
    val CorrectAnswer: String?,
    val UpdateDate: String?)
