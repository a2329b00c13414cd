/*
 * Plugin update named "ir_led" with "state" mapped to the IrLed value, for example "auto".
 */
package com.zentarix.sdk.network.data.v5

class IrLedUpdateRequest(irLed: IrLed): PluginUpdateRequest(
    "ir_led", mapOf("state" to irLed.value)
)
