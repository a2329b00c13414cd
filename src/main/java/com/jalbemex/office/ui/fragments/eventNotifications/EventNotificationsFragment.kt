/*
 * Lists a camera's event notifications and lets the user delete one through a dialog. initView
 * builds the adapter and observeViewModel wires the view model's streams to it. A camera emission
 * stores its id and loads that camera's notifications, which then fill the adapter. Clicking a row
 * records its position before the dialog opens, and a later successful removal result uses that
 * position to drop the row.
 */
package com.jalbemex.office.ui.fragments.eventNotifications

import android.os.Bundle
import android.view.View
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentEventNotificationsBinding
import com.jalbemex.office.databinding.ItemEventNotificationsBinding
import com.jalbemex.office.domain.model.CameraEvent
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.EventNotificationsHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.visibleOrGone
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventNotificationsFragment : BaseFragment<FragmentEventNotificationsBinding, EventNotificationsViewModel>(R.layout.fragment_event_notifications) {
    override val binding: FragmentEventNotificationsBinding by viewBinding(FragmentEventNotificationsBinding::bind)
    override val viewModel by viewModel<EventNotificationsViewModel>()
    private var eventAdapter: BaseAdapter<CameraEvent, ItemEventNotificationsBinding> by autoCleared()

    override fun FragmentEventNotificationsBinding.initView(view: View, savedInstanceState: Bundle?) {
        // The click handler saves the row's position in the view model so the removal result can
        // find the same row later.
        eventAdapter = BaseAdapter({ inflater, parent -> ItemEventNotificationsBinding.inflate(inflater, parent, false) },
            ::EventNotificationsHolder,
            onItemClick = { data, pos, _ ->
                viewModel.positionDeleteEvent = pos
                createDialog(viewModel.cameraId, data.id)
            })

        // The list's size doesn't depend on its contents, so item changes don't make RecyclerView
        // re-measure it.
        eventNotificationsList.setHasFixedSize(true)
        eventNotificationsList.adapter = eventAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.camera.observe(viewLifecycleOwner) {
            // The id is kept in the view model because each item click passes it to the removal
            // dialog.
            viewModel.cameraId = it.id
            viewModel.getNotifications(viewModel.cameraId)
        }

        viewModel.notifications.nonNullObserve(viewLifecycleOwner) {
            // Each non-null emission replaces the adapter's items.
            eventAdapter.items(it)
        }

        // The removal result arrives as a string holding "true" on success
        viewModel.stateRemoveEvent.nonNullObserve(viewLifecycleOwner) {
            if (it.toBoolean()) {
                // The event is removed by object and then the same index is notified. For example,
                // clicking the third row stores 2, and row 2 is removed.
                val event: CameraEvent = eventAdapter.items[viewModel.positionDeleteEvent]
                eventAdapter.items.remove(event)
                val adapter = binding.eventNotificationsList.adapter
                adapter?.notifyItemRemoved(viewModel.positionDeleteEvent)
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.progressBar.visibleOrGone(it)
        }
    }

    /**
     * The removal request is passed to the alert as its cancel callback.
     */
    private fun createDialog(cameraId: Int, notificationId: Int) {
        requireContext().alert(message = getString(R.string.notifications_remove_event),
            textSuccess = getString(R.string.notifications_yes),
            textCancel = getString(R.string.notifications_no),
            cancel = { viewModel.removeNotification(cameraId, notificationId) }
        )
    }
}
