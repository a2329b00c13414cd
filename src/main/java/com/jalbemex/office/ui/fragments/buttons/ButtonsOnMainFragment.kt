/*
 * Shows a facility's widgets in three lists (main security controls, reorderable active controls,
 * and disabled or available ones) and lets the user move widgets between them and reorder the
 * active list. initView builds one adapter per list and attaches a drag helper to the active list.
 * observeViewModel splits each emission of viewModel.widgets into the three lists. A click flips
 * the item's isWidgetEnabled and passes it to viewModel.deleteOrAddWidget, and the view model's
 * next emission places it again. onPause saves the joined order of all three lists.
 */
package com.jalbemex.office.ui.fragments.buttons

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentButtonsOnMainBinding
import com.jalbemex.office.databinding.ItemActiveWidgetBinding
import com.jalbemex.office.databinding.ItemDisableWidgetBinding
import com.jalbemex.office.databinding.ItemMainWidgetBinding
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.domain.model.isEnabledControl
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseDraggableAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.ActiveWidgetsViewHolder
import com.jalbemex.office.ui.holders.DisableWidgetsViewHolder
import com.jalbemex.office.ui.holders.MainWidgetsViewHolder
import com.jalbemex.office.utils.ItemDragHelper
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.visibleOrGone
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel

class ButtonsOnMainFragment : BaseFragment<FragmentButtonsOnMainBinding, ButtonsOnMainViewModel>(
    R.layout.fragment_buttons_on_main
) {

    override val binding by viewBinding(FragmentButtonsOnMainBinding::bind)

    override val viewModel: ButtonsOnMainViewModel by viewModel()

    /**
     * Assigned in initView; observeViewModel and onPause read these adapters' items, so they rely
     * on initView having run for the current view.
     */
    private var mainWidgetsAdapter by autoCleared<BaseAdapter<FacilityControls, ItemMainWidgetBinding>>()
    private var activeWidgetsAdapter by autoCleared<BaseDraggableAdapter<FacilityControls, ItemActiveWidgetBinding>>()
    private var disableWidgetsAdapter by autoCleared<BaseAdapter<FacilityControls, ItemDisableWidgetBinding>>()

    /**
     * Created in initView each time the view is created, after activeWidgetsAdapter is assigned,
     * so it always uses the adapter of the current view.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun FragmentButtonsOnMainBinding.initView(view: View, savedInstanceState: Bundle?) {
        toolbarButtonsOnMain.backButton.setOnClickListener { findNavController().navigateUp() }
        toolbarButtonsOnMain.titleView.text = getString(R.string.buttons_on_main_title)
        // The flag is changed on the clicked item itself before it is handed to the view model;
        // the list it lands in next comes from the following emission, not from this adapter.
        mainWidgetsAdapter =
            BaseAdapter(
                bindingFactory = { inflateLayoutInflater, parent -> ItemMainWidgetBinding.inflate(inflateLayoutInflater, parent, false) },
                holderFactory = { MainWidgetsViewHolder(it) },
                onItemClick = { item, _, _ ->
                    item.isWidgetEnabled = false
                    viewModel.deleteOrAddWidget(item)
                }
            )
        mainWidgetListView.adapter = mainWidgetsAdapter
        activeWidgetsAdapter =
            BaseDraggableAdapter(
                bindingFactory = { inflateLayoutInflater, parent -> ItemActiveWidgetBinding.inflate(inflateLayoutInflater, parent, false) },
                holderFactory = { ActiveWidgetsViewHolder(it) { onStartDrag(it) } },
                onItemClick = { item, _, _ ->
                    item.isWidgetEnabled = false
                    viewModel.deleteOrAddWidget(item)
                }
            )
        activeWidgetListView.adapter = activeWidgetsAdapter
        // Attached only to activeWidgetListView, so only active widgets can be dragged; main and
        // disabled lists have no touch helper.
        itemTouchHelper = ItemTouchHelper(ItemDragHelper(activeWidgetsAdapter))
        itemTouchHelper.attachToRecyclerView(this@ButtonsOnMainFragment.binding.activeWidgetListView)
        disableWidgetsAdapter =
            BaseAdapter(
                bindingFactory = { inflateLayoutInflater, parent -> ItemDisableWidgetBinding.inflate(inflateLayoutInflater, parent, false) },
                holderFactory = { DisableWidgetsViewHolder(it) },
                onItemClick = { item, _, _ ->
                    item.isWidgetEnabled = true
                    viewModel.deleteOrAddWidget(item)
                }
            )
        disableWidgetListView.adapter = disableWidgetsAdapter
    }

    fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // With zero or one active widget there is nothing to reorder, so no drag starts.
        if (activeWidgetsAdapter.itemCount > 1) {
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.widgets.nonNullObserve(viewLifecycleOwner) { widgets ->

            val mainWidgetsList = mutableListOf<FacilityControls>()
            val activeWidgetsList = mutableListOf<FacilityControls>()
            val disabledWidgetsList = mutableListOf<FacilityControls>()

            // Branches are tried in order and the first match wins. The first two require
            // isEnableByOwner, so every owner-blocked widget reaches the hiding branch and is
            // skipped. Example: a security widget with isWidgetEnabled false is hidden when
            // facility control is off, but goes to the disabled list when it is on. A non-security
            // widget with isWidgetEnabled false always goes to the disabled list.
            widgets.forEach { widget ->
                when {
                    widget.isControlSecurity && widget.isWidgetEnabled && widget.isEnableByOwner ->
                        mainWidgetsList.add(widget)

                    !widget.isControlSecurity && widget.isWidgetEnabled && widget.isEnableByOwner ->
                        activeWidgetsList.add(widget)

                    // Hidden: blocked by the owner, or a disabled security control while control is off
                    (!viewModel.facility.isEnabledControl() && widget.isControlSecurity && !widget.isWidgetEnabled || !widget.isEnableByOwner) ->
                        return@forEach

                    else -> disabledWidgetsList.add(widget)
                }
            }

            // The main and active lists share one section header, shown when either of them has
            // items.
            binding.anotherFunctionsView.visibleOrGone(disabledWidgetsList.isNotEmpty())
            binding.onMainView.visibleOrGone(activeWidgetsList.isNotEmpty() || mainWidgetsList.isNotEmpty())

            // Only main widgets are sorted by position; active and disabled widgets keep the order
            // in which they arrived.
            mainWidgetsAdapter.items(mainWidgetsList.sortedBy { it.position })
            activeWidgetsAdapter.items(activeWidgetsList)
            disableWidgetsAdapter.items(disabledWidgetsList)
        }
    }

    override fun onPause() {
        // Persist the current order of all widgets before leaving the screen
        runBlocking {
            // The saved sequence is main, then active, then disabled, so a widget's index depends
            // on the sizes of the earlier lists. Example: with 2 main and 3 active widgets, the
            // first disabled widget is at index 5.
            val position =
                mainWidgetsAdapter.items + activeWidgetsAdapter.items + disableWidgetsAdapter.items
            // runBlocking makes onPause wait for saveWidgetsPosition to return before
            // super.onPause runs.
            viewModel.saveWidgetsPosition(position)
        }
        super.onPause()
    }
}
