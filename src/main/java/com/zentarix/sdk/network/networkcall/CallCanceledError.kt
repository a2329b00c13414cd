/*
 * Network error for a canceled call, with code name CALL_CANCELED and an HTTP code two above
 * UNINITIALISED_SERVICE_ERROR.
 */
package com.zentarix.sdk.network.networkcall

import com.zentarix.sdk.network.data.error.NetworkError

class CallCanceledError : NetworkError() {
    override val httpCode: Int = UNINITIALISED_SERVICE_ERROR + 2
    override val codeName: String = "CALL_CANCELED"
    override val originMessage: String = "The call was canceled"
}
