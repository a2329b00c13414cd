/*
 * Air temperature and humidity readings, either of which may be null, with optional alert
 * settings.
 */
package com.zentarix.sdk.network.data.v4.sensor

data class AirSensors(
    val temperature: Float?,
    val humidity: Float?,
    val alerts: AirSensorsAlerts? = null,
)
