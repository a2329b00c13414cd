/*
 * Gson-mapped partner details: a web URL, account types and the "2fa_login_url" link, each
 * possibly absent.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

data class PartnerInfo(
    @SerializedName("web") val webUrl: String?,
    @SerializedName("account_types") val accountTypes: List<AccountType>?,
    @SerializedName("2fa_login_url") val tfaLoginUrl: String?
)
