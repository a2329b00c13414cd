/*
 * Holds one video address, read from and written to JSON as "url".
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class VideoUrl(@SerializedName("url") val url: String)
