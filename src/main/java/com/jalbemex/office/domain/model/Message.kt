/*
 * Plain class, not a data class, so equals and hashCode compare identity; sentAt and readAt stay
 * raw strings.
 */
package com.jalbemex.office.domain.model

class Message(
    val id: Int,
    val fromObject: Int,
    val fromAgr: Int,
    val currentObject: String,
    val agreement: String,
    val isIncoming: Boolean,
    val supervisored: Boolean,
    val sentAt: String,
    val readAt: String,
    val subject: String,
    val actionUrl: String,
    val shortDescription: String
)
