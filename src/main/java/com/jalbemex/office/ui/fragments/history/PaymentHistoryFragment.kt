/*
 * Shows a contract's payment history as a list limited to a date range, and loads more rows as the
 * user scrolls down. onCreate sets the start date from the view model's end date and asks for the
 * first batch before any view exists. initView wires navigation, the adapter and the list.
 * observeViewModel turns view-model output into list contents, loader visibility, filter-button
 * state and act-sending dialogs. The date range and the paging flags (pagingCount, isAllLoaded,
 * isNeedNewLoad) live in the view model and are shared by the observers, the scroll listener and
 * the filter-reset listener.
 */
package com.jalbemex.office.ui.fragments.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentPaymentHistoryBinding
import com.jalbemex.office.databinding.ItemHistoryBinding
import com.jalbemex.office.domain.model.FilteredDate
import com.jalbemex.office.domain.model.PaymentHistory
import com.jalbemex.office.domain.model.StatusType
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.dialogs.ActSentDialog
import com.jalbemex.office.ui.dialogs.FailureDialog
import com.jalbemex.office.ui.holders.HistoryHolder
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getDouble
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logScreen
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PaymentHistoryFragment :
    BaseFragment<FragmentPaymentHistoryBinding, PaymentHistoryViewModel>(
        R.layout.fragment_payment_history,
    ) {

    private val args: PaymentHistoryFragmentArgs by navArgs()
    override val binding by viewBinding(FragmentPaymentHistoryBinding::bind)
    override val viewModel: PaymentHistoryViewModel by viewModel()

    /**
     * Reassigned in every initView, so initRecyclerView must run after this assignment because it
     * reads the adapter.
     */
    private var historyAdapter by autoCleared<BaseAdapter<PaymentHistory, ItemHistoryBinding>>()

    override fun FragmentPaymentHistoryBinding.initView(view: View, savedInstanceState: Bundle?) {
        visibleBottomNavigation(false)
        logScreen(R.string.analytics_screen_payment_history)
        listenerResetFilter()

        titleView.text = getString(R.string.history_payment)

        backButton.setOnClickListener { findNavController().popBackStack() }

        // Passes the current range so the filter screen opens with the dates now in use.
        filterButton.setOnClickListener {
            findNavController().navigate(
                PaymentHistoryFragmentDirections.actionPaymentHistoryFragmentToFilterHistoryFragment(
                    FilteredDate(viewModel.startDate, viewModel.endDate),
                ),
            )
        }

        // The holder callback sends an act for the row's id with args.id as text and the row
        // position, which actProgressStatus later uses to find the row again.
        historyAdapter = BaseAdapter(
            { layoutInflater, viewGr -> ItemHistoryBinding.inflate(layoutInflater, viewGr, false) },
            { HistoryHolder(it) { id, position -> viewModel.sendAct(id, args.id.toString(), position) } },
            onItemClick = { item, position, _ ->
                if (position == Int.MAX_VALUE) {
                    createSnackBar(
                        item.listPaymentInfo.desc.replaceFirstChar {
                            // Capitalises only the first character, so "paid by card" becomes
                            // "Paid by card"; a blank description falls back to the state text
                            // chosen from the amount.
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }.ifBlank {
                            requireContext().getString(
                                HistoryHolder.StatePayment.getColorState(
                                    item.listPaymentInfo.amount.getDouble(),
                                ).stateInfo,
                            )
                        },
                    )
                } else {
                    viewModel.disableAutoPay(args.contractNumber)
                }
            },
        )

        historyList.initRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the request, because getHistoryPayments reads viewModel.startDate for
        // its default startDay when it is called.
        setStartOfYear()
        getHistoryPayments(args.contractNumber)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.dataHistoryPayment.observe(viewLifecycleOwner) { data ->
            data?.let {
                // Any non-null data re-opens the scroll trigger that the listener closed before
                // asking for more rows.
                viewModel.isAllLoaded = true
                binding.emptyView.visibleOrGone(it.isEmpty())
                historyAdapter.items(it)
            }
        }

        viewModel.selectedDate.observe(viewLifecycleOwner) { date ->
            val start = date.startDay.formatString(DateFormat.SIMPLE)
            val end = date.endDay.formatString(DateFormat.SIMPLE)
            // A new range restarts at the first page and re-enables loading. The filtered request
            // passes no contract number, unlike the initial and reset requests.
            viewModel.pagingCount = 1
            viewModel.isNeedNewLoad = true
            viewModel.startDate = date.startDay
            viewModel.endDate = date.endDay
            getHistoryPayments(startDay = start, endDay = end, isFilter = true)
            viewModel.changingStateTheFilterButton(true)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { show ->
            binding.progressBar.visibleOrGone(show)
        }

        viewModel.isApplyFilter.observe(viewLifecycleOwner) { isFilter ->
            binding.selectedFilterButton.visibleOrGone(isFilter)
        }

        viewModel.actProgressStatus.observe(viewLifecycleOwner) { actProgress ->
            val status = StatusType.getByValue(actProgress.statusCode.orZero())
            // Returns null when that row is not laid out, and the ?. chain then skips the icon
            // toggling.
            val holder = binding.historyList.findViewHolderForAdapterPosition(actProgress.position) as? HistoryHolder
            val check = status.dialogsVisibility

            // видимость изображения, значка "Отправить письмо"
            holder?.itemView?.findViewById<View>(R.id.sendActImageView)?.visibleOrGone(!actProgress.loading)
            // показываем ProgressBar
            holder?.itemView?.findViewById<View>(R.id.sendActProgressBar)?.visibleOrGone(actProgress.loading)

            // всплывающие сообщения для пользователя
            if (check && actProgress.statusCode != null) {
                ActSentDialog(requireContext(), status).show()
            } else if (!actProgress.loading) {
                FailureDialog(requireContext()).show()
            }
        }
    }

    override fun closeLoader() {
        binding.progressBar.visibleOrGone(false)
    }

    /**
     * Default dates are formatted from the view model at each call, so they reflect the latest
     * start and end dates.
     */
    private fun getHistoryPayments(
        contractNumber: String? = null,
        startDay: String? = viewModel.startDate.formatString(DateFormat.SIMPLE),
        endDay: String? = viewModel.endDate.formatString(DateFormat.SIMPLE),
        isFilter: Boolean = false,
    ) {
        viewModel.getHistoryPayments(args.id, startDay, endDay, contractNumber, isFilter)
    }

    private fun RecyclerView.initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        this.adapter = historyAdapter
        this.layoutManager = linearLayoutManager
        this.overScrollMode = View.OVER_SCROLL_NEVER
        this.setHasFixedSize(true)

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    val visibleItemCount: Int = linearLayoutManager.childCount
                    val totalItemCount: Int = linearLayoutManager.itemCount
                    val pastVisibleItems: Int = linearLayoutManager.findFirstVisibleItemPosition()
                    // For example, 5 visible rows starting at position 15 out of 20 gives 5 + 15
                    // >= 20, so the end is reached.
                    if (visibleItemCount + pastVisibleItems >= totalItemCount && viewModel.isAllLoaded) {
                        // Closed before requesting so further scroll events don't fire duplicate
                        // loads. It stays closed until new data arrives, even when isNeedNewLoad
                        // is false.
                        viewModel.isAllLoaded = false
                        if (viewModel.isNeedNewLoad) {
                            getHistoryPayments(
                                startDay = viewModel.startDate.formatString(DateFormat.SIMPLE),
                                endDay = viewModel.endDate.formatString(DateFormat.SIMPLE),
                            )
                        }
                    }
                }
            }
        })
    }

    private fun listenerResetFilter() {
        // Restores the default range and paging, clears the shown history and reloads with the
        // contract number.
        setFragmentResultListener("keyResetHistory") { _, _ ->
            viewModel.changingStateTheFilterButton(false)
            viewModel.isNeedNewLoad = true
            viewModel.pagingCount = 1
            viewModel.endDate = viewModel.currentDate
            // setStartOfYear reads viewModel.endDate, so it runs after the end date is reset
            // and the start date is based on the current year.
            setStartOfYear()
            viewModel.clearHistory()
            getHistoryPayments(args.contractNumber)
        }
    }

    /**
     * возвращает дату 1 января указанного года
     * @param year год, на 1 января которого будет рассчитана дата
     */
    private fun startOfYear(year: Int): Date {
        // Month 0 is January. The time-of-day fields keep the current time from getInstance.
        val calendar = Calendar.getInstance().apply {
            set(year, 0, 1)
        }
        return calendar.time
    }

    /**
     * метод для установки начальной даты: 1 января года, предшествующего году конечной даты
     */
    private fun setStartOfYear() {
        // If the YEAR-formatted end date reads as 2024, the start date becomes 1 January 2023.
        val yearStart = viewModel.endDate.formatString(DateFormat.YEAR).toIntOrNull()
        viewModel.startDate = startOfYear(yearStart?.minus(1).orZero())
    }

    private fun createSnackBar(text: String) {
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG)
            .apply {
                // The tint colour depends on the view model's dark-mode flag.
                setBackgroundTint(
                    requireContext().getColorCompat(
                        if (viewModel.isDarkMode) {
                            R.color.backgroundColorsSecondaryDark
                        } else {
                            R.color.backgroundColorsDark
                        },
                    ),
                )
                show()
            }
    }
}
