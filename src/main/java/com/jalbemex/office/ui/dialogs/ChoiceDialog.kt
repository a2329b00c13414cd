/*
 * Shows a full-screen bottom list of choices that arrive as navigation arguments, with the title
 * in the toolbar. Tapping an item hands it, together with the isContract flag, to the first
 * fragment of the parent fragment manager and then closes the dialog; the close button only
 * dismisses.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.jalbemex.office.databinding.DialogChoiceBinding
import com.jalbemex.office.databinding.ItemChoiceBinding
import com.jalbemex.office.domain.model.ObjectChoice
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.ui.fragments.more.choice.ObjectChoiceControl
import com.jalbemex.office.ui.holders.ChoiceViewHolder
import com.jalbemex.office.utils.autoCleared

class ChoiceDialog : BaseBottomFullScreenDialog<DialogChoiceBinding>() {

    private val args: ChoiceDialogArgs by navArgs()

    private var choiceAdapter by autoCleared<BaseAdapter<ObjectChoice, ItemChoiceBinding>>()

    /**
     * Resolved lazily, on the first item tap; the first fragment of the parent manager must
     * implement ObjectChoiceControl, or the cast throws at that moment.
     */
    private val objectChoice by lazy { parentFragmentManager.fragments[0] as ObjectChoiceControl }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogChoiceBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        choiceToolbar.apply {
            setOnCloseListener {
                dismiss()
            }

            setTitleText(args.title)
        }

        // Each holder is built with args.extChoice as well as its own binding.
        choiceAdapter = BaseAdapter(
            { layoutInflater, parentGroup ->
                ItemChoiceBinding.inflate(layoutInflater, parentGroup, false)
            },
            { holder ->
                ChoiceViewHolder(holder, args.extChoice)
            },
            onItemClick = { item, _, _ ->
                objectChoice.choice(args.isContract, item)
                dismiss()
            }
        ).also {
            // The argument array is copied into a list before it reaches the adapter.
            it.items(args.list.toList())
        }

        objectList.apply {
            adapter = choiceAdapter
            setHasFixedSize(true)
        }
    }
}
