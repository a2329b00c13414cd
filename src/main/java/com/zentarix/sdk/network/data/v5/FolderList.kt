package com.zentarix.sdk.network.data.v5

/**
 * List of folders.
 */
data class FolderList(
    private val items: List<Folder>
) : List<Folder> by items {
    /**
     * Evaluated once at construction: the last item, or null when empty.
     */
    val currentFolder: Folder? = if (isEmpty()) null else last()

    /**
     * Finds own root folder.
     */
    fun findOwnRootFolder(): Folder? {
        return items.find { it.isOwnerRoot }
    }

    /**
     * Finds shared root folders from other users.
     */
    fun findSharedRootFolders(userId: String): List<Folder> {
        // Root here means no folder in this list contains it.
        return items.filter { it.ownerId != userId && this.findParentFolder(it.id) == null }
    }

    /**
     * Finds a folder by id.
     */
    fun findFolder(id: String) = items.find { it.id == id }

    /**
     * Finds parent folder for a folder by id.
     */
    fun findParentFolder(childFolderId: String): Folder? {
        return items.find { it.subfolderIds.contains(childFolderId) }
    }

    // Collects ancestors from the direct parent up to the owner's root folder
    private fun collectPath(list: FolderList, folder: Folder): List<Folder> {
        val parent = list.findParentFolder(folder.id) ?: return emptyList()
        // Stops at the owner's root or at a folder with no listed parent.
        return if (parent.isOwnerRoot) {
            listOf(parent)
        } else {
            listOf(parent) + collectPath(list, parent)
        }
    }

    /**
     * Finds path to target folder.
     */
    fun getPath(folder: Folder): List<Folder> {
        // E.g. root A > B > C gives [A, B, C].
        return (collectPath(this, folder).reversed()) + folder
    }

    /**
     * Finds folders which contain a camera.
     */
    fun findFoldersWithCamera(cameraId: String) = items.filter { it.cameraIds.contains(cameraId) }

    override fun toString(): String {
        if (items.isEmpty()) {
            return "/"
        }

        // E.g. names a, b give "/ a / b /".
        return "/ " + items.joinToString(" / ") { it.name } + " /"
    }
}
