/*
 * Shows a calendar that spans twelve months either side of the current month, highlights dates
 * supplied by the view model's archive, and lets the user pick one highlighted day to request its
 * archive. onViewCreated wires the buttons, builds the calendar and its day binder, stores the
 * camera id and starts observing the view model. Each month scroll clears the markers and asks the
 * view model for that month; the archive observer then refills markerListDate and redraws. Day
 * taps write calendarSelectedDate and selectedDay into the shared view model, and the positive
 * button passes selectedDay on to getArchiveSelectedDay.
 */
package com.jalbemex.office.ui.dialogs.calendar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogCalendarArchiveBinding
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.toDate
import com.jalbemex.office.utils.extensions.visibleOrGone
import com.jalbemex.office.utils.extensions.withArguments
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

class CalendarArchiveDialog : DialogFragment(R.layout.dialog_calendar_archive) {

    val binding by viewBinding(DialogCalendarArchiveBinding::bind)
    val viewModel: CalendarArchiveViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Does nothing until a highlighted day has been selected, because selectedDay stays
            // null otherwise.
            positiveView.setOnSingleClickListener { viewModel.selectedDay?.let(::onDayClick) }
            cancelView.setOnSingleClickListener { dismiss() }

            setupCalendar()
            setupCalendarListener()
            // A missing argument goes through orZero instead of leaving the id unset.
            viewModel.cameraId = arguments?.getInt(CAMERA_ID).orZero()

            viewModel.archive.nonNullObserve(viewLifecycleOwner) { showArchive(it) }
            viewModel.loadState.observe(viewLifecycleOwner) { binding.progressBar.visibleOrGone(it) }
            // Any emission closes the dialog; the emitted value is ignored.
            viewModel.needCloseDialog.observe(viewLifecycleOwner) { dismiss() }
        }
    }

    private fun showArchive(list: List<LocalDate>) {
        // The marker list is replaced, not merged, so markers from a previous month never remain.
        viewModel.markerListDate.clear()
        viewModel.markerListDate.addAll(list.map { LocalDate.of(it.year, it.month, it.dayOfMonth) })
        // Rebinds every visible day so bind can apply the new markers.
        binding.calendar.notifyCalendarChanged()
    }

    private fun setupCalendar() {
        val daysOfWeek = daysOfWeekFromLocale()
        val currentMonth = YearMonth.now()
        // Twelve months back, the current month and twelve months forward make twenty-five months.
        val startMonth = currentMonth.minusMonths(12)
        val endMonth = currentMonth.plusMonths(12)
        binding.calendar.setup(startMonth, endMonth, daysOfWeek.first())
        binding.calendar.scrollToMonth(currentMonth)
    }

    /**
     * Rotates the week so it starts on the locale's first day; only the first element is used by
     * setup. For a Sunday-first locale, ordinal 6 gives rhs [SUNDAY] and lhs MONDAY to SATURDAY.
     */
    private fun daysOfWeekFromLocale(): Array<DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        var daysOfWeek = DayOfWeek.values()
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
            val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
            daysOfWeek = rhs + lhs
        }
        return daysOfWeek
    }

    private fun setupCalendarListener() {
        binding.calendar.dayBinder = object : DayBinder<DayViewContainer> {

            override fun create(view: View) = DayViewContainer(view as TextView, viewModel, binding)

            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.textView
                container.textView.text = day.date.dayOfMonth.toString()
                // Containers are reused between days, so the background and tag are cleared before
                // styling; otherwise a marker or today style would carry over to another date.
                textView.background = null
                textView.tag = null

                when {
                    // Today always gets the gray style, even when it is in the marker list,
                    // because this branch is checked first.
                    day.owner == DayOwner.THIS_MONTH && day.date == viewModel.today -> {
                        textView.isVisible = true
                        textView.setBackgroundResource(R.drawable.bg_calendar_oval_gray)
                        textView.setTextColor(textView.context.getColorCompat(R.color.white))
                    }
                    day.owner == DayOwner.THIS_MONTH && day.date != viewModel.today -> {
                        textView.isVisible = true
                        viewModel.markerListDate.forEach {
                            if (it == day.date) {
                                // The tag is what the click handler checks to decide whether a day
                                // may be selected.
                                textView.tag = "marker"
                                textView.setBackgroundResource(R.drawable.bg_calendar_oval_blue)
                                textView.setTextColor(textView.context.getColorCompat(R.color.white))
                            }
                        }
                    }
                    else -> textView.isInvisible = true
                }
            }
        }
        // Scrolling to any month requests that month starting from its day 1, e.g. month 3 of a
        // year gives day 1 of month 3.
        binding.calendar.monthScrollListener = {
            setTitle(it)
            viewModel.markerListDate.clear()
            binding.calendar.notifyCalendarChanged()

            val date = LocalDate.now()
                .withYear(it.year)
                .withMonth(it.month)
                .withDayOfMonth(1)
            viewModel.onMonthSelected(date)
        }
    }

    private class DayViewContainer(
        view: TextView,
        model: CalendarArchiveViewModel,
        binding: DialogCalendarArchiveBinding
    ) : ViewContainer(view) {
        /**
         * Set by bind before the view can be tapped, so the click handler can read it.
         */
        lateinit var day: CalendarDay
        val textView = view

        init {
            view.setOnClickListener {
                if (day.owner == DayOwner.THIS_MONTH) {
                    // A second tap on the selected date deselects it, and notifyDateChanged
                    // rebinds it to drop the pink style.
                    if (model.calendarSelectedDate == day.date) {
                        binding.calendar.notifyDateChanged(day.date)
                        model.calendarSelectedDate = null
                    } else {
                        val oldDate = model.calendarSelectedDate
                        model.calendarSelectedDate = day.date
                        // The previously selected date is rebound so it loses its highlight.
                        oldDate?.let { binding.calendar.notifyDateChanged(it) }
                    }
                    // Only a marked date becomes selectedDay and turns pink; tapping an unmarked
                    // date still moves calendarSelectedDate but clears selectedDay.
                    if (view.tag == "marker" && model.calendarSelectedDate == day.date) {
                        model.selectedDay = day
                        view.setBackgroundResource(R.drawable.bg_calendar_oval_pink)
                        view.setTextColor(view.context.getColorCompat(R.color.white))
                    } else {
                        model.selectedDay = null
                    }
                }
            }
        }
    }

    private fun setTitle(date: CalendarMonth) {
        with(binding) {
            yearView.text = date.year.toString()
            // The month name comes from the YearMonth text parsed as YEAR_MONTH and formatted as
            // MONTH. It becomes empty if parsing fails, and its first letter is title-cased.
            mothView.text = date.yearMonth.toString()
                .toDate(DateFormat.YEAR_MONTH)
                ?.formatString(DateFormat.MONTH)
                .orEmpty()
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
    }

    private fun onDayClick(calendarDay: CalendarDay) {
        // Replaces year, month and day of today's date in turn, so the result equals the clicked
        // day's date.
        val selectDate = LocalDate.now()
            .withYear(calendarDay.date.year)
            .withMonth(calendarDay.date.monthValue)
            .withDayOfMonth(calendarDay.date.dayOfMonth)
        viewModel.getArchiveSelectedDay(selectDate)
    }

    companion object {
        private const val CAMERA_ID = "cameraId"

        /**
         * The camera id stored here is read back in onViewCreated.
         */
        fun newInstance(cameraId: Int) = CalendarArchiveDialog().withArguments {
            putInt(CAMERA_ID, cameraId)
        }
    }
}
