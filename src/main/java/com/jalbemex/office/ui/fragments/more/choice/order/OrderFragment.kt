/*
 * Shows an order screen for the devices loaded for the navigation argument rid, paged through a
 * tabbed ViewPager. The selected tab sets viewModel.isWirelessOrder, and buildOrder keeps only
 * devices whose wireless flag matches it, so the totals cover the current tab alone. Counters live
 * on the option objects inside orderDevice; buildOrder reads them and clearOrder zeroes them after
 * a successful send. Each orderDevice emission hides the progress bar, attaches the tabs and fills
 * the adapter.
 */
package com.jalbemex.office.ui.fragments.more.choice.order

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentOrderBinding
import com.jalbemex.office.databinding.ItemListBinding
import com.jalbemex.office.domain.model.DeviceInfo
import com.jalbemex.office.domain.model.Order
import com.jalbemex.office.ui.activity.ActivityControl
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.dialogs.SuccessDialog
import com.jalbemex.office.ui.holders.OrderListViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.getTechnicalInfo
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderFragment : BaseFragment<FragmentOrderBinding, OrderViewModel>(R.layout.fragment_order) {

    override val binding: FragmentOrderBinding by viewBinding(FragmentOrderBinding::bind)
    override val viewModel: OrderViewModel by viewModel()
    private val args: OrderFragmentArgs by navArgs()
    private var listAdapter by autoCleared<BaseAdapter<Order, ItemListBinding>>()
    private val tabNames: List<String> by lazy {
        resources.getStringArray(R.array.order_tab_tittle).toList()
    }

    override fun FragmentOrderBinding.initView(view: View, savedInstanceState: Bundle?) {
        viewModel.getDevices(args.rid)
        listAdapter = BaseAdapter({ inflater, parent ->
            ItemListBinding.inflate(inflater, parent, false)
        }, {
            OrderListViewHolder(
                it,
                { device ->
                    val photoUrl = if (device.photoBig.isEmpty()) {
                        device.photo
                    } else {
                        device.photoBig
                    }
                    val deviceInfo = DeviceInfo(photoUrl, device.sensorName, device.description)
                    val directions =
                        OrderFragmentDirections.actionOrderFragmentToDeviceInfoDialog(deviceInfo)
                    findNavController().navigate(directions)
                },
                {
                    // Recomputes the totals whenever the holder fires its second callback.
                    buildOrder(this@initView)
                }
            )
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only position 1 counts as wireless; any other position, or a null tab, means a
                // non-wireless order.
                viewModel.isWirelessOrder = tab?.position == 1
                buildOrder(this@initView)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
        )
        viewPager.apply {
            (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            adapter = listAdapter
        }
        doOrderButton.setOnClickListener {
            // The order goes out under the same rid used to load the devices, together with the
            // device's technical info.
            viewModel.sendMessage(args.rid, requireContext().getTechnicalInfo())
        }
    }

    fun buildOrder(binding: FragmentOrderBinding) {
        // Options with a counter of 0 are dropped. For example, counters 2 and 0 with setup prices
        // 100 and 50 give a connection price of 2*100 = 200.
        val options = viewModel.orderDevice.value?.filter {
            it.wireless == viewModel.isWirelessOrder
        }?.map { it.options }?.flatten()?.filter { it.counter != 0 }.orEmpty()
        with(binding) {
            // The summary block is hidden whenever no option of the current tab has been picked.
            finalOrderLayout.visibleOrGone(options.isNotEmpty())
            val connectionPrice = options.sumOf { it.counter * it.priceSetup.toInt() }
            val subscriptionFee = options.sumOf { it.counter * it.priceSuppDay.toInt() }
            // Round-tripping the Int through String and Double returns the same Int value.
            subscriptionFeePriceView.text = requireContext().getString(
                R.string.order_days_price,
                subscriptionFee.toString().toDouble().toInt()
            )
            connectionPriceView.text = requireContext().getString(
                R.string.order_connection_price,
                connectionPrice.toString().toDouble().toInt()
            )
        }
    }

    /**
     * Zeroes counters only for the current tab's devices, then resubmits the whole list so the
     * rows redraw with the reset values.
     */
    private fun clearOrder(binding: FragmentOrderBinding) {
        viewModel.orderDevice.value?.filter {
            it.wireless == viewModel.isWirelessOrder
        }?.map { it.options }?.flatten()?.forEach {
            it.counter = 0
        }
        listAdapter.items(viewModel.orderDevice.value.orEmpty())
        binding.finalOrderLayout.visibleOrGone(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(binding) {
            // After a successful send, the order is cleared before the dialog is shown and the
            // unread count is refreshed.
            viewModel.success.observe(viewLifecycleOwner) {
                clearOrder(this@with)
                SuccessDialog().show(parentFragmentManager, null)
                (requireActivity() as ActivityControl).updateCounterUnreadMessages()
            }
            viewModel.orderDevice.observe(viewLifecycleOwner) {
                progressBar.visibleOrGone(false)
                viewPager.visibleOrGone(true)
                tabLayout.visibleOrGone(true)
                // A new mediator is attached on every emission. tabNames is indexed by page
                // position, so the string array needs an entry for each page.
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = tabNames[position]
                    binding.tabIndicatorView.visibleOrGone(true)
                }.attach()
                // The adapter receives both tabs' devices unfiltered.
                listAdapter.items(it)
            }
        }
    }
}
