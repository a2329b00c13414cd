/*
 * Bottom sheet that lists the given priority values, marks the chosen one through each
 * PriorityViewHolder, and reports the tapped value through the callback. The constructor only
 * stores its inputs. The binding and adapter are created in onCreate, so they can be used only
 * after the dialog has been created.
 */
package com.jalbemex.office.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalbemex.office.databinding.DialogPriorityBinding
import com.jalbemex.office.databinding.ItemPriorityBinding
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.holders.PriorityViewHolder

class PriorityDialog : BottomSheetDialog {

    private val priorities: List<Int>
    private val chosenPriority: Int
    private lateinit var binding: DialogPriorityBinding
    private lateinit var priorityAdapter: BaseAdapter<Int, ItemPriorityBinding>
    private val onItemClick: (Int) -> Unit

    constructor(
        context: Context,
        priorities: List<Int>,
        chosenPriority: Int,
        onItemClick: (Int) -> Unit
    ) : super(context) {
        this.priorities = priorities
        this.chosenPriority = chosenPriority
        this.onItemClick = onItemClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPriorityBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        with(binding) {
            // A tap invokes the caller's callback with the priority first and then dismisses, so
            // the callback runs while the dialog is still showing.
            priorityAdapter = BaseAdapter(
                bindingFactory = { inflater, parent ->
                    ItemPriorityBinding.inflate(inflater, parent, false)
                },
                holderFactory = { PriorityViewHolder(it, chosenPriority) },
                onItemClick = { priority, _, _ ->
                    onItemClick(priority)
                    dismiss()
                }
            ).apply { items(priorities) }
            priorityList.adapter = priorityAdapter
            priorityList.setHasFixedSize(true)
            // Closing through the icon dismisses without calling onItemClick, so the caller
            // receives no value in that case.
            iconClose.setOnClickListener {
                dismiss()
            }
        }
    }

}
