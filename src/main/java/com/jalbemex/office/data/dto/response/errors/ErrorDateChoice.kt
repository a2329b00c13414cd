/*
 * Gson-parsed validation messages per date field; a missing key leaves its list empty.
 */
package com.jalbemex.office.data.dto.response.errors

import com.google.gson.annotations.SerializedName

data class ErrorDateChoice(
    @SerializedName("from_date") val fromDate: ArrayList<String> = ArrayList(),
    @SerializedName("to_date") val toDate: ArrayList<String> = ArrayList()
)
