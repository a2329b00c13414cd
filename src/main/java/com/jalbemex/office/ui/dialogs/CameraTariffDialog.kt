package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalbemex.office.databinding.DialogCameraTariffBinding
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog

/**
 * The description is a constructor argument and is shown exactly as given; the dialog holds no
 * other state.
 */
class CameraTariffDialog(
    private val tariffDescription: String
) : BaseBottomFullScreenDialog<DialogCameraTariffBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCameraTariffBinding {
        return DialogCameraTariffBinding.inflate(inflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.textDescription.text = tariffDescription
        // The toolbar's back action only closes the dialog and reports nothing.
        binding.toolbar.setOnBackClick { dismiss() }
    }
}
