/*
 * A footer with one row whose progress bar and error layout follow the loading and error flags
 * given to setState. Its retry button reports clicks to the listener.
 */
package com.jalbemex.office.ui.views.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalbemex.office.databinding.ItemPagingStateBinding
import com.jalbemex.office.utils.extensions.setOnSingleClickListener

class PagingStateAdapter(private val listener: PagingStateAdapterListener) :
    RecyclerView.Adapter<PagingStateAdapter.PagingStateViewHolder>() {
    /**
     * The first value is loading and the second is error. When both are false, the row stays but
     * its contents are hidden.
     */
    private var state: Pair<Boolean, Boolean> = Pair(false, false)

    /**
     * A full rebind is needed because the single row reads the state only in onBindViewHolder.
     */
    fun setState(isLoading: Boolean, isError: Boolean) {
        state = Pair(isLoading, isError)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingStateViewHolder {
        val binding =
            ItemPagingStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PagingStateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PagingStateViewHolder, position: Int) {
        holder.setState(state)
    }

    override fun getItemCount(): Int {
        return 1
    }

    inner class PagingStateViewHolder(private val binding: ItemPagingStateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The click listener is set again on every bind.
         */
        fun setState(state: Pair<Boolean, Boolean>) {
            binding.progressBar.visibility = if (state.first) View.VISIBLE else View.GONE
            binding.errorLayout.visibility = if (state.second) View.VISIBLE else View.GONE
            binding.retryButton.setOnSingleClickListener {
                listener.onRetryClick()
            }
        }
    }
}
