/*
 * Mutable record of an email's access flags and where they came from. The id defaults to empty and
 * canEditCard to false.
 */
package com.jalbemex.office.domain.model

data class PersonsAccess(
    var id: String = "",
    var email: String,
    var admin: Boolean,
    var manage: Boolean,
    var createAt: String,
    var fromUser: String,
    var vap: Boolean,
    var canEditCard: Boolean = false,
    var changeCode: Boolean
)
