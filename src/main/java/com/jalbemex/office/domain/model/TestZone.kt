/*
 * Plain test zone record; transmitter, system and code stay untyped and nullable.
 */
package com.jalbemex.office.domain.model

data class TestZone(
    val transmitter: Any?,
    val oosid: Long,
    val from: String,
    val to: String,
    val zone: String,
    val area: String,
    val testType: Int,
    val system: Any?,
    val code: Any?,
    val cause: String
)
