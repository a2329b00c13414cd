/*
 * Gson response for a file upload; JSON success lands in isSuccess, and every field may be null.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class UploadFileDto(@SerializedName("path") val path: String?,
                         @SerializedName("success") val isSuccess: Boolean?,
                         @SerializedName("qquuid") val qquuid: String?)
