/*
 * Adapts the network SDK to the timeline's IGateway. Login state is whether the SDK holds an
 * access token, archive-record queries become callables built on the same SDK, and records are
 * built from plain fields.
 */
package com.zentarix.sdk.ui.impl

import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.ui.impl.data.ArchiveRecordListCallable
import com.zentarix.sdk.ui.impl.data.ZentarixNetworkArchiveRecord
import com.zentarix.sdk.ui.timeline.data.IGateway
import java.util.Date

class ZentarixUiGateway(val zentarixNetworkSdk: ZentarixNetworkSdk, private val logger: Logger) : IGateway {

    override fun isUserLoggedIn(): Boolean {
        return zentarixNetworkSdk.hasAccessToken()
    }

    /**
     * Returns null when the SDK's api5Service yields no call, so callers must check for null
     * before enqueueing.
     */
    override fun createArchiveRecordCall(cameraId: String, from: Date, to: Date): ArchiveRecordListCallable? =
        ArchiveRecordListCallable.create(zentarixNetworkSdk, cameraId, from, to)

    override fun create(startTime: Date, duration: Long, type: Int, playbackAllowed: Boolean) =
        ZentarixNetworkArchiveRecord(startTime, duration, type, playbackAllowed)

    override fun getLogger() = logger
}
