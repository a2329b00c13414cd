/*
 * Shows a month wheel and a year wheel side by side and keeps the chosen month and year in a
 * Calendar. When a wheel stops scrolling, the calendar takes the wheel's value and its day is
 * clamped to the new month. After a short pause, the listener gets the calendar's time in
 * milliseconds. Setting minDate raises the year wheel's floor and, within that year, the month
 * wheel's floor. If the calendar lay before the limit, it moves forward to it.
 */
package com.jalbemex.office.ui.views.pickers.date_picker

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.jalbemex.office.R
import com.jalbemex.office.ui.views.pickers.number_picker.DeltaNumberPicker
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.getDp
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.ranges.IntRange

class DeltaDatePicker(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet), NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {
    private var onDateChangeListener: OnDateChangeListener? = null

    private val defaultYearsList = IntRange(2014, 2040)
    private val defaultMonthsList = IntRange(0, 11)
    /**
     * Starts at the current time and is the value reported to the listener; only its month, year
     * and day are changed here.
     */
    private var calendar = Calendar.getInstance()
    /**
     * A cancelled Timer can't take new tasks, so it is swapped for a new one on each scroll stop.
     */
    private var listenerTimer = Timer()

    private lateinit var yearsNumberPicker: DeltaNumberPicker
    private lateinit var monthNumberPicker: DeltaNumberPicker

    val year: Int
        get() = yearsNumberPicker.value

    val month: Int
        get() = monthNumberPicker.value

    /**
     * Defaults to the construction time without running the setter, so the wheels keep their
     * default floors until minDate is assigned.
     */
    var minDate: Long = calendar.time.time
        set(value) {
            field = value
            setMinDate(Date(value))
            // Shows the calendar again after setMinDate has changed the wheel ranges.
            setValuesFromCalendar(calendar)
        }

    /**
     * Both wheels must exist before setValuesFromCalendar reads them; the month wheel is added
     * first, so it sits on the left.
     */
    init {
        initializeRoot()
        initializeMonthPicker()
        initializeYearPicker()
        setValuesFromCalendar(calendar)
    }

    fun setOnDateChangeListener(listener: OnDateChangeListener?) {
        onDateChangeListener = listener
    }

    private fun initializeRoot() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    private fun initializeMonthPicker() {
        monthNumberPicker = DeltaNumberPicker(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 6.getDp(), 0)
            }
            minValue = defaultMonthsList.first
            maxValue = defaultMonthsList.last
            // Month names for indexes 0 to 11; NumberPicker rejects an array shorter than this
            // range.
            displayedValues = context.resources.getStringArray(R.array.calendar_month)
            setTextColorNew(getTextColorFromTheme())
            setDividerColor(getDividerColor())
            setOnScrollListener(this@DeltaDatePicker)
            setOnValueChangedListener(this@DeltaDatePicker)
        }

        addView(monthNumberPicker)
    }

    private fun initializeYearPicker() {
        yearsNumberPicker = DeltaNumberPicker(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(6.getDp(), 0, 0, 0)
            }
            minValue = defaultYearsList.first
            maxValue = defaultYearsList.last
            setTextColorNew(getTextColorFromTheme())
            setDividerColor(getDividerColor())
            setOnScrollListener(this@DeltaDatePicker)
            setOnValueChangedListener(this@DeltaDatePicker)
        }

        addView(yearsNumberPicker)
    }

    private fun setValuesFromCalendar(calendar: Calendar) {
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)

        monthNumberPicker.value = month
        yearsNumberPicker.value = year
    }

    private fun setMinDate(date: Date) {
        val month = date.month
        // Date.year counts from 1900, the picker holds full years
        val year = date.year + 1900

        if (calendar.time.before(date)) {
            calendar.time = date
            setValuesFromCalendar(calendar)
        }

        yearsNumberPicker.minValue = year
        // Example: a minDate in March 2025 with the calendar in 2025 gives a month floor of 2;
        // with the calendar in 2026 the floor stays 0.
        monthNumberPicker.minValue = if (calendar.get(Calendar.YEAR) == year) month else defaultMonthsList.first
    }

    private fun getTextColorFromTheme(): Int = context.getColorFromAttr(R.attr.appTextColor)
    private fun getDividerColor(): Int = context.getColorFromAttr(R.attr.appSeparatorColor)

    /**
     * CONFIRM feedback exists only from API 30, so older devices get no feedback on each value
     * step.
     */
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        if (Build.VERSION.SDK_INT >= 30) {
            performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
    }

    override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Day 1 exists in every month, so moving from the 31st to a shorter month doesn't roll
            // the calendar into the following month.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            when (view) {
                monthNumberPicker -> {
                    calendar.set(Calendar.MONTH, monthNumberPicker.value)
                }

                yearsNumberPicker -> {
                    calendar.set(Calendar.YEAR, yearsNumberPicker.value)
                    // The month floor comes from minDate only while the year wheel sits on
                    // minDate's year; raising the floor clamps the month wheel's value, which the
                    // next line reads.
                    monthNumberPicker.minValue =
                        if (yearsNumberPicker.value == yearsNumberPicker.minValue &&
                            yearsNumberPicker.minValue == Date(minDate).year + 1900
                        ) Date(minDate).month else defaultMonthsList.first
                    calendar.set(Calendar.MONTH, monthNumberPicker.value)
                }
            }
            // Example: day 31 and a move to February 2023 give min(31, 28), so the 28th.
            calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
            // Each stop cancels the pending notice, so stops less than 150 ms apart produce one
            // listener call.
            listenerTimer.cancel()
            listenerTimer = Timer()
            listenerTimer.schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the timer's thread; post hands the call to the view's
                    // UI thread.
                    post {
                        onDateChangeListener?.onChange(calendar.timeInMillis)
                    }
                }
            }, TIMER_DELAY)
        }
    }

    override fun onDetachedFromWindow() {
        // Drops any pending notice once the view leaves the window.
        listenerTimer.cancel()
        super.onDetachedFromWindow()
    }

    interface OnDateChangeListener {
        fun onChange(dateTime: Long)
    }

    private companion object {
        const val TIMER_DELAY = 150L
    }
}
