/*
 * Shows a device list where each row has a push switch, plus one switch for all devices. Tapping a
 * row logs an event and asks the view model to subscribe that device, then sets the row's switch
 * from the callback result. The all-devices switch passes its new state to the view model and logs
 * an event. The devices observer hides the progress bar, fills the adapter and shows the
 * all-devices row only when the list is nonempty.
 */
package com.jalbemex.office.ui.fragments.more.profile.push

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentPushBinding
import com.jalbemex.office.databinding.ItemPushBinding
import com.jalbemex.office.domain.model.Device
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.PushViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logEvent

class PushFragment : BaseFragment<FragmentPushBinding, PushViewModel>(R.layout.fragment_push) {

    override val binding: FragmentPushBinding by viewBinding(FragmentPushBinding::bind)
    override val viewModel by viewModel<PushViewModel>()

    /**
     * Assigned in initView and filled later by the devices observer.
     */
    private var adapter by autoCleared<BaseAdapter<Device, ItemPushBinding>>()

    override fun FragmentPushBinding.initView(view: View, savedInstanceState: Bundle?) {
        adapter = BaseAdapter(
            bindingFactory = { inflater, parent ->
                ItemPushBinding.inflate(inflater, parent, false)
            },
            holderFactory = { binding -> PushViewHolder(binding) },
            onItemClick = { item, _, binding ->
                logDevicePush(item.active)

                viewModel.subscribeDevice(item) { isActive ->
                    binding.pushSwitch.isChecked = isActive
                }
            }
        )

        pushList.adapter = adapter

        pushAll.deviceNameView.text = getString(R.string.push_all)
        pushAll.pushSwitch.setOnCheckedChangeListener { _, isActive ->
            viewModel.subscribeAllDevice(isActive)
            // Negated because logAllPush takes the old state: switching on gives isActive true,
            // passes false, and logs the enable-all event.
            logAllPush(!isActive)
        }
    }

    private fun logAllPush(isActive: Boolean) {
        val message = if (isActive) {
            R.string.analytics_action_disable_all_push
        } else {
            R.string.analytics_action_enable_all_push
        }

        logEvent(message)
    }

    private fun logDevicePush(isActive: Boolean) {
        val message = if (isActive) {
            R.string.analytics_action_disable_push
        } else {
            R.string.analytics_action_enable_push
        }

        logEvent(message)
    }

    override fun closeLoader() {
        super.closeLoader()

        // Also hides this screen's own progress bar.
        binding.progressBar.visibleOrGone(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.devices.observe(viewLifecycleOwner) { devices ->
            binding.progressBar.visibleOrGone(false)

            adapter.items(devices.orEmpty())
            binding.pushAllLayout.visibility =
                if (devices?.isNotEmpty().orFalse()) View.VISIBLE else View.GONE
        }
    }
}
