/*
 * Holds one QSection record, linking a QID to a SID, with every field a nullable string.
 */
package com.meldetro.contest.Request.model

data class QSection(
    val QID: String?,
    val SID: String?,
    val GroupID: String?,
    val ExtraField1: String?,
    val UpdateDate: String?
)
