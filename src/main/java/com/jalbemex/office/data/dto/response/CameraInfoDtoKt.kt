/*
 * Converts camera and Wi-Fi response DTOs into domain models. Each nullable field is replaced
 * through orZero, orEmpty or orFalse. The mode and network type strings are resolved by the
 * CameraMode and CameraNetworkType lookups, and the snapshot string goes through getSnapshotImage.
 */
@file:JvmName("CameraInfoDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.model.CameraMode
import com.jalbemex.office.domain.model.CameraNetworkType
import com.jalbemex.office.domain.model.WiFi
import com.jalbemex.office.domain.model.getSnapshotImage
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

/**
 * The wifi safe call keeps wifi null when the block is missing, instead of building an empty WiFi
 * through toWiFi's null path. Missing mode or networkType reach their lookups as "".
 */
fun CameraInfoDto.toCameraInfo(): CameraInfo = CameraInfo(
    id = id.orZero(),
    name = name.orEmpty(),
    model = modelName.orEmpty(),
    previewImageData = snapshot.getSnapshotImage(),
    facilityId = objectId.orZero(),
    facilityName = facilityName.orEmpty(),
    facilityUniqueNumber = facilityUniqueNumber.orEmpty(),
    connected = connected.orFalse(),
    online = online.orFalse(),
    networkType = CameraNetworkType.getType(networkType.orEmpty()),
    pushEnabled = pushEnabled.orFalse(),
    rotated = rotation.orFalse(),
    mode = CameraMode.getMode(mode.orEmpty()),
    tariffId = tariffId.orZero(),
    tariffName = tariffName.orEmpty(),
    wifi = wifi?.toWiFi()
)

/**
 * A null receiver is allowed and produces a WiFi whose three strings are all empty.
 */
fun WiFiDto?.toWiFi(): WiFi = WiFi(
    ssid = this?.ssid.orEmpty(),
    signal = this?.signal.orEmpty(),
    protection = this?.protection.orEmpty()
)
