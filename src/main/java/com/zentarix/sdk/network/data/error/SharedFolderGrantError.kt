package com.zentarix.sdk.network.data.error

import com.zentarix.sdk.network.data.v5.Folder

/**
 * Access denied error for an attempt to grant access to the shared [folder].
 */
class SharedFolderGrantError(
    val folder: Folder
) : AccessDeniedError(403, "SHARED_FOLDER_GRANT_ERROR", "SHARED_FOLDER_GRANT_ERROR") {
    /**
     * Embeds folder through its toString; the code is always 403.
     */
    override val message: String = "No access to to shared folder $folder."
}
