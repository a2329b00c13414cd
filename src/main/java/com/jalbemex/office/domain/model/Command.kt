/*
 * Immutable record of an action: id, time, area, email.
 */
package com.jalbemex.office.domain.model

import java.util.Date

data class Command(

        val id: Int,

        val createAt: Date,

        val action: String,

        val area: String,

        val email: String
)
