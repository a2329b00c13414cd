/*
 * A camera event with id, type, optional date and a mutable header flag.
 */
package com.jalbemex.office.domain.model

import java.util.Date

data class CameraEvent (
    val id: Int,
    val type: String,
    val date: Date?,
    var isNeedHeader : Boolean = false)
