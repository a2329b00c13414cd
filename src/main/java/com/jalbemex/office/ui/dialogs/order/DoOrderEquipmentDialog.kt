/*
 * A full-screen bottom dialog collects a phone number and places an equipment order through the
 * EquipmentViewModel of the first fragment in the parent fragment manager. Two watchers share the
 * phone field: one formats the input and one enables sending only at full length. Clicking send
 * passes the field text and the device's technical info to the view model, then closes the dialog.
 */
package com.jalbemex.office.ui.dialogs.order

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalbemex.office.databinding.DialogDoOrderEquipmentBinding
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.ui.fragments.more.connect.equipment.EquipmentViewModel
import com.jalbemex.office.utils.PhoneFormat
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.getTechnicalInfo
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DoOrderEquipmentDialog : BaseBottomFullScreenDialog<DialogDoOrderEquipmentBinding>() {

    /**
     * Resolved lazily on first use, so it relies on fragments[0] being the fragment that owns the
     * EquipmentViewModel when send is first clicked.
     */
    private val fragmentViewModel: EquipmentViewModel by lazy {
        parentFragmentManager.fragments[0].getViewModel()
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDoOrderEquipmentBinding {
        return DialogDoOrderEquipmentBinding.inflate(inflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.doOrderEquipmentToolbar.apply {
            setOnCloseListener {
                dismiss()
            }
        }
        // This formatter is registered before the length check, so it runs first on each change.
        binding.phoneInputText.addTextChangedListener(PhoneFormat(binding.phoneInputText))
        binding.phoneInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Sending is allowed only once the formatted phone number is complete
                binding.sendButton.enabled(s.toString().length == PhoneFormat.MAX_LENGTH)
            }
        })
        // The text is sent as shown in the field, formatting characters included.
        binding.sendButton.setOnClickListener {
            fragmentViewModel.sendOrder(
                binding.phoneInputText.text.toString(),
                requireContext().getTechnicalInfo()
            )
            // The dialog closes right after the call and does not wait for any result of the
            // order.
            dismiss()
        }
    }
}
