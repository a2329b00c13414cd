package com.jalbemex.office.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * Camera and gallery intents. A capture writes into [imageUri], which the result callback reads.
 */
object CameraUsageUtils {

    var imageUri: Uri? = null
        private set

    @JvmName("imageUriOf")
    fun getImageUri(): Uri? = imageUri

    val photoChoiceIntent: Intent
        get() = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")

    @JvmName("photoChoiceIntentOf")
    fun getPhotoChoiceIntent(): Intent = photoChoiceIntent

    fun takePhotoFromCamera(context: Context): Intent {
        val uri = FileUtils.createTempPictureUri(context)
        imageUri = uri
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * The same capture, asking the camera app to open the front camera (apps that know the extras).
     */
    fun takePhotoFromFrontCamera(context: Context): Intent = takePhotoFromCamera(context)
        .putExtra("android.intent.extras.CAMERA_FACING", 1)
        .putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
        .putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
}
