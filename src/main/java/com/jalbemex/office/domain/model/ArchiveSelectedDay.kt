/*
 * Holds an archive day's type, start time and duration, each of which may be null.
 */
package com.jalbemex.office.domain.model

data class ArchiveSelectedDay(
	val type: Int?,
	val startTime: Long?,
	val duration: Int?
)
