/*
 * Shows the orders passed in through navigation arguments and routes taps either to a device info
 * dialog or to an ordering screen. initView sets the toolbar title, gives the region's web domain
 * to the view model, builds the adapter and fills it from the arguments. A row tap stores the
 * chosen order on the view model before navigating. Each success emission shows a dialog and
 * refreshes the activity's unread counter.
 */
package com.jalbemex.office.ui.fragments.more.connect.equipment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentEquipmentBinding
import com.jalbemex.office.databinding.ItemEquipmentBinding
import com.jalbemex.office.domain.model.DeviceInfo
import com.jalbemex.office.domain.model.Order
import com.jalbemex.office.ui.activity.ActivityControl
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.dialogs.SuccessDialog
import com.jalbemex.office.ui.holders.EquipmentViewHolder
import com.jalbemex.office.utils.autoCleared
import org.koin.androidx.viewmodel.ext.android.viewModel

class EquipmentFragment : BaseFragment<FragmentEquipmentBinding, EquipmentViewModel>(
    R.layout.fragment_equipment
) {

    override val binding by viewBinding(FragmentEquipmentBinding::bind)
    override val viewModel: EquipmentViewModel by viewModel()

    private val args: EquipmentFragmentArgs by navArgs()
    private var listAdapter: BaseAdapter<Order, ItemEquipmentBinding> by autoCleared()

    override fun FragmentEquipmentBinding.initView(view: View, savedInstanceState: Bundle?) {
        equipmentToolbar.setTitleText(args.category)
        viewModel.webDomain = args.region.webDomain

        listAdapter = BaseAdapter(
            bindingFactory = { inflater, parent ->
                ItemEquipmentBinding.inflate(inflater, parent, false)
            },
            holderFactory = { binding -> EquipmentViewHolder(binding) {
                // This is the holder's own callback, separate from onItemClick, and it opens the
                // info dialog built from the order's image, name and description.
                val deviceInfo = DeviceInfo(it.image, it.name, it.description)
                val direction = EquipmentFragmentDirections.actionEquipmentFragmentToDeviceInfoDialog (deviceInfo)
                findNavController().navigate(direction)
            }},
            onItemClick = { order, _, _ ->
                viewModel.selectOrder = order
                val direction = EquipmentFragmentDirections.actionEquipmentFragmentToDoOrderEquipmentFragment()
                findNavController().navigate(direction)
            }
        )
        // The argument is converted with toList because the adapter takes a List.
        listAdapter.items(args.listOrder.toList())

        equipmentList.apply {
            adapter =  listAdapter
            // A fixed size holds only while item changes never resize the list view itself.
            setHasFixedSize(true)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.success.observe(viewLifecycleOwner) {
            val dialog = SuccessDialog()
            dialog.show(parentFragmentManager, null)
            (requireActivity() as ActivityControl).updateCounterUnreadMessages()
        }
    }

}
