/*
 * Shows a dialog for an ExportVideoError that always has a title and shows a message only when the
 * error has one. The secondary constructor stores the enum name in the arguments. onViewCreated
 * reads it back through the error property to fill the views, and both the close icon and the OK
 * button dismiss the dialog.
 */
package com.jalbemex.office.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogVideoDownloadErrorBinding
import com.jalbemex.office.domain.enums.ExportVideoError

class VideoDownloadErrorDialog(): DialogFragment(R.layout.dialog_video_download_error) {

    constructor(error: ExportVideoError) : this() {
        arguments = bundleOf(ERROR to error.name)
    }

    /** Kept in the arguments, so a dialog that the system recreates shows the same error. */
    private val error: ExportVideoError get() = ExportVideoError.valueOf(requireArguments().getString(ERROR)!!)

    private val binding by viewBinding(DialogVideoDownloadErrorBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With isCancelable false, the back key and taps outside the dialog do not close it, so
        // only the two buttons do.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        with(binding) {
            titleView.setText(error.title)
            error.message?.let {
                infoView.setText(it)
                infoView.visibility = View.VISIBLE
            }

            closeIcon.setOnClickListener { dismiss() }
            okButton.setOnClickListener { dismiss() }
        }
    }

    private companion object {
        const val ERROR = "error"
    }
}
