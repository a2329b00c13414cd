/*
 * An immutable value of two strings, result and success, compared by value.
 */
package com.jalbemex.office.domain.model

data class Snapshot(val result: String, val success: String)
