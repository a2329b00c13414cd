/*
 * Gson response for the device nested in OptionsDto, holding its names, description, SEO title,
 * photo, image and icon strings, URL, resource URI and numeric id. Every field is nullable, so a
 * key missing from the JSON leaves that property null.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class OrderDeviceDto(
    @SerializedName("sensor_name")
    val sensorName: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("resource_uri")
    val resourceUri: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("seo_title")
    val seoTitle: String?,
    @SerializedName("inner_name")
    val innerName: String?,
    @SerializedName("show_on_sensors")
    val showOnSensors: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("photo_big")
    val photoBig: String?,
    @SerializedName("name")
    val name: String?
)
