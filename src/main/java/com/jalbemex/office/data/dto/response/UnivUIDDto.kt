/*
 * Gson response shape holding a result string and a qquuid, both nullable.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class UnivUIDDto(@SerializedName("result") val result: String?,
                      @SerializedName("qquuid") val qquuid: String?)
