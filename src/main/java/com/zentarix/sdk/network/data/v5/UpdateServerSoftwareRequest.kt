/*
 * JSON body with a single version string, serialized under "version".
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class UpdateServerSoftwareRequest(@SerializedName("version") val version: String)
