/*
 * Gson-mapped wrapper whose JSON "data" field holds one nullable TestZone.
 */
package com.jalbemex.office.domain.model

import com.google.gson.annotations.SerializedName

data class SystemOnTest(
    @SerializedName("data")
    val data: TestZone?
)
