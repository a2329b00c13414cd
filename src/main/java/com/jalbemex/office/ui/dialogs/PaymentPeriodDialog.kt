/*
 * Lets the user choose a payment period and returns it as a formatted start month plus a month
 * count. show() creates the dialog and stores the callback, and initView then wires the toolbar,
 * the preset buttons, the two month pickers and the request button in that order. Preset clicks
 * and picker changes only update labels, visibility and selectedId. The period itself is computed
 * in updateSelectedPeriod when the request button is pressed, and is passed to the callback before
 * the dialog closes.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogPaymentPeriodBinding
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.ui.views.pickers.date_picker.DeltaDatePicker
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.getDrawableCompat
import java.util.Calendar
import java.util.Date
import kotlin.math.absoluteValue

class PaymentPeriodDialog : BaseBottomFullScreenDialog<DialogPaymentPeriodBinding>() {
    /**
     * Set only through show(); the request button calls it when it is set.
     */
    private lateinit var result: (String, Int) -> Unit
    /**
     * Captured once when the dialog is created; it sets both picker labels, the end picker's
     * minimum and the start of every preset period.
     */
    private val currentDate = Date()
    private var selectedId: Int = -1

    // Number of months in the period after the first one
    private var monthCount = 0
    /**
     * Epoch milliseconds of the period start, written by updateSelectedPeriod and formatted for
     * the callback.
     */
    private var periodDate: Long = 0

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPaymentPeriodBinding {
        return DialogPaymentPeriodBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initializeToolbar()
        initializePeriodButtons()
        initializePeriodPickers()
        initializeRequestButton()
    }

    private fun initializeToolbar() {
        binding.toolbar.setOnCloseListener { dismiss() }
    }

    private fun initializePeriodButtons() {
        val periodButtonClickListener = View.OnClickListener { it: View ->
            onSelect(it.id)
        }
        // Marks the one-month button as the default selection before any click listeners are
        // attached.
        onSelect(binding.monthsOneButton.id)
        binding.monthsOneButton.setOnClickListener(periodButtonClickListener)
        binding.monthsThreeButton.setOnClickListener(periodButtonClickListener)
        binding.monthsSixButton.setOnClickListener(periodButtonClickListener)
        binding.monthsTwelveButton.setOnClickListener(periodButtonClickListener)
        binding.monthsAnyButton.setOnClickListener(periodButtonClickListener)
    }

    private fun onSelect(id: Int) {
        updateSelection(id)
        // The custom range pickers are visible only while the any-period button is selected.
        showAnySubButtons(id == binding.monthsAnyButton.id)
    }

    private fun initializePeriodPickers() {
        with(binding) {
            // The end month cannot be before today, and choosing a later start date raises this
            // minimum further.
            endPeriodPicker.minDate = currentDate.time
            initializePeriodPicker(
                startPeriodPicker, startPeriodButton, startPeriodText,
            ) { date ->
                if (getTimeInMillis(
                        endPeriodPicker.year,
                        endPeriodPicker.month,
                    ) < date
                ) {
                    // When the end picker's month, read as the last day of the month before it,
                    // falls before the new start date, only the end label is moved to the start
                    // date; the end picker's own year and month are not changed here.
                    updatePeriodDate(
                        endPeriodText, date,
                    )
                }
                endPeriodPicker.minDate = date
            }

            initializePeriodPicker(endPeriodPicker, endPeriodButton, endPeriodText)
        }
    }

    private fun initializePeriodPicker(
        picker: DeltaDatePicker,
        button: View,
        textView: TextView,
        onDateChange: (Long) -> Unit = {},
    ) {
        // Both labels show the current date until the user changes the picker.
        updatePeriodDate(textView, currentDate.time)

        picker.setOnDateChangeListener(object : DeltaDatePicker.OnDateChangeListener {
            override fun onChange(dateTime: Long) {
                updatePeriodDate(textView, dateTime)
                onDateChange(dateTime)
            }
        })

        // The button only shows or hides the picker; it does not change the date.
        button.setOnClickListener {
            picker.isVisible = !picker.isVisible
        }
    }

    private fun initializeRequestButton() {
        binding.requestButton.setOnClickListener {
            // The period is derived at click time from the selected button, so picker changes made
            // after selecting any-period are included.
            updateSelectedPeriod(selectedId)
            if (::result.isInitialized) {
                // For example, the six-month preset sends the current month and 5.
                result(Date(periodDate).formatString(DateFormat.MONTH_FULL_YEAR), monthCount)
            }
            dismiss()
        }
    }

    private fun updateSelectedPeriod(id: Int) {
        with(binding) {
            when (id) {
                monthsOneButton.id -> {
                    periodDate = currentDate.time
                    monthCount = 0
                }

                monthsThreeButton.id -> {
                    periodDate = currentDate.time
                    monthCount = 2
                }

                monthsSixButton.id -> {
                    periodDate = currentDate.time
                    monthCount = 5
                }

                monthsTwelveButton.id -> {
                    periodDate = currentDate.time
                    monthCount = 11
                }

                // Both ends go through the same day-0 rule, so the shift cancels out when
                // monthsBetween compares them.
                monthsAnyButton.id -> {
                    val from = getTimeInMillis(
                        startPeriodPicker.year,
                        startPeriodPicker.month,
                    )
                    val to = getTimeInMillis(endPeriodPicker.year, endPeriodPicker.month)
                    periodDate = from
                    monthCount = monthsBetween(Date(from), Date(to))
                }
            }
        }
    }

    /**
     * Counts calendar months between two dates by turning each into year*12+month and taking the
     * absolute difference, so argument order and day of month do not matter; for example, month 10
     * of one year to month 1 of the next gives 3. Returns -1 if either date is null.
     */
    private fun monthsBetween(d1: Date?, d2: Date?): Int {
        if (d2 == null || d1 == null) return -1
        val m1 = Calendar.getInstance().apply { time = d1 }.let {
            it.get(Calendar.YEAR) * 12 + it.get(Calendar.MONTH)
        }
        val m2 = Calendar.getInstance().apply { time = d2 }.let {
            it.get(Calendar.YEAR) * 12 + it.get(Calendar.MONTH)
        }
        return (m2 - m1).absoluteValue.coerceAtLeast(0)
    }

    private fun updatePeriodDate(periodTextView: TextView, date: Long) {
        periodTextView.text = Date(date).formatString(DateFormat.YEAR_FULL_MONTH)
    }

    // Day 0 rolls over to the last day of the preceding month
    private fun getTimeInMillis(year: Int, month: Int): Long {
        return Calendar.getInstance().also { it.set(year, month, 0) }.timeInMillis
    }

    private fun showAnySubButtons(state: Boolean) {
        binding.anyLayout.isVisible = state
    }

    private fun updateSelection(id: Int) {
        binding.contentLayout.children
            .filter { it.tag == BUTTON_TAG }
            .forEach {
                // selectedId changes only when a tagged child matches, so an id with no match
                // leaves the previous selection in place.
                if (it.id == id) selectedId = it.id
                // The chosen button gets a check icon at its end, and every other tagged button
                // has that icon cleared.
                val imageDrawable =
                    if (it.id == id) requireContext().getDrawableCompat(R.drawable.ic_check) else null
                (it as? TextView)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    imageDrawable,
                    null,
                )
            }
    }

    companion object {
        private const val BUTTON_TAG = "periodButton"

        /**
         * The callback is assigned before show(), so it is set by the time the request button can
         * be pressed.
         */
        fun show(fragmentManage: FragmentManager, result: (String, Int) -> Unit) {
            PaymentPeriodDialog().apply {
                this.result = result
            }.show(fragmentManage, "PaymentPeriodDialog")
        }
    }
}
