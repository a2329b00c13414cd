package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.jalbemex.office.databinding.DialogCameraTariffBinding
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog

/**
 * The description is kept in the arguments, so a dialog that the system recreates shows it again,
 * exactly as given; the dialog holds no other state.
 */
class CameraTariffDialog() : BaseBottomFullScreenDialog<DialogCameraTariffBinding>() {

    constructor(tariffDescription: String) : this() {
        arguments = bundleOf(TARIFF_DESCRIPTION to tariffDescription)
    }

    private val tariffDescription: String get() = requireArguments().getString(TARIFF_DESCRIPTION).orEmpty()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCameraTariffBinding {
        return DialogCameraTariffBinding.inflate(inflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.textDescription.text = tariffDescription
        // The toolbar's back action only closes the dialog and reports nothing.
        binding.toolbar.setOnBackClick { dismiss() }
    }

    private companion object {
        const val TARIFF_DESCRIPTION = "tariffDescription"
    }
}
