/*
 * Shows the list of discounts. When the view is set up, it asks the view model to load discounts
 * and builds an adapter. Tapping an item opens the discount info screen with the tapped Discount
 * as its argument. Loading is started in initView, and results arrive later through the view
 * model's discount LiveData, which observeViewModel forwards to the adapter. The progress bar is
 * hidden either when a list arrives or when the base class closes the loader.
 */
package com.jalbemex.office.ui.fragments.more.discount

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentDiscountBinding
import com.jalbemex.office.databinding.ItemDiscountBinding
import com.jalbemex.office.domain.model.Discount
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.DiscountViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logScreen

class DiscountFragment: BaseFragment<FragmentDiscountBinding, DiscountViewModel>(
    R.layout.fragment_discount
) {
    override val binding: FragmentDiscountBinding by viewBinding(FragmentDiscountBinding::bind)

    override val viewModel: DiscountViewModel by viewModel()

    /**
     * The observer in observeViewModel reads this adapter, so it must be assigned in initView
     * before any discount list is delivered.
     */
    private var discountAdapter: BaseAdapter<Discount, ItemDiscountBinding> by autoCleared()

    override fun FragmentDiscountBinding.initView(view: View, savedInstanceState: Bundle?) {
        logScreen(R.string.analytics_screen_actions)
        // Nothing comes back from this call. Because it runs on every view setup, each return to
        // this screen starts another load.
        viewModel.initList()
        discountAdapter = BaseAdapter(
            bindingFactory = { inflater, parent -> ItemDiscountBinding.inflate(inflater, parent, false) },
            holderFactory = ::DiscountViewHolder,
            onItemClick = { item, _, _ ->
                val action = DiscountFragmentDirections
                    .actionDiscountFragmentToDiscountInfoFragment(item)
                findNavController().navigate(action)
            }
        )
        discountList.adapter = discountAdapter
    }

    override fun closeLoader() {
        super.closeLoader()

        // The spinner is hidden on top of whatever the base class does, so it does not stay
        // visible when loading ends without data.
        binding.progressBar.visibleOrGone(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.discount.nonNullObserve(viewLifecycleOwner) { data ->
            binding.progressBar.visibleOrGone(false)
            // Each emission hands the full list to the adapter, not just the changed items.
            discountAdapter.items(data)
        }
    }
}
