/*
 * A closed set of destinations a push can lead to. Two carry data (a camera, or an object id and
 * alarm id), and two are singletons.
 */
package com.jalbemex.office.ui.activity

import com.jalbemex.office.domain.model.CameraPushAction

sealed class NavigateFromPushAction {
    class OpenCamera(val camera: CameraPushAction) : NavigateFromPushAction()
    class OpenMainAndCancelAlarm(val objectId: String, val alarmId: Int) : NavigateFromPushAction()
    object OpenMessage : NavigateFromPushAction()
    object OpenMain : NavigateFromPushAction()
}
