package com.zentarix.sdk.network.data.v5

import android.net.Uri

internal class LocalCameraUri(rawValue: String) : CameraUri(rawValue) {

    /**
     * Fields are read at construction, so missing host, port or camera parameters, or non-numeric
     * port or camera, throw here.
     */
    private val localUri: Uri = Uri.parse(rawValue)

    /**
     * IPv4 адрес локального сервер
     *
     * @see [CameraUri.rawValue] для понимания его структуры
     */
    val host: String = localUri.getQueryParameter("host")!!

    /**
     * IPv4 порт локального сервера
     *
     * @see [CameraUri.rawValue] для понимания его структуры
     */
    val port: Int = localUri.getQueryParameter("port")!!.toInt()

    /**
     * id камеры
     *
     * @see [CameraUri.rawValue] для понимания его структуры
     */
    val cameraId: Int = localUri.getQueryParameter("camera")!!.toInt()
}
