package com.zentarix.sdk.network.data.error

/**
 * An error body that is not JSON; the raw body is kept as originMessage.
 */
class JsonMalformedError(
    override val httpCode: Int,
    json: String
) : NetworkError() {
    override val codeName: String = "JSON_MALFORMED"
    override val originMessage: String = json
}
