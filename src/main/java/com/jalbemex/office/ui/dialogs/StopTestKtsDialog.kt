package com.jalbemex.office.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.jalbemex.office.R

/**
 * Shown while a KTS test is being stopped; the caller dismisses it when the signals arrive.
 */
class StopTestKtsDialog : DialogFragment(R.layout.dialog_stop_test_kts) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user cannot close it; it stays until the stop request answers.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
