/*
 * Lists the zones of the current facility and runs a check on the tapped one. Zones whose name
 * contains "КТСВ" open a separate check dialog, and the view model's boolean result becomes a
 * result dialog. Any other zone goes to a check dialog, whose outcome opens a test dialog.
 * Stopping that test shows a stop dialog, which stays open until signals arrive and the screen
 * moves to the signals fragment. The zone observers read state saved by the tap, so a tap must
 * come before their events.
 */
package com.jalbemex.office.ui.fragments.main.kts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentKtsBinding
import com.jalbemex.office.databinding.ItemKtsBinding
import com.jalbemex.office.domain.model.Zone
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.dialogs.KtsResultDialog
import com.jalbemex.office.ui.dialogs.KtsvCheckDialog
import com.jalbemex.office.ui.dialogs.StopTestKtsDialog
import com.jalbemex.office.ui.dialogs.ktsTest.KtsTestDialog
import com.jalbemex.office.ui.holders.KtsViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.nonNullObserve
import org.koin.androidx.viewmodel.ext.android.viewModel

class KtsFragment : BaseFragment<FragmentKtsBinding, KtsViewModel>(R.layout.fragment_kts) {

    override val binding by viewBinding(FragmentKtsBinding::bind)
    override val viewModel by viewModel<KtsViewModel>()
    /**
     * Assigned a new adapter in initView each time the view is created.
     */
    private var ktsAdapter by autoCleared<BaseAdapter<Zone, ItemKtsBinding>>()

    /**
     * Set only when a non-КТСВ zone is tapped. The ktsCheck and signals observers read it, so an
     * event before such a tap throws UninitializedPropertyAccessException.
     */
    private lateinit var kts: Zone

    /**
     * One instance is kept: the test dialog's callback shows it, and the signals observer
     * dismisses it.
     */
    private val stopLoadDialog by lazy {
        StopTestKtsDialog()
    }

    /**
     * Holds the valid name of the last КТСВ zone tapped and becomes the result dialog's title. It
     * stays empty if no such tap happened.
     */
    private var ktsvTitle = ""

    override fun FragmentKtsBinding.initView(view: View, savedInstanceState: Bundle?) {
        ktsAdapter = BaseAdapter(
            bindingFactory = { inflater: LayoutInflater, parent: ViewGroup ->
                ItemKtsBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            },
            holderFactory = { KtsViewHolder(it) },
            onItemClick = { item, _, _ ->
                // KTSV zones are checked through a separate dialog
                if (item.name.orEmpty().contains("КТСВ")) {
                    ktsvTitle = item.validName
                    KtsvCheckDialog().show(parentFragmentManager, null)
                } else {
                    kts = item
                    findNavController().navigate(
                        KtsFragmentDirections.actionKtsFragmentToKtsCheckDialog(
                            item
                        )
                    )
                }
            })

        ktsList.adapter = ktsAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.actualFacility.nonNullObserve(viewLifecycleOwner) {
            // Each new non-null facility replaces the whole list.
            ktsAdapter.items(it.zones.two)
        }

        viewModel.ktsvCheck.observe(viewLifecycleOwner) {
            // The boolean picks both the message and the flag passed on: true gives the success
            // string.
            val message = if (it) R.string.ktsv_result_success else R.string.ktsv_result_fail
            KtsResultDialog.getInstance(ktsvTitle, getString(message), it).show(parentFragmentManager, null)
        }

        viewModel.ktsCheck.nonNullObserve(viewLifecycleOwner) {
            KtsTestDialog.getInstance(kts.validName) {
                // The stop dialog opens before the stop request, covering the wait until signals
                // are emitted.
                stopLoadDialog.show(parentFragmentManager, null)
                viewModel.stopCheckKts(it)
            }.show(parentFragmentManager, null)
        }

        viewModel.signals.observe(viewLifecycleOwner) {
            // Dismissed before navigating so the stop dialog does not stay over the next screen.
            stopLoadDialog.dismiss()
            findNavController().navigate(
                KtsFragmentDirections.actionKtsFragmentToPanicSignalsFragment(
                    it.toTypedArray(),
                    kts.validName
                )
            )
        }
    }
}
