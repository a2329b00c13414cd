/*
 * Derives a record's end time and tests whether a time falls within it.
 */
@file:JvmName("ArchiveRecordKt")

package com.zentarix.sdk.network.data.v5

val ArchiveRecord.endTime get() = startTime + duration

/**
 * Both ends are inclusive: start 100 with duration 50 contains 100 and 150.
 */
fun ArchiveRecord.contains(serverTime: Long) = startTime <= serverTime && serverTime <= endTime
