/*
 * Shows the user's bank cards, deletes a card when its row is tapped, and opens an info dialog
 * when the toolbar menu is clicked. initView builds the list adapter and wires the clicks, and
 * observeViewModel feeds card lists into that adapter and navigates each time card info arrives.
 * Both observers are tied to viewLifecycleOwner, so they stop with the view rather than the
 * fragment.
 */
package com.jalbemex.office.ui.fragments.more.profile.card

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentBankCardBinding
import com.jalbemex.office.databinding.ItemCardBinding
import com.jalbemex.office.domain.model.Card
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.CardViewHolder
import com.jalbemex.office.utils.autoCleared
import org.koin.androidx.viewmodel.ext.android.viewModel

class BankCardFragment :
    BaseFragment<FragmentBankCardBinding, BankCardViewModel>(R.layout.fragment_bank_card) {

    override val binding by viewBinding(FragmentBankCardBinding::bind)
    override val viewModel: BankCardViewModel by viewModel()
    private var adapter by autoCleared<BaseAdapter<Card, ItemCardBinding>>()

    override fun FragmentBankCardBinding.initView(view: View, savedInstanceState: Bundle?) {
        // The click only asks for the info to be loaded; the dialog is opened later by the
        // cardInfo observer.
        deltaToolbar.setOnMenuClick { viewModel.getCardInfo() }
        // A tap on any row deletes that card by its id at once, and the position and third click
        // argument are ignored.
        adapter = BaseAdapter(
            bindingFactory = { inflater, parent ->
                ItemCardBinding.inflate(inflater, parent, false)
            },
            holderFactory = ::CardViewHolder,
            onItemClick = { item, _, _ ->
                viewModel.deleteCard(item.id)
            }
        )

        cardList.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.cardInfo.observe(viewLifecycleOwner) {
            // Every cardInfo emission navigates, passing title and text as the dialog's title and
            // info arguments.
            findNavController().navigate(
                BankCardFragmentDirections.actionBankCardFragmentToInfoDialog(
                    it.title,
                    it.text
                )
            )
        }
        viewModel.cards.observe(viewLifecycleOwner) {
            // A null list is shown as an empty one.
            adapter.items(it ?: listOf())
        }
    }
}
