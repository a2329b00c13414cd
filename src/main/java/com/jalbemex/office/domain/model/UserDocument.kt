/*
 * One agreement record: two Dates plus link, name, hash and file strings, compared field by field
 * as a data class.
 */
package com.jalbemex.office.domain.model

import java.util.Date

data class UserDocument(
    val startingDate: Date,
    val agreementLink: String,
    val jureName: String,
    val clientName: String,
    val signedDate: Date,
    val agreementHash: String,
    val userConventionFile: String,
    val personalDataConsentFile: String,
    val agreementExt: String,
)
