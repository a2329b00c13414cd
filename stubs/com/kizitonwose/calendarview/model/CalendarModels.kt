// Stand-in for the old com.kizitonwose.calendarview API (CalendarView 1.x on org.threeten.bp
// types), which no registry serves: only the members the app calls, written for it.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Which month a cell's date belongs to, seen from the month the cell is shown in.
 */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner)

/**
 * One month page: its weeks, each of seven days, starting with the first day of the week.
 */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
