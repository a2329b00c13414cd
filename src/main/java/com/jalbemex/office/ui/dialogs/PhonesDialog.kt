/*
 * Shows a bottom sheet listing the phones passed as navigation arguments and hands the one the
 * user taps back to the fragment that opened it. In initView a BaseAdapter is filled from
 * args.phones, and the click handler calls enterPhone on the EnterPhoneControl looked up in the
 * parent fragment manager, then closes the dialog.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.jalbemex.office.databinding.DialogPhonesBinding
import com.jalbemex.office.databinding.ItemChoiceBinding
import com.jalbemex.office.domain.model.Phone
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseBottomDialog
import com.jalbemex.office.ui.fragments.phone.EnterPhoneControl
import com.jalbemex.office.ui.holders.PhoneViewHolder
import com.jalbemex.office.utils.autoCleared

class PhonesDialog : BaseBottomDialog<DialogPhonesBinding>() {

    private val args: PhonesDialogArgs by navArgs()

    // The fragment that opened this dialog is the first one in the parent manager
    private val enterPhoneControl by lazy {
        parentFragmentManager.fragments[0] as EnterPhoneControl
    }

    private var adapterList: BaseAdapter<Phone, ItemChoiceBinding> by autoCleared()

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogPhonesBinding = DialogPhonesBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) = with(binding) {
        // enterPhone runs before dismiss, while the dialog is still attached. Because
        // enterPhoneControl is lazy, the cast to EnterPhoneControl first happens on the first
        // click, so a first fragment of another type throws ClassCastException there.
        adapterList = BaseAdapter(
            bindingFactory = { inflater, parent ->
                ItemChoiceBinding.inflate(inflater, parent, false)
            },
            holderFactory = { PhoneViewHolder(it) },
            onItemClick = { data, _, _ ->
                enterPhoneControl.enterPhone(data.phone)
                dismiss()
            }
        ).apply { items(args.phones.toList()) }
        phoneList.setHasFixedSize(true)
        phoneList.adapter = adapterList
    }

}
