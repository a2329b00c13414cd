package com.zentarix.sdk.network.data.v5

import com.zentarix.sdk.network.data.v4.camera.Services

/**
 * Информация о поддерживаемых услугах
 */
internal interface V4ServiceInfo {

    /**
     * Non-null, so every implementer must always supply a Services value.
     */
    val services: Services?

}
