/*
 * Gson-parsed list of non_field_errors messages, left empty when the key is missing.
 */
package com.jalbemex.office.data.dto.response.errors

import com.google.gson.annotations.SerializedName

data class ErrorMessage(
    @SerializedName("non_field_errors") var nonFieldErrors: ArrayList<String> = ArrayList()
)
