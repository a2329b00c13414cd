/*
 * Gson error body holding messages for agreement_number, empty when absent.
 */
package com.jalbemex.office.data.dto.response.errors

import com.google.gson.annotations.SerializedName

class ErrorAddContract(
    @SerializedName("agreement_number") var agreementNumber: ArrayList<String> = ArrayList(),
)
