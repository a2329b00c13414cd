package com.jalbemex.office.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runtime permissions of one fragment. It must be created before the fragment is (a field
 * initializer), as it registers the request launcher then.
 * `action(permissions) { granted -> }.start()` reports true at once when all are granted, else
 * after the user answers, true only when every permission is granted.
 */
class PermissionManager(private val fragment: Fragment) {

    private var onResult: ((Boolean) -> Unit)? = null

    private val launcher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        val callback = onResult
        onResult = null
        callback?.invoke(results.isNotEmpty() && results.values.all { it })
    }

    /**
     * Camera, plus storage below Android Q (scoped storage needs none from Q on).
     */
    val cameraPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(Manifest.permission.CAMERA)
        else arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun request(vararg permissions: String): Array<String> = arrayOf(*permissions)

    fun action(permissions: (PermissionManager) -> Array<String>, result: (Boolean) -> Unit): Request =
        Request(permissions(this), result)

    fun action(permissions: Array<String>, result: (Boolean) -> Unit): Request = Request(permissions, result)

    inner class Request(private val permissions: Array<String>, private val result: (Boolean) -> Unit) {
        fun start() {
            val context = fragment.requireContext()
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                result(true)
            } else {
                onResult = result
                launcher.launch(missing.toTypedArray())
            }
        }
    }
}
