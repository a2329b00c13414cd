/*
 * Shows a screen for picking a start and end date to filter history, seeded from the navigation
 * argument's range. The two dates are held only as formatted text in startDateView and
 * endDateView. Each picker and the apply button parse that text back with FILTER_DAY_MONTH_YEAR
 * and orToday. Picking one date pulls the other along when needed, so the start never falls after
 * the end, and neither picker allows a date past the current moment. Apply passes the range to
 * FilterHistoryViewModel; reset publishes a fragment result instead, and both update isApplyFilter
 * before popping back.
 */
package com.jalbemex.office.ui.fragments.filterHistory

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentFilterHistoryBinding
import com.jalbemex.office.domain.model.FilteredDate
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.orToday
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.toDate
import com.jalbemex.office.utils.extensions.visibleOrGone
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterHistoryFragment :
    BaseFragment<FragmentFilterHistoryBinding, FilterHistoryViewModel>(R.layout.fragment_filter_history) {

    override val binding by viewBinding(FragmentFilterHistoryBinding::bind)
    private val args by navArgs<FilterHistoryFragmentArgs>()
    /**
     * Shared by both pickers, and each click rewrites its time from the matching view's text
     * before the dialog opens, so the dialog always starts on the date currently shown rather than
     * the last one picked.
     */
    private var actualCalendar = Calendar.getInstance()
    override val viewModel by viewModel<FilterHistoryViewModel>()

    override fun FragmentFilterHistoryBinding.initView(view: View, savedInstanceState: Bundle?) {
        titleView.setText(getString(R.string.filter))
        // The reset action is offered only while the view model reports a filter as applied.
        resetView.visibleOrGone(viewModel.isApplyFilter)
        binding.startDateView.setText(args.date.startDay.formatString(DateFormat.FILTER_DAY_MONTH_YEAR))
        binding.endDateView.setText(args.date.endDay.formatString(DateFormat.FILTER_DAY_MONTH_YEAR))
        backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        startLayout.setOnSingleClickListener {
            actualCalendar.time = startDateView.text.toString()
                .toDate(DateFormat.FILTER_DAY_MONTH_YEAR).orToday()
            val calendar = actualCalendar
            val okText = getString(R.string.ok)
            val dialog = DatePickerDialog(
                requireContext(),
                R.style.datePicker,
                { _, year, month, dayOfMonth ->
                    calendar.set(year, month, dayOfMonth)
                    actualCalendar = calendar
                    val time = calendar.time
                    startDateView.setText(time.formatString(DateFormat.FILTER_DAY_MONTH_YEAR))
                    // The end date must not precede the new start date
                    if (time > endDateView.text.toString()
                            .toDate(DateFormat.FILTER_DAY_MONTH_YEAR).orToday()
                    ) {
                        // For example, with the end showing 05.03 and a new start of 10.03, the
                        // end is rewritten to 10.03, giving a one-day range instead of an inverted
                        // one.
                        endDateView.setText(time.formatString(DateFormat.FILTER_DAY_MONTH_YEAR))
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // Relabels the positive button with okText while keeping the dialog itself as its
            // listener, so pressing it still runs DatePickerDialog's own handling, which delivers
            // the chosen date to the callback above.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, okText, dialog)
            val periodCalendar = Calendar.getInstance()
            // Caps the picker at the current moment, so future dates cannot be chosen; the same
            // cap is set in the end picker.
            dialog.datePicker.maxDate = periodCalendar.timeInMillis
            dialog.show()
        }
        endLayout.setOnSingleClickListener {
            actualCalendar.time = endDateView.text.toString()
                .toDate(DateFormat.FILTER_DAY_MONTH_YEAR).orToday()
            val calendar = actualCalendar
            val okText = getString(R.string.ok)
            val dialog = DatePickerDialog(
                requireContext(),
                R.style.datePicker,
                { _, year, month, dayOfMonth ->
                    calendar.set(year, month, dayOfMonth)
                    val time = calendar.time
                    val formattedDate = time.formatString(DateFormat.FILTER_DAY_MONTH_YEAR)
                    endDateView.setText(formattedDate)
                    // The start date must not follow the new end date
                    if (time < startDateView.text.toString()
                            .toDate(DateFormat.FILTER_DAY_MONTH_YEAR).orToday()
                    ) {
                        // The same formatted text is reused, so picking an end of 01.02 while the
                        // start shows 15.02 moves the start to 01.02.
                        startDateView.setText(formattedDate)
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, okText, dialog)
            val periodCalendar = Calendar.getInstance()
            dialog.datePicker.maxDate = periodCalendar.timeInMillis
            dialog.show()
        }
        applyButton.setOnClickListener {
            // Both dates are re-parsed from the views at this point, so whatever text the pickers
            // last wrote is exactly what the view model receives.
            viewModel.getSelectedDate(
                FilteredDate(
                    startDateView.text.toString()
                        .toDate(DateFormat.FILTER_DAY_MONTH_YEAR).orToday(),
                    endDateView.text.toString()
                        .toDate(DateFormat.FILTER_DAY_MONTH_YEAR).orToday()
                )
            )
            // Set only after the range is handed over, and cleared again by reset, so it tracks
            // whether the last action was apply or reset.
            viewModel.isApplyFilter = true
            findNavController().popBackStack()
        }
        resetView.setOnSingleClickListener { setResultByBackPressed() }
    }

    private fun setResultByBackPressed() {
        // The result is set before popping, and the Fragment Result API delivers it to a listener
        // registered under KEY_RESET_HISTORY once that listener's lifecycle is started.
        setFragmentResult(
            KEY_RESET_HISTORY, bundleOf(
                RESET_HISTORY to RESET_HISTORY
            )
        )
        viewModel.isApplyFilter = false
        findNavController().popBackStack()
    }

    companion object {
        /**
         * KEY_RESET_HISTORY names the result channel; RESET_HISTORY is used as both key and value
         * inside the result bundle.
         */
        const val KEY_RESET_HISTORY = "keyResetHistory"
        const val RESET_HISTORY = "resetHistory"
    }
}
