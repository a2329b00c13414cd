/*
 * Builds the runtime permission lists for camera and storage features and requests them from a
 * fragment through Dexter. The lists are computed once at top level, and haveQ drops write-storage
 * on Android Q and above. The JvmName getters expose the lists to Java, and checkPermissions calls
 * its callback only when every listed permission is granted.
 */
package com.jalbemex.office.utils.extensions

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * On API 29 and up this holds two entries, camera and read-storage; below that it holds three.
 */
val cameraPermissions = listOfNotNull(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    if (!haveQ()) Manifest.permission.WRITE_EXTERNAL_STORAGE else null
)

val storagePermission = listOfNotNull(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    if (!haveQ()) Manifest.permission.WRITE_EXTERNAL_STORAGE else null
)

@JvmName("cameraPermissionsList")
fun getCameraPermissions(): List<String> = cameraPermissions

@JvmName("storagePermissionList")
fun getStoragePermission(): List<String> = storagePermission

@Deprecated(
    message = "This extension may not work correctly for the android sdk above 29. If possible, replace with PermissionManager",
    replaceWith = ReplaceWith("PermissionManager(this).action(CAMERA){}")
)
fun Fragment.checkPermissions(
    needPermissions: List<String>,
    onPermissionGranted: () -> Unit
) {
    Dexter.withContext(requireContext())
        .withPermissions(needPermissions)
        .withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (report.areAllPermissionsGranted()) {
                    onPermissionGranted()
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>,
                token: PermissionToken?
            ) {
                // Continues the request instead of showing a rationale; with a null token nothing
                // is continued and the report callback may not arrive.
                token?.continuePermissionRequest()
            }
        }).check()
}

private fun haveQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
