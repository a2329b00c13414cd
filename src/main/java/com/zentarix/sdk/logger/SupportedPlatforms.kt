/*
 * Runtimes the logger tells apart, chosen at runtime from the build fingerprint.
 */
package com.zentarix.sdk.logger

enum class SupportedPlatforms {
    ROBOLECTRIC,
    ANDROID,
}
