/*
 * Ties each permission the probes check to its Android manifest string, which getName returns for
 * the permission check.
 */
package app.core;

import android.Manifest;

/**
 * The Android permissions that the probes check.
 */
enum PermissionName {
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION);

    private final String name;

    PermissionName(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }
}
