/*
 * Shows an endlessly paged list by combining an optional header adapter, the data adapter and a
 * one-row loading/error footer into one concatenated adapter. init wires these together and
 * observes the paging manager's data. Scrolling near the end sets the loading flag and requests
 * another page. Each page that arrives clears the loading flag, records the error and last-page
 * flags, and submits the list. init must run before anything else, since the lateinit fields are
 * set only there.
 */
package com.jalbemex.office.ui.views.paging

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class PagingRecyclerView<T : Any, VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null
) : RecyclerView(context, attributeSet) {
    private companion object {
        const val SAVE_STATE_ARG_SUPER_INSTANCE = "instanceState"

        const val SAVE_STATE_ARG_FIRST_VISIBLE_POSITION = "firstVisibleItemPosition"

        const val SAVE_STATE_ARG_TOP_OF_VIEW = "topOfView"
    }

    /**
     * initView adds the adapters in display order: the header first, then the data rows, then the
     * state footer.
     */
    private val rootAdapter by lazy { ConcatAdapter() }
    private lateinit var dataAdapter: PagingAdapter<T, VB>
    private var headerAdapter: Adapter<*>? = null
    private lateinit var pagingManager: PagingManager<T>
    private var onContentLoadedAction: (() -> Unit)? = null
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Stays true until the first data emission, so onContentLoadedAction runs once, however many
     * pages arrive later.
     */
    private var isFirstLoading = true
    private var isLoading = false
    private var isError = false
    private var isLastPage = false


    /**
     * The footer's retry clicks are routed to handleRetryClick.
     */
    private val stateAdapter = PagingStateAdapter(object : PagingStateAdapterListener {
        override fun onRetryClick() {
            handleRetryClick()
        }
    })

    /**
     * Reads the view's flags on every scroll, so a page is requested only when nothing is loading,
     * no error is shown and the last page has not been reached.
     */
    private val pagingListener = object : PagingScrollListener() {
        override fun isLastPage(): Boolean {
            return this@PagingRecyclerView.isLastPage
        }

        override fun isLoading(): Boolean {
            return this@PagingRecyclerView.isLoading
        }

        override fun isError(): Boolean {
            return this@PagingRecyclerView.isError
        }

        override fun onPageChange() {
            handlePageChange()
        }
    }

    /**
     * The casts to LinearLayoutManager in saving and restoring state rely on this layout manager.
     */
    init {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * initView runs on every call and attaches the adapters, the scroll listener and the observer.
     */
    fun init(builder: InitializeData<T, VB>) {
        dataAdapter = builder.dataAdapter
        pagingManager = builder.pagingManager
        lifecycleOwner = builder.lifecycleOwner
        headerAdapter = builder.headerAdapter
        onContentLoadedAction = builder.onContentLoadedAction
        initView()
    }

    private fun initView() {
        headerAdapter?.let(rootAdapter::addAdapter)
        rootAdapter.addAdapter(dataAdapter)
        rootAdapter.addAdapter(stateAdapter)
        adapter = rootAdapter

        addPagingListener()
        setPagingHandler()
    }

    private fun setPagingHandler() {
        pagingManager.pagingData.observe(lifecycleOwner) {
            if (isFirstLoading) {
                onContentLoadedAction?.invoke()
                isFirstLoading = false
            }
            handlePagingData(it)
        }
    }

    private fun addPagingListener() {
        addOnScrollListener(pagingListener)
    }

    /**
     * Each emission ends the current load. On error, the old list and isLastPage are kept, so the
     * footer shows the retry layout below the old rows and scrolling requests nothing until a
     * retry.
     */
    private fun handlePagingData(data: PagingData<T>) {
        handleError(data.isError)
        handleLoading(false)
        if (!data.isError) {
            isLastPage = data.isLastPage
            dataAdapter.submitList(data)
        }
    }

    /**
     * Loading is set before the request, so later scroll events are blocked and do not ask for the
     * same page again.
     */
    private fun handlePageChange() {
        handleLoading(true)
        pagingManager.getData()
    }

    /**
     * Each of the two setters passes the other flag's current value, so the footer always gets
     * both flags. For example, handleError(true) while loading gives (true, true).
     */
    private fun handleError(state: Boolean) {
        isError = state
        stateAdapter.setState(isLoading, state)
    }

    private fun handleLoading(state: Boolean) {
        isLoading = state
        stateAdapter.setState(state, isError)
    }

    /**
     * Clears the error but marks loading, so the scroll gate stays closed until the reply reaches
     * handlePagingData.
     */
    private fun handleRetryClick() {
        pagingManager.retryData()
        handleError(false)
        handleLoading(true)
    }

    /**
     * Wraps the parent state with the first visible position and its offset below the top padding.
     * For example, a child top of 40 with a paddingTop of 16 saves an offset of 24.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val layoutManager = layoutManager
        return if (layoutManager != null) {
            val firstVisibleItemPosition =
                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val topOfFirstVisibleView = getChildAt(0)?.run {
                top - paddingTop
            } ?: 0
            Bundle()
                .apply {
                    putInt(SAVE_STATE_ARG_TOP_OF_VIEW, topOfFirstVisibleView)
                    putInt(SAVE_STATE_ARG_FIRST_VISIBLE_POSITION, firstVisibleItemPosition)
                    putParcelable(SAVE_STATE_ARG_SUPER_INSTANCE, super.onSaveInstanceState())
                }
        } else {
            super.onSaveInstanceState()
        }
    }

    /**
     * Scrolls back to the saved position and offset, then passes the wrapped parent state to the
     * superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val ss = state as Bundle
        val layoutManager = layoutManager
        if (layoutManager != null) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                ss.getInt(SAVE_STATE_ARG_FIRST_VISIBLE_POSITION),
                ss.getInt(SAVE_STATE_ARG_TOP_OF_VIEW),
            )
        }
        super.onRestoreInstanceState(ss.getParcelable(SAVE_STATE_ARG_SUPER_INSTANCE))
    }

    /**
     * The constructor is private, so instances come only from InitializeDataBuilder.build.
     */
    class InitializeData<T : Any, VB : ViewBinding> private constructor(
        val pagingManager: PagingManager<T>,
        val dataAdapter: PagingAdapter<T, VB>,
        val lifecycleOwner: LifecycleOwner,
        var headerAdapter: Adapter<*>?,
        var onContentLoadedAction: (() -> Unit)?
    ) {
        /**
         * The three constructor values are required. The header adapter and the content-loaded
         * callback stay null unless their chainable setters are called.
         */
        class InitializeDataBuilder<T : Any, VB : ViewBinding>(
            private val pagingManager: PagingManager<T>,
            private val dataAdapter: PagingAdapter<T, VB>,
            private val lifecycleOwner: LifecycleOwner,
        ) {

            private var headerAdapter: Adapter<*>? = null
            private var onContentLoadedAction: (() -> Unit)? = null

            fun setOnContentLoadedAction(action: () -> Unit): InitializeDataBuilder<T, VB> {
                onContentLoadedAction = action
                return this
            }

            fun setHeaderAdapter(headerAdapter: Adapter<*>): InitializeDataBuilder<T, VB> {
                this.headerAdapter = headerAdapter
                return this
            }

            fun build(): InitializeData<T, VB> {
                return InitializeData(
                    pagingManager,
                    dataAdapter,
                    lifecycleOwner,
                    headerAdapter,
                    onContentLoadedAction
                )
            }
        }
    }
}
