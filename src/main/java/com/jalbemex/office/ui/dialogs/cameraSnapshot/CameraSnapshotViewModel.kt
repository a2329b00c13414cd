/*
 * Backs the snapshot dialog. It exposes the repository's snapshot LiveData and forwards both save
 * requests to the repository inside launch.
 */
package com.jalbemex.office.ui.dialogs.cameraSnapshot

import android.graphics.Bitmap

import androidx.lifecycle.LiveData

import com.jalbemex.office.domain.model.Snapshot
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.BaseViewModel

class CameraSnapshotViewModel(
    private val repository: CameraRepository
) : BaseViewModel() {

    val snapshot: LiveData<Snapshot?> = repository.getSnapshot

    /**
     * This is set by the dialog, and it stays null until a successful snapshot decodes. The
     * gallery save reads it.
     */
    var bitmap: Bitmap? = null

    fun saveSnapshotImage(snapshotData: ByteArray) {
        launch {
            repository.saveSnapshotImage(snapshotData)
        }
    }

    fun saveSnapshotToGallery(bitmap: Bitmap) {
        launch {
            repository.saveSnapshotToGallery(bitmap)
        }
    }
}
