/*
 * Gson model of a push subscription that maps snake_case JSON keys such as user_id, token and
 * active to Kotlin property names like userId, fcmToken and isActive.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class PushSubscription(
  @SerializedName("id")
  val subscriptionId: String,
  @SerializedName("user_id")
  val userId: String,
  @SerializedName("device_id")
  val deviceId: String,
  @SerializedName("platform")
  val platform: String,
  @SerializedName("token")
  val fcmToken: String,
  @SerializedName("app_id")
  val appId: String,
  @SerializedName("sandbox")
  val isSandbox: Boolean,
  @SerializedName("active")
  val isActive: Boolean,
)
