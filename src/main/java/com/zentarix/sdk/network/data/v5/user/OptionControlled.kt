/*
 * Reads boolean feature flags from a string-keyed options map. A flag is on only when its key maps
 * to Boolean true, so a missing key or a value like the string "true" reads as off.
 */
package com.zentarix.sdk.network.data.v5.user

interface OptionControlled {
    val options: Map<String, Any>
}

/**
 * The whole string, including the '>', is looked up as one literal key, not as a nested path.
 */
private const val ACCOUNT_DELETION_ENABLED_KEY = "account_delete>enabled"

private const val ADD_CAMERA_KEY = "add_camera"

private const val FACES_ENABLED_KEY = "mobile_faces>enabled"

private const val SHOW_EMAIL_VERIFICATION_BANNER_KEY = "show_email_verification_banner"

fun OptionControlled.isFacesEnabled(): Boolean = options[FACES_ENABLED_KEY] == true

fun OptionControlled.isAccountDeletionEnabled(): Boolean = options[ACCOUNT_DELETION_ENABLED_KEY] == true

fun OptionControlled.isAddCameraEnabled(): Boolean = options[ADD_CAMERA_KEY] == true

val OptionControlled.showEmailVerificationBanner get(): Boolean = options[SHOW_EMAIL_VERIFICATION_BANNER_KEY] == true
