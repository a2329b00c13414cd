// Stand-in for the old com.kizitonwose.calendarview API (CalendarView 1.x on org.threeten.bp
// types), which no registry serves: only the members the app calls, written for it.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Months from setup's start to its end, one page each, swiped sideways. A page has six weeks of
 * seven day cells; each cell is a TextView handed to [dayBinder], with the days of the neighbouring
 * months owned by them. [monthScrollListener] hears the month a swipe or scrollToMonth lands on.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    private var months: List<CalendarMonth> = emptyList()
    private var visibleMonth: CalendarMonth? = null
    private val pagerLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val snapHelper = PagerSnapHelper()

    init {
        // The calendar is always a horizontal pager of months, because the layout's attributes are
        // never read here, whereas the library takes its orientation, scroll mode and day view
        // layout from its cv_ attributes.
        layoutManager = pagerLayoutManager
        snapHelper.attachToRecyclerView(this)
        adapter = MonthAdapter()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrolled()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months = generateSequence(startMonth) { it.plusMonths(1) }
            .takeWhile { it <= endMonth }
            .map { monthOf(it, firstDayOfWeek) }
            .toList()
        visibleMonth = null
        adapter?.notifyDataSetChanged()
    }

    fun scrollToMonth(month: YearMonth) {
        val position = months.indexOfFirst { it.yearMonth == month }
        if (position < 0) return
        pagerLayoutManager.scrollToPositionWithOffset(position, 0)
        // Heard once the page is laid out, so a listener set right after this call hears it too.
        post { notifyMonthScrolled(position) }
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun notifyDateChanged(date: LocalDate) {
        months.forEachIndexed { position, month ->
            if (month.weekDays.any { week -> week.any { it.date == date } }) adapter?.notifyItemChanged(position)
        }
    }

    private fun notifyMonthScrolled(scrolledTo: Int = NO_POSITION) {
        // A month scrolled to is heard as such: the page may not be laid out where it snaps yet.
        val position = scrolledTo.takeIf { it != NO_POSITION }
            ?: snapHelper.findSnapView(pagerLayoutManager)?.let { getChildAdapterPosition(it) } ?: NO_POSITION
        val month = months.getOrNull(position) ?: return
        if (month != visibleMonth) {
            visibleMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    private fun monthOf(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val firstDay = yearMonth.atDay(1)
        val leadingDays = (firstDay.dayOfWeek.value - firstDayOfWeek.value + DAYS_IN_WEEK) % DAYS_IN_WEEK
        val gridStart = firstDay.minusDays(leadingDays.toLong())
        // Every month here gets six full weeks, filled with days of the next month as needed,
        // while the library by default stops the next month's days at the end of the month's last
        // row, so its pages can have fewer weeks.
        val weeks = (0 until WEEKS_IN_PAGE).map { week ->
            (0 until DAYS_IN_WEEK).map { day ->
                val date = gridStart.plusDays((week * DAYS_IN_WEEK + day).toLong())
                val owner = when {
                    date < firstDay -> DayOwner.PREVIOUS_MONTH
                    YearMonth.from(date) == yearMonth -> DayOwner.THIS_MONTH
                    else -> DayOwner.NEXT_MONTH
                }
                CalendarDay(date, owner)
            }
        }
        return CalendarMonth(yearMonth, weeks)
    }

    private class DayCell(val textView: TextView) {
        var container: ViewContainer? = null
    }

    private class MonthHolder(val page: LinearLayout, val cells: List<DayCell>) : ViewHolder(page)

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val page = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            val cellHeight = (CELL_HEIGHT_DP * parent.resources.displayMetrics.density).toInt()
            val cells = mutableListOf<DayCell>()
            repeat(WEEKS_IN_PAGE) {
                val row = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
                repeat(DAYS_IN_WEEK) {
                    // Each day cell is a plain centred TextView made in code, where the library
                    // inflates the layout given as the day view resource and hands that view to
                    // the binder.
                    val textView = TextView(parent.context).apply { gravity = Gravity.CENTER }
                    row.addView(textView, LinearLayout.LayoutParams(0, cellHeight, 1f))
                    cells += DayCell(textView)
                }
                page.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cellHeight))
            }
            return MonthHolder(page, cells)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val binder = dayBinder as? DayBinder<ViewContainer> ?: return
            val days = months[position].weekDays.flatten()
            holder.cells.forEachIndexed { index, cell ->
                val container = cell.container ?: binder.create(cell.textView).also { cell.container = it }
                binder.bind(container, days[index])
            }
        }
    }

    private companion object {
        const val DAYS_IN_WEEK = 7
        const val WEEKS_IN_PAGE = 6
        const val CELL_HEIGHT_DP = 40
    }
}
