/*
 * Shows Command items in a paged list: the PagingAdapter base gets a diff comparator, a factory
 * that inflates ItemCommandBinding, and a factory that wraps that binding in CommandsViewHolder,
 * which fills each row's title, time and email from one Command.
 */
package com.jalbemex.office.ui.fragments.commands

import android.annotation.SuppressLint

import com.jalbemex.office.databinding.ItemCommandBinding
import com.jalbemex.office.domain.model.Command
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.ui.comparator.CommandsDiffUtils
import com.jalbemex.office.ui.views.paging.PagingAdapter
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatString

class CommandsAdapter : PagingAdapter<Command, ItemCommandBinding>(
    CommandsDiffUtils(),
    { inflater, parent ->
        ItemCommandBinding.inflate(inflater, parent, false)
    },
    { binding ->
        CommandsViewHolder(binding)
    }
) {
    class CommandsViewHolder(
        val binding: ItemCommandBinding
    ) : BaseViewHolder<Command, ItemCommandBinding>(binding) {

        /**
         * Lint's SetTextI18n warning is muted because the title is built by string concatenation;
         * for action Open and area Lobby the title reads Open (Lobby).
         */
        @SuppressLint("SetTextI18n")
        override fun bindView(
            data: Command,
            isNotLastItem: Boolean,
            onItemClick: ((Command, Int, ItemCommandBinding) -> Unit)?
        ) {
            with(binding) {
                titleTextView.text = "${data.action} (${data.area})"
                timeTextView.text =
                    data.createAt.formatString(DateFormat.HOUR_MINUTES_DOTS)
                emailTextView.text = data.email
            }
        }
    }
}
