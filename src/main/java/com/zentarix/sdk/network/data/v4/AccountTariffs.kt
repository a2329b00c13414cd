/*
 * Holds the standard and the optional custom tariff lists parsed by Gson.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

data class AccountTariffs(
    @SerializedName("standard")
    val standardTariffs: List<AccountTariff>,
    @SerializedName("custom")
    val customTariffs: List<AccountTariff>?
) {
    /**
     * Rebuilt on each read, with standard entries first; a null custom list adds nothing.
     */
    val allTariffs: List<AccountTariff>
        get() = standardTariffs + (customTariffs ?: emptyList())
}
