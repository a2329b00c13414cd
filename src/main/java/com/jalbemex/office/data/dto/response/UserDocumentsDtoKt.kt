/*
 * Turns the documents response and each agreement in it into domain models, accepting null at both
 * levels.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.UserDocument
import com.jalbemex.office.domain.model.UserDocuments
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.toDate
import java.util.Date

/**
 * A null DTO or agreements list gives an empty list.
 */
fun UserDocumentsDto?.toUserDocuments() = UserDocuments(
        leaflet = this?.leaflet.orEmpty(),
        agreements = this?.agreements?.map { it.toUserDocument() }.orEmpty()
)

/**
 * A null date string, or null from toDate, falls back to the current time via Date().
 */
fun UserDocumentDto?.toUserDocument() = UserDocument(
        startingDate = this?.startingDate?.toDate(DateFormat.YEAR_MONTH_DAY) ?: Date(),
        agreementLink = this?.agreementLink.orEmpty(),
        jureName = this?.jureName.orEmpty(),
        clientName = this?.clientName.orEmpty(),
        signedDate = this?.signedDate?.toDate(DateFormat.UTC_SHORT) ?: Date(),
        agreementHash = this?.agreementHash.orEmpty(),
        userConventionFile = this?.userConventionFile.orEmpty(),
        personalDataConsentFile = this?.personalDataConsentFile.orEmpty(),
        agreementExt = this?.agreementExt.orEmpty()
)
