/*
 * Maps a PermissionManager to its camera permission array, as a plain function object.
 */
package com.jalbemex.office.ui.fragments.main

import com.jalbemex.office.utils.PermissionManager

internal object CameraPermissionsGetter : (PermissionManager) -> Array<String> {
    override fun invoke(it: PermissionManager): Array<String> = it.cameraPermissions
}
