/*
 * NetworkError for a malformed schedule, holding code, name and message.
 */
package com.zentarix.sdk.network.data.error

class MalformedScheduleError(
    override val httpCode: Int,
    override val codeName: String,
    override val originMessage: String
) : NetworkError()
