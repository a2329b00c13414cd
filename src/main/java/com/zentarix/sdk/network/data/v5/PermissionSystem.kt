/*
 * Lets any type that exposes permission strings check for camera permissions, and the admin value
 * passes every check.
 */
package com.zentarix.sdk.network.data.v5

import com.zentarix.sdk.network.data.v4.camera.CameraPermissionTypes

interface PermissionSystem {
    val permissions: List<String>
}

fun PermissionSystem.hasPermission(permissionToCheck: CameraPermissionTypes): Boolean {
    // For example, permissions [ADMIN.value] returns true for any permissionToCheck.
    return permissions.contains(CameraPermissionTypes.ADMIN.value) || permissions.contains(permissionToCheck.value)
}

fun PermissionSystem.hasPermissions(vararg permissionsToCheck: CameraPermissionTypes): Boolean {
    // With no arguments, containsAll on an empty list is true, so this returns true.
    return permissions.contains(CameraPermissionTypes.ADMIN.value)
            || permissions.containsAll(permissionsToCheck.map { it.value })
}
