/*
 * Shows connection facility types for a chosen region and navigates from them to a town picker, an
 * equipment screen or a web view. The view model is the hub: its regionsToConnect data picks a
 * default region, facilityTypes fills the list, and link and equipments trigger navigation. The
 * shared state is viewModel.selectedRegion, which is written by the preselection observer and by
 * townChoice. An item click only calls goToEquipment once a region is set, and the equipments
 * observer then reads that same region to build its navigation arguments.
 */
package com.jalbemex.office.ui.fragments.more.connect

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentConnectFacilityBinding
import com.jalbemex.office.databinding.ItemConnectFacilityBinding
import com.jalbemex.office.domain.model.ConnectFacility
import com.jalbemex.office.domain.model.RegionsToConnect
import com.jalbemex.office.domain.model.connections
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.ConnectionViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.nonNullObserve
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConnectFacilityFragment :
    BaseFragment<FragmentConnectFacilityBinding, ConnectFacilityViewModel>(R.layout.fragment_connect_facility),
    ConnectFacilityControl {

    override val binding by viewBinding(FragmentConnectFacilityBinding::bind)
    override val viewModel by viewModel<ConnectFacilityViewModel>()

    private var connectionAdapter by autoCleared<BaseAdapter<ConnectFacility, ItemConnectFacilityBinding>>()

    override fun FragmentConnectFacilityBinding.initView(view: View, savedInstanceState: Bundle?) {
        connectionAdapter = BaseAdapter(
            { from, parent -> ItemConnectFacilityBinding.inflate(from, parent, false) },
            { ConnectionViewHolder(it) },
            onItemClick = { item, _, _ ->
                item.takeIf { viewModel.selectedRegion != null }?.let {
                    viewModel.goToEquipment(it)
                }
            },)

        townInputText.setOnClickListener {
            // If regions have not loaded yet, the picker opens with an empty array; the current
            // field text is passed so the picker can mark it as chosen.
            val towns = viewModel.regionsToConnect.value ?: emptyList()

            ConnectFacilityFragmentDirections
                .actionConnectFacilityFragmentToTownChoiceDialog(
                    regions = towns.toTypedArray(),
                    chousenRegion = townInputText.text.toString()
                )
                .also { findNavController().navigate(it) }
        }

        with(connectionsList) {
            adapter = connectionAdapter
            // The list's size does not change when its contents change, so this lets the
            // RecyclerView skip re-measuring itself.
            setHasFixedSize(true)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.link.observe(viewLifecycleOwner) {
            ConnectFacilityFragmentDirections
                .actionConnectFacilityFragmentToWebViewFragment(
                    url = it,
                    isToolbarVisible = false
                )
                .also { findNavController().navigate(it) }
        }

        viewModel.equipments.observe(viewLifecycleOwner) {
            // The pair carries the order list in first and the category in second.
            ConnectFacilityFragmentDirections
                .actionConnectFacilityFragmentToEquipmentFragment(
                    listOrder = it.first.toTypedArray(),
                    region = viewModel.selectedRegion!!,
                    category = it.second
                )
                .also { findNavController().navigate(it) }
        }

        // Only the first delivery with no selection picks a default, so a region the user already
        // chose is never overwritten.
        viewModel.regionsToConnect.nonNullObserve(viewLifecycleOwner) { towns ->
            if (viewModel.selectedRegion == null) {
                // Preselect the user's city, falling back to Moscow
                val targetCity = viewModel.regions.value
                    ?.firstOrNull { it.isUserCity && it.nameCity != "Дельта Авто" }?.nameCity
                    ?: getString(R.string.moscow)
                val selectedRegion = towns.firstOrNull { it.nameCity == targetCity }
                if (selectedRegion != null) {
                    binding.townInputText.setText(selectedRegion.nameCity)
                    viewModel.selectedRegion = selectedRegion
                } else {
                    // The field text is left unchanged here, and if the fallback city is absent
                    // from towns, selectedRegion stays null and item clicks remain ignored.
                    viewModel.selectedRegion = towns.firstOrNull { it.nameCity == getString(R.string.moscow) }
                }
            } else {
                // With a selection already stored, for example after the view is recreated, the
                // field is refilled from it.
                binding.townInputText.setText(viewModel.selectedRegion?.nameCity ?: "")
            }
        }

        viewModel.facilityTypes.observe(viewLifecycleOwner) { list ->
            connectionAdapter.items(
                list.mapNotNull {
                    // Facility types with no matching filter in connections are dropped, and
                    // matched entries have their name overwritten in place.
                    connections.firstOrNull { connection ->
                        connection.filter == it.filter
                    }?.apply {
                        name = it.name
                    }
                }
            )
        }
    }

    /**
     * Setting both the field and selectedRegion keeps the displayed town and the region used for
     * equipment navigation in step.
     */
    override fun townChoice(region: RegionsToConnect) {
        binding.townInputText.setText(region.nameCity)
        viewModel.selectedRegion = region
    }
}
