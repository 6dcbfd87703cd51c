/*
 * Holds one section record's id, name, NOQ and update date as nullable strings.
 */
package com.meldetro.contest.Request.model

data class Sections(
    val SID: String?,
    val SName: String?,
    val NOQ: String?,
    val UpdateDate: String?
)
