// Stand-in for the old com.kizitonwose.calendarview API (CalendarView 1.x on org.threeten.bp
// types), which no registry serves: only the members the app calls, written for it.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

/**
 * Holds the view of one day cell.
 */
open class ViewContainer(val view: View)

/**
 * Makes the container of a day cell's view once, then binds a day to it each time it is shown.
 */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
