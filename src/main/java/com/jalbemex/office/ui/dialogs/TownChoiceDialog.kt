/*
 * Shows a full-screen bottom dialog that lists the regions passed in its navigation arguments and
 * hands the tapped one back to the screen that opened it. initView builds the adapter from
 * args.regions and gives each row holder the chousenRegion string. A tap calls townChoice on the
 * host fragment and then closes the dialog.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogChoiceBinding
import com.jalbemex.office.databinding.ItemChoiceBinding
import com.jalbemex.office.domain.model.RegionsToConnect
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.ui.fragments.more.connect.ConnectFacilityControl
import com.jalbemex.office.ui.holders.TownChoiceViewHolder
import com.jalbemex.office.utils.autoCleared

class TownChoiceDialog:
    BaseBottomFullScreenDialog<DialogChoiceBinding>(){

    private val args: TownChoiceDialogArgs by navArgs()

    private var choiceAdapter: BaseAdapter<RegionsToConnect, ItemChoiceBinding>
            by autoCleared(this)
    // The first fragment of the parent manager receives the chosen town.
    private val objectChoice by lazy { parentFragmentManager.fragments[0] as ConnectFacilityControl }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogChoiceBinding = DialogChoiceBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        with(binding){
            choiceToolbar.setOnCloseListener { dismiss() }
            choiceToolbar.setTitleText(getString(R.string.town_choice_title))
            choiceAdapter = BaseAdapter(
                bindingFactory = { inflater, parent -> ItemChoiceBinding.inflate(inflater, parent, false) },
                holderFactory = { TownChoiceViewHolder(it, args.chousenRegion) },
                onItemClick = { item, _, _ ->
                            objectChoice.townChoice(item)
                            dismiss()
                })
            // The regions arrive as an array in the arguments, so they are turned into a list
            // before being handed to the adapter.
            choiceAdapter.items(args.regions.toList())
            objectList.adapter = choiceAdapter
            objectList.setHasFixedSize(true)
        }
    }
}
