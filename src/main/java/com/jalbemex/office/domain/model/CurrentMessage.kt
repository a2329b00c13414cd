/*
 * Holds one message as immutable values: its sender ids, direction, supervision flag, timestamps,
 * subject, link and body.
 */
package com.jalbemex.office.domain.model

class CurrentMessage(
    val id:Int,
    val fromObject:Int,
    val fromAgr:Int,
    val currentObject:String,
    val agreement:String,
    val isIncoming:Boolean,
    val supervisored:Boolean,
    val sentAt: String,
    val readAt: String,
    val subject: String,
    val actionUrl:String,
    val body: String) {
}
