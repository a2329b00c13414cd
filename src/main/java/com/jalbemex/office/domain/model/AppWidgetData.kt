/*
 * Widget state; only authorized is required, and the other fields default to empty text or false.
 */
package com.jalbemex.office.domain.model

data class AppWidgetData(
    val authorized: Boolean,
    val name: String = "",
    val status: String = "",
    val inProgress: Boolean = false,
    val canManageable: Boolean = false,
)
