/*
 * Displays a paged event history. initView requests the first page and sets up the list with an
 * adapter and a scroll listener that asks for further pages. observeViewModel then renders each
 * list emitted by the view model's events, hiding the progress bar and showing the empty view when
 * the list is empty.
 */
package com.jalbemex.office.ui.fragments.main.history

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentHistoryEventsBinding
import com.jalbemex.office.databinding.ItemEventBinding
import com.jalbemex.office.domain.model.Event
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.EventViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.visibleOrGone
import com.jalbemex.office.utils.listeners.OnEndListListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryEventsFragment :
    BaseFragment<FragmentHistoryEventsBinding, HistoryEventsViewModel>(R.layout.fragment_history_events) {

    override val binding: FragmentHistoryEventsBinding by viewBinding(FragmentHistoryEventsBinding::bind)

    override val viewModel: HistoryEventsViewModel by viewModel()

    private var eventAdapter by autoCleared<BaseAdapter<Event, ItemEventBinding>>()

    override fun FragmentHistoryEventsBinding.initView(view: View, savedInstanceState: Bundle?) {
        // The result is not returned here; it reaches the list only through the events observer in
        // observeViewModel.
        viewModel.loadEvent()
        eventAdapter = BaseAdapter<Event, ItemEventBinding>(
            { inflater, parent -> ItemEventBinding.inflate(inflater, parent, false) },
            ::EventViewHolder
        ) { _, _, _ -> }
        listEvents.apply {
            // Repeated triggers are harmless, because loadEvent returns at once while a load is
            // running or after the repository reports that no more pages remain.
            addOnScrollListener(OnEndListListener { viewModel.loadEvent() })
            adapter = eventAdapter
            setHasFixedSize(true)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.events.nonNullObserve(viewLifecycleOwner) {
            binding.apply {
                progressBar.visibleOrGone(false)
                notFoundView.visibleOrGone(it.isEmpty())
                // Keep the scroll position while the list is replaced
                val state = listEvents.layoutManager?.onSaveInstanceState()
                eventAdapter.items(it)
                listEvents.layoutManager?.onRestoreInstanceState(state)
            }
        }
    }
}
