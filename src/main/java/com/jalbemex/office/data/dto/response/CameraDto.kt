/*
 * SuccessDto subclass whose result is a nullable list of strings.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class CameraDto(
    @SerializedName("result") val result: List<String>?
) : SuccessDto()
