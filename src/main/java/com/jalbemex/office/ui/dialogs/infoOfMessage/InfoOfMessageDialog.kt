/*
 * Shows a full-screen bottom dialog that lists either facilities or appeal themes, depending on
 * the isObject argument, and passes the tapped row to the view model before closing. initView sets
 * up the toolbar and adapter, then subscribes to main and themeMessage. Each main emission becomes
 * rows cached in viewModel.listObjects. fillingTheAdapter then either shows those rows or, in
 * theme mode, calls viewModel.getTheme(), whose result comes back through themeMessage and
 * replaces the list. The selection indices are kept in the view model, so rows rebuilt later still
 * carry the current choice.
 */
package com.jalbemex.office.ui.dialogs.infoOfMessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogInfoOfMessageBinding
import com.jalbemex.office.databinding.ItemInfoOfMessageBinding
import com.jalbemex.office.domain.model.InfoOfMessage
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.ui.holders.InfoOfMessageHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoOfMessageDialog : BaseBottomFullScreenDialog<DialogInfoOfMessageBinding>() {
    private val args: InfoOfMessageDialogArgs by navArgs()
    private val viewModel by viewModel<InfoOfMessageViewModel>()
    /**
     * Assigned in initializeAdapter, which runs before either observer is registered, so it is set
     * before any call to adapter.items.
     */
    private var adapter by autoCleared<BaseAdapter<InfoOfMessage, ItemInfoOfMessageBinding>>()

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogInfoOfMessageBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initializeToolbar()
        initializeAdapter()

        // Themes are only requested from inside the main observer, so theme mode also waits for
        // the first main emission before its list fills.
        mainObserveViewModel()
        themeObserveViewModel()
    }

    private fun initializeToolbar() {
        binding.toolbar.apply {
            setTitleText(getString(if (args.isObject) R.string.support_message_object else R.string.support_message_theme_appeal))

            setOnBackClick {
                findNavController().popBackStack()
            }
        }
    }

    private fun initializeAdapter() {
        adapter = BaseAdapter(
            bindingFactory = { inflater, parent -> ItemInfoOfMessageBinding.inflate(inflater, parent, false) },
            holderFactory = ::InfoOfMessageHolder,
            onItemClick = { data, position, _ -> onInfoOfMessageClick(data, position) }
        )

        binding.themeAppealList.adapter = adapter
        binding.themeAppealList.setHasFixedSize(true)
    }

    private fun mainObserveViewModel() {
        viewModel.main.nonNullObserve(viewLifecycleOwner) {
            // Each object row carries the currently selected indexObject as selectedPosition, not its own
            // position.
            viewModel.listObjects = it.map { facility ->
                InfoOfMessage(
                    text = facility.name,
                    subText = facility.uniqNumber,
                    selectedPosition = viewModel.indexObject,
                    idObject = facility.rid
                )
            }

            fillingTheAdapter()

            // Runs in both modes, after the object rows are set or the theme request has been
            // made.
            binding.progressBar.visibleOrGone(false)
            binding.themeAppealList.visibleOrGone(true)
        }
    }

    private fun themeObserveViewModel() {
        viewModel.themeMessage.nonNullObserve(viewLifecycleOwner) {
            viewModel.listTheme = it

            // Theme rows get no subText, and onInfoOfMessageClick relies on that null to tell a
            // theme pick from an object pick. Each row's text is the pair's second value, or an
            // empty string when that value is null.
            val data = it.toList().map { theme ->
                InfoOfMessage(
                    text = theme.second.orEmpty(),
                    selectedPosition = viewModel.indexTheme
                )
            }

            adapter.items(data)
        }
    }

    private fun onInfoOfMessageClick(data: InfoOfMessage, index: Int) {
        // For example, tapping the third theme row stores indexTheme = 2 and leaves the object
        // choice unchanged.
        if (data.subText == null) viewModel.indexTheme = index
        else {
            viewModel.indexObject = index
            viewModel.idObject = data.idObject
        }
        // selectedPosition is set to the tapped position, not the row's stored one. A null subText is
        // sent as an empty string.
        viewModel.infoOfMessage(InfoOfMessage(text = data.text, subText = data.subText.orEmpty(), selectedPosition = index, idObject = data.idObject))
        findNavController().popBackStack()
    }

    private fun fillingTheAdapter() {
        val arg = args.isObject
        if (arg) adapter.items(viewModel.listObjects) else viewModel.getTheme()
    }
}
