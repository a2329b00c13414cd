/*
 * Shows the signals passed in the navigation arguments as a list, giving each row holder the same
 * ktsName, and switches between that list and an empty view depending on whether any signals
 * arrived.
 */
package com.jalbemex.office.ui.fragments.main.kts.signals

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentPanicSignalsBinding
import com.jalbemex.office.databinding.ItemSignalsBinding
import com.jalbemex.office.domain.model.Signal
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.holders.SignalViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.visibleOrGone

class PanicSignalsFragment : Fragment(R.layout.fragment_panic_signals) {

    val binding: FragmentPanicSignalsBinding by viewBinding(FragmentPanicSignalsBinding::bind)
    private val args by navArgs<PanicSignalsFragmentArgs>()

    private var signalsAdapter by autoCleared<BaseAdapter<Signal, ItemSignalsBinding>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The two flags are opposites, so only one of the list and the empty view gets true;
            // with zero signals, only emptyView does.
            panicSignalsList.visibleOrGone(args.signals.isNotEmpty())
            emptyView.visibleOrGone(args.signals.isEmpty())

            // The row click handler ignores all three of its arguments, so tapping a row does
            // nothing, and the array is turned into a list for items.
            signalsAdapter = BaseAdapter<Signal, ItemSignalsBinding>(
                { layoutInflater, viewGroup -> ItemSignalsBinding.inflate(layoutInflater, viewGroup, false) },
                { SignalViewHolder(it, args.ktsName) }
            ) { _, _, _ -> }.apply { items(args.signals.toList()) }

            binding.panicSignalsList.adapter = signalsAdapter
        }
    }
}
