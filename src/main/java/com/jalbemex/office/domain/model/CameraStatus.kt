/*
 * Derives a display status, with its text and colour resources, from the connection flag, the
 * online flag and the mode.
 */
package com.jalbemex.office.domain.model

import com.jalbemex.office.R

enum class CameraStatus(val status: Int, val color: Int) {
    DISCONNECTED(R.string.video_disconnected, R.color.alarmTextColor),
    SLEEP(R.string.video_sleep, R.color.white),
    ONLINE(R.string.video_online, R.color.green);

    companion object {
        /**
         * SLEEP needs connected, not online and OFF; ONLINE needs connected, online and ON; any
         * other mix, such as connected and online with OFF, gives DISCONNECTED.
         */
        fun getStatus(connected: Boolean, online: Boolean, mode: CameraMode): CameraStatus {
            return if (connected && !online && mode == CameraMode.OFF) SLEEP
            else if (connected && online && mode == CameraMode.ON) ONLINE
            else DISCONNECTED
        }
    }

}
