/*
 * Account type whose display name fetchName picks from a per-language map.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

data class AccountType(val id: String, @SerializedName("l_name") val localizedName: Map<String, String>?, val open: Boolean?) {

    fun fetchName(languageCode: String): String? {
        // A null map yields null, but an empty map yields id.
        val local = localizedName ?: return null
        if (local.isEmpty()) {
            return id
        }
        // Tries the requested code, then "en", then the first stored value; e.g. only {"de":"Typ"}
        // asked with "fr" gives "Typ".
        return local[languageCode] ?: local["en"] ?: local.values.first()
    }
}
