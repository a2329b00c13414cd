/*
 * Shows a bottom sheet listing the reasons held by the stop info screen's view model, and hands
 * the tapped reason back to that screen. Both the list and the highlighted current reason come
 * from the same view model. A tap calls the screen's changeReason and then closes the sheet, so
 * the screen owns what happens to the choice.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalbemex.office.databinding.DialogReasonsBinding
import com.jalbemex.office.databinding.ItemReasonBinding
import com.jalbemex.office.domain.model.Reason
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseBottomDialog
import com.jalbemex.office.ui.fragments.stopInfo.StopInfoControl
import com.jalbemex.office.ui.fragments.stopInfo.StopInfoViewModel
import com.jalbemex.office.ui.holders.ReasonViewHolder
import com.jalbemex.office.utils.autoCleared
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ReasonDialog : BaseBottomDialog<DialogReasonsBinding>() {

    // The first fragment of the parent manager is the stop info screen that opened this dialog
    private val stopInfoFragment: StopInfoControl by lazy {
        parentFragmentManager.fragments[0] as StopInfoControl
    }

    /**
     * Koin resolves the view model in that same fragment's scope, so the dialog reads the screen's
     * own instance and its current reason and list.
     */
    private val stopInfoViewModel: StopInfoViewModel by lazy {
        parentFragmentManager.fragments[0].getViewModel()
    }

    private var adapter by autoCleared<BaseAdapter<Reason, ItemReasonBinding>>()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogReasonsBinding =
        DialogReasonsBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Closing through the icon leaves the current reason unchanged, because changeReason is
        // only reached from an item tap.
        binding.iconClose.setOnClickListener { dismiss() }

        // Each holder receives the description of the currently chosen reason, or an empty string
        // when none is set.
        adapter = BaseAdapter({ inflater, parent -> ItemReasonBinding.inflate(inflater, parent, false) },
            holderFactory = { ReasonViewHolder(it, stopInfoViewModel.currentReason?.desc ?: "") },
            onItemClick = { reason, _, _ ->
                stopInfoFragment.changeReason(reason)
                dismiss()
            }).apply {
            // A null reasons list shows an empty sheet instead of failing.
            items(stopInfoViewModel.reasons ?: emptyList())
        }
        binding.reasonList.adapter = adapter
    }
}
