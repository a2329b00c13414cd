/*
 * Gson-mapped set of bank and tax details where every field is nullable. The hyphenated JSON keys
 * are bound through SerializedName because Kotlin identifiers cannot contain hyphens.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class ContractRequisitesDto(
		@SerializedName("full-name") val fullName: String?,
		@SerializedName("bank-bik") val bankBik: String?,
		@SerializedName("vat-reg-no") val vatRegNo: String?,
		@SerializedName("vat-except") val vatExcept: Boolean?,
		@SerializedName("bank-account") val bankAccount: String?,
		@SerializedName("name") val name: String?,
		@SerializedName("bank-corr-accout") val bankCorAccount: String?,
		@SerializedName("kpp-code") val kppCode: String?
)
