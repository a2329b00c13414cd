/*
 * Shows a camera snapshot full screen, with share, save and cancel actions. The dialog observes
 * the view model's snapshot LiveData. When a result reports success, it hands the image bytes to
 * the view model to store, decodes them into a bitmap that it keeps on the view model, and shows
 * that bitmap with Glide. Saving writes the kept bitmap to the gallery.
 */
package com.jalbemex.office.ui.dialogs.cameraSnapshot

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.jalbemex.office.databinding.DialogCameraSnapshotBinding
import com.jalbemex.office.domain.model.getSnapshotImage
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.utils.FileUtils
import com.jalbemex.office.utils.extensions.checkPermissions
import com.jalbemex.office.utils.extensions.getStoragePermission
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone

import java.io.File

import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraSnapshotDialog : BaseBottomFullScreenDialog<DialogCameraSnapshotBinding>() {

    private val viewModel: CameraSnapshotViewModel by viewModel()

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCameraSnapshotBinding {
        return DialogCameraSnapshotBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        with(binding) {

            toolbar.setOnBackClick { dismiss() }

            toolbar.setOnMenuClick {
                val internalImagesDir = FileUtils.getInternalImagesDir(requireContext())
                // The file name is fixed, so sharing sends whatever file has that name and does
                // not use the bitmap held in memory.
                val file = File(internalImagesDir, "snapshot.jpg")
                FileUtils.shareImage(file, requireContext())
            }

            viewModel.snapshot.nonNullObserve(viewLifecycleOwner) { data ->

                if (data.success.toBoolean()) {
                    // This can be null. The later steps are guarded with ?.let, so with no data
                    // nothing is stored and bitmap becomes null.
                    val snapshotData = data.result.getSnapshotImage()

                    snapshotData?.let { viewModel.saveSnapshotImage(it) }

                    // With no bytes, no bitmap is decoded.
                    val bitmap =
                        snapshotData?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

                    // The bitmap is kept on the view model so that the save button can reach it
                    // later.
                    viewModel.bitmap = bitmap

                    Glide.with(requireContext())
                        .load(bitmap)
                        .into(snapshotView)
                }
                // The spinner is hidden for failed and successful results alike, so it stops even
                // when no image is shown.
                progressBar.visibleOrGone(false)
            }

            cancelButton.setOnSingleClickListener { dismiss() }

            saveButton.setOnSingleClickListener {
                // Saving and dismissing run only inside the checkPermissions callback. A null
                // bitmap skips the save, but the dialog still closes.
                checkPermissions(needPermissions = getStoragePermission()) {

                    viewModel.bitmap?.let { bitmap -> viewModel.saveSnapshotToGallery(bitmap) }

                    dismiss()
                }
            }
        }
    }
}
