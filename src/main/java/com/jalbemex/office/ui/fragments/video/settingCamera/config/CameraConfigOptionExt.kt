/*
 * Finds the first option of type T in a list, else null.
 */
package com.jalbemex.office.ui.fragments.video.settingCamera.config

inline fun <reified T: CameraConfigOption> List<CameraConfigOption>.getConfig(): T? =
    find { it is T } as T?
