/*
 * Pairs an optional list of archive entries with a selected day value.
 */
package com.jalbemex.office.domain.model

data class PairArchiveSelectedDay(
    val archiveList: List<ArchiveSelectedDay>?,
    val selectedDay: Long
)
