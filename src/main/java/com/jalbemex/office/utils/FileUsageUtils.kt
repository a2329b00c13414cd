package com.jalbemex.office.utils

import android.content.Context
import android.content.Intent

/**
 * Document picker for the file types a support message accepts (see FileUtils).
 */
object FileUsageUtils {

    @Suppress("UNUSED_PARAMETER")
    fun showFileChooser(context: Context): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, FileUtils.FileType.values().map { it.type }.toTypedArray())
        return Intent.createChooser(intent, null)
    }
}
