/*
 * Shows the support contacts as a list of regions and lets the user call one. initView builds the
 * adapter and attaches it to contactList. observeViewModel then passes each regions emission
 * delivered by nonNullObserve into that adapter and hides the progress bar. If a region is marked
 * as the user's city, it also fills and shows a separate card that dials that region's phone on
 * click. The adapter is held through autoCleared, so it is meant to be used only while the view
 * exists.
 */
package com.jalbemex.office.ui.fragments.support.contact

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentSupportContactBinding
import com.jalbemex.office.databinding.ItemContactBinding
import com.jalbemex.office.domain.model.Region
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.ContactViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.callIntent
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel

class SupportContactFragment : BaseFragment<FragmentSupportContactBinding, SupportContactViewModel>(
  R.layout.fragment_support_contact
) {
  override val binding by viewBinding(FragmentSupportContactBinding::bind)
  override val viewModel: SupportContactViewModel by viewModel()
  private var adapter by autoCleared<BaseAdapter<Region, ItemContactBinding>>()

  override fun FragmentSupportContactBinding.initView(view: View, savedInstanceState: Bundle?) {
    adapter = BaseAdapter(
      bindingFactory = { layoutInflator, viewGroup -> ItemContactBinding.inflate(layoutInflator, viewGroup, false) },
      holderFactory = { ContactViewHolder(it) },
      onItemClick = { item, _, _ ->
        callIntent(item.phone)
      })

    contactList.adapter = adapter
  }

  override fun observeViewModel() {
    super.observeViewModel()
    viewModel.regions.nonNullObserve(viewLifecycleOwner) {
      with(binding) {
        progressBar.visibleOrGone(false)
        // Only the first region with isUserCity set fills the card. If no region has it set, the
        // card's visibility is left unchanged.
        adapter.items(it); it.firstOrNull { it.isUserCity }?.let { region ->
        actualPhone.text = String.format("%s %s", region.nameCity, region.phone)
        actualContractCard.visibleOrGone(true)
        actualContractCard.setOnClickListener { callIntent(region.phone) }
      }
      }
    }
  }
}
