package com.zentarix.sdk.ui.timeline.data

import com.zentarix.sdk.logger.abstraction.Logger
import java.util.Date

/**
 * What the timeline needs from the network side: the session, archive requests and records.
 */
interface IGateway {
    fun isUserLoggedIn(): Boolean
    fun createArchiveRecordCall(cameraId: String, from: Date, to: Date): ICallable<List<IArchiveRecord>>?
    fun create(startTime: Date, duration: Long, @IArchiveRecord.Types type: Int, playbackAllowed: Boolean): IArchiveRecord
    fun getLogger(): Logger
}
