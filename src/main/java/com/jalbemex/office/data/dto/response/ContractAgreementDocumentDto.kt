/*
 * Gson-mapped response body carrying one nullable filename string.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class ContractAgreementDocumentDto(
		@SerializedName("filename") val filename: String?
)
