package com.jalbemex.office.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Requests of the Google Pay API (version 2.0) for bank cards.
 */
object GooglePayUtils {

    private val allowedCardNetworks = JSONArray(listOf("MASTERCARD", "VISA"))

    private val allowedCardAuthMethods = JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))

    private fun baseRequest(): JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    private fun baseCardPaymentMethod(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters", JSONObject()
                .put("allowedAuthMethods", allowedCardAuthMethods)
                .put("allowedCardNetworks", allowedCardNetworks)
        )

    /**
     * Asks whether the user can pay with one of the allowed cards; null when it cannot be built.
     */
    fun isReadyToPayRequest(): JSONObject? = try {
        baseRequest().put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
    } catch (e: JSONException) {
        null
    }
}
