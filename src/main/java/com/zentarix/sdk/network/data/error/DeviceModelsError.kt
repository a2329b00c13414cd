/*
 * NetworkError about device models, sealed into two cases: an unrecognized format and an
 * unsupported device. Both cases pass their three values straight to the base class.
 */
package com.zentarix.sdk.network.data.error

sealed class DeviceModelsError(
    override val httpCode: Int,
    override val codeName: String,
    override val originMessage: String
) : NetworkError() {
    class UnrecognizedFormat(httpCode: Int, codeName: String, originMessage: String) :
        DeviceModelsError(httpCode, codeName, originMessage)

    class UnsupportedDevice(httpCode: Int, codeName: String, originMessage: String) :
        DeviceModelsError(httpCode, codeName, originMessage)
}
