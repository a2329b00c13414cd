/*
 * Hosts the commands list screen. The fragment takes the paging manager from CommandsViewModel and
 * combines it with the adapter and the view lifecycle owner into PagingRecyclerView init data. It
 * adds two item decorations to the recycler view, then hands it that data, and the progress bar is
 * hidden once content is reported loaded.
 */
package com.jalbemex.office.ui.fragments.commands

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentCommandsBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.decorators.CommandsRecyclerViewDecorator
import com.jalbemex.office.ui.decorators.DeltaDividerItemDecorator
import com.jalbemex.office.ui.views.paging.PagingRecyclerView
import com.jalbemex.office.utils.extensions.getDp
import com.jalbemex.office.utils.extensions.visibleOrGone

import org.koin.androidx.viewmodel.ext.android.viewModel

class CommandsFragment :
    BaseFragment<FragmentCommandsBinding, CommandsViewModel>(R.layout.fragment_commands) {

    override val binding: FragmentCommandsBinding by viewBinding(FragmentCommandsBinding::bind)
    override val viewModel: CommandsViewModel by viewModel()

    /**
     * Lazy, so one adapter is created on first use and is kept for this fragment instance.
     */
    private val adapter: CommandsAdapter by lazy { CommandsAdapter() }

    override fun FragmentCommandsBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        initializePagingRecyclerView()
    }

    private fun initializePagingRecyclerView() {
        val data =
            PagingRecyclerView.InitializeData.InitializeDataBuilder(
                viewModel.pagingManager,
                adapter,
                viewLifecycleOwner
            )
                .setOnContentLoadedAction { loadState() }
                .build()

        binding.recyclerView.run {
            addItemDecoration(CommandsRecyclerViewDecorator(requireContext()))
            addItemDecoration(DeltaDividerItemDecorator(requireContext(), 16.getDp()))
            init(data)
        }
    }

    /**
     * Defaults to false, and the content-loaded callback calls it with no argument, so that
     * callback only ever hides the progress bar.
     */
    private fun loadState(isLoading: Boolean = false) {
        binding.progressBar.visibleOrGone(isLoading)
    }
}
