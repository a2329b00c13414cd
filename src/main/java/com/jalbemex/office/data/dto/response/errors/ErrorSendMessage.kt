/*
 * Gson-parsed validation messages for the input_file and body fields, each list empty when its key
 * is absent.
 */
package com.jalbemex.office.data.dto.response.errors

import com.google.gson.annotations.SerializedName

data class ErrorSendMessage(
    @SerializedName("input_file") var input_file: ArrayList<String> = ArrayList(),
    @SerializedName("body") var body: ArrayList<String> = ArrayList()
)
