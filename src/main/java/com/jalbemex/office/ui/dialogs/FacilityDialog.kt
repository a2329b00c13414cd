/*
 * Shows a full-screen bottom dialog that lists facilities, marks the one whose rid was passed in,
 * and reports the user's choice back to the main screen. It uses the MainViewModel and
 * MainFragmentControl of the first fragment in the parent fragment manager. The list is filled
 * from that view model's main data, which is requested when the dialog opens and again on
 * pull-to-refresh. Facility picks and the connect button are forwarded to the control.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.jalbemex.office.databinding.DialogFacilityBinding
import com.jalbemex.office.databinding.ItemFacilityBinding
import com.jalbemex.office.domain.model.Facility
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.ui.fragments.main.MainFragmentControl
import com.jalbemex.office.ui.fragments.main.MainViewModel
import com.jalbemex.office.ui.holders.FacilityViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FacilityDialog : BaseBottomFullScreenDialog<DialogFacilityBinding>() {

    private val args by navArgs<FacilityDialogArgs>()
    private var facilityAdapter by autoCleared<BaseAdapter<Facility, ItemFacilityBinding>>()

    /**
     * Resolved on first use. The first fragment in the parent manager must implement
     * MainFragmentControl, or the cast throws ClassCastException.
     */
    private val mainFragmentControl by lazy {
        parentFragmentManager.fragments[0] as MainFragmentControl
    }
    private val mainViewModel by lazy {
        parentFragmentManager.fragments[0].getViewModel<MainViewModel>()
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogFacilityBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            facilityToolbar.setOnCloseListener { dismiss() }
            // Requests fresh data as soon as the view is built. The observer below stops the
            // refresh spinner when the data arrives.
            mainViewModel.updateMain()

            facilityRefreshLayout.setOnRefreshListener { mainViewModel.updateMain() }

            // Each holder receives args.rid so it can mark the current facility. Tapping a
            // different facility switches to it, while tapping the current one only closes the
            // dialog.
            facilityAdapter = BaseAdapter(bindingFactory = {
                    inflater, container ->
                ItemFacilityBinding.inflate(inflater, container, false) },

                holderFactory = { binding -> FacilityViewHolder(binding, args.rid) },

                onItemClick = { item, _, _ ->
                    if (item.rid != args.rid) {
                        mainFragmentControl.changeFacility(item.rid)
                    }
                    dismiss()
                })
            // The dialog is dismissed before the main screen is asked to connect.
            connectButton.setOnClickListener {
                dismiss()
                mainFragmentControl.connectObject()
            }

            // indexOfFirst gives -1 when rid is not in the array, and -1 falls into the no-scroll
            // branch below.
            val index = args.facility.indexOfFirst { items -> items.rid == args.rid }

            facilityList.apply {
                adapter = facilityAdapter
                // Runs 10 ms after the adapter is attached. Positions below 2 stay unscrolled,
                // while index 5, for example, scrolls to row 5. The container is shown afterwards
                // in both cases.
                postDelayed({
                    when {
                        index < 2 -> Unit
                        else -> scrollToPosition(index)
                    }
                    containerFacilities.visibleOrGone(true)
                }, 10)
            }

            // Each non-null update replaces the adapter items and stops the pull-to-refresh
            // indicator.
            mainViewModel.main
                .nonNullObserve(viewLifecycleOwner) {
                    facilityAdapter.items(it)
                    facilityRefreshLayout.isRefreshing = false
                }
        }
    }
}
