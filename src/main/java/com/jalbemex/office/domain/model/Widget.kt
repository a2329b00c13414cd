/*
 * Holds a title with mutable isEnable and position; these vars feed equals and hashCode, so
 * changing them alters the hash.
 */
package com.jalbemex.office.domain.model

data class Widget(
    val title: String,
    var isEnable: Boolean,
    var position: Int,
)
