/*
 * Holds one point in time as epoch milliseconds in selectedDate and shows it as a date text and a
 * time text, each of which opens a Material picker on tap. Both pickers write back through
 * setSelectedDate, which refreshes both texts, stores the value and notifies the listener. After a
 * positive click, the date picker chains into the time picker. The pickers need a FragmentManager,
 * found by unwrapping the view's context; without an AppCompatActivity underneath, taps do
 * nothing.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.jalbemex.office.R
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.getDp
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateTimeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var dateTextView: TextView
    private lateinit var timeTextView: TextView
    private val TAG = "DateTimeButton"

    /**
     * Both pickers write this value into the millisecond field, so every picked time carries the
     * same millisecond part.
     */
    internal val DEFAULT_MILLISECOND = 14

    /**
     * Captured at construction. It seeds both texts and selectedDate, and it stands in when the
     * date picker returns no selection.
     */
    internal val defaultDate = Date()

    internal var selectedDate = defaultDate.time
        private set

    private var listener: DateChangeListener? = null

    interface DateChangeListener {
        fun onChange()
    }

    init {
        initializeRoot()
        initializeDateTextView()
        initializeTimeTextView()
    }

    private fun initializeRoot() {
        val padding = 16.getDp()
        setPadding(padding, padding, padding, padding)
    }

    private fun initializeTimeTextView() {
        timeTextView = TextView(context, null, 0, R.style.actionText)
        timeTextView.text = defaultDate.formatString(DateFormat.HOUR_MINUTES_DOTS)
        timeTextView.setOnSingleClickListener {
            openTimeDialog()
        }
        addView(timeTextView)
    }

    private fun initializeDateTextView() {
        dateTextView = TextView(context, null, 0, R.style.actionText)
        // Weight 1 makes the date text take the spare width, which pushes the time text to the end
        // of the row.
        LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            1f
        )
            .also {
                dateTextView.layoutParams = it
            }
        dateTextView.setOnSingleClickListener {
            openDateDialog()
        }
        dateTextView.text = defaultDate.formatString(DateFormat.DAY_OF_WEEK_MOUNT_YEAR)
        addView(dateTextView)
    }

    fun setDateChangeListener(listener: DateChangeListener) {
        this.listener = listener
    }

    /**
     * The listener runs after selectedDate is stored, so calling getDate inside onChange returns
     * the new value.
     */
    internal fun setSelectedDate(value: Long) {
        setDateText(value)
        setTimeText(value)
        selectedDate = value
        listener?.onChange()
    }

    fun getDateConverted(): Long {
        // Integer division truncates to whole seconds; for example, 12_345 ms gives 12.
        return selectedDate / 1000
    }

    fun getDate(): Long {
        return selectedDate
    }

    private fun setDateText(value: Long) {
        dateTextView.text = Date(value).formatString(DateFormat.DAY_OF_WEEK_MOUNT_YEAR)
    }

    private fun setTimeText(value: Long) {
        timeTextView.text = Date(value).formatString(DateFormat.HOUR_MINUTES_DOTS)
    }

    private fun openDateDialog() {
        getFragmentManager(context)?.let {
            val materialDateBuilder = MaterialDatePicker.Builder.datePicker()
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())

            val picker = materialDateBuilder.build()
            picker.addOnPositiveButtonClickListener {
                val utcFullDate = picker.selection ?: defaultDate.time
                var oldTime = Calendar.getInstance()
                oldTime.time = Date(selectedDate)

                // The selection is midnight UTC of the picked day. Reading its fields in UTC keeps
                // the day correct, whereas a zone such as UTC−5 would read it as 19:00 of the day
                // before.
                val utcDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                utcDate.timeInMillis = utcFullDate
                var newDate = Calendar.getInstance()
                // This zeroes the seconds; hour and minute are then copied from the current
                // selection, so picking a new day keeps the time of day.
                newDate.set(
                    utcDate.get(Calendar.YEAR),
                    utcDate.get(Calendar.MONTH),
                    utcDate.get(Calendar.DAY_OF_MONTH),
                    0,
                    0,
                    0
                )
                newDate.set(Calendar.HOUR_OF_DAY, oldTime.get(Calendar.HOUR_OF_DAY))
                newDate.set(Calendar.MINUTE, oldTime.get(Calendar.MINUTE))
                newDate.set(Calendar.MILLISECOND, DEFAULT_MILLISECOND)


                this.setSelectedDate(newDate.timeInMillis)
                // The time picker opens next, so a complete pick makes two setSelectedDate calls
                // and therefore two onChange calls.
                openTimeDialog()

            }
            picker.show(it, TAG)

        }

    }

    internal fun openTimeDialog() {
        getFragmentManager(context)?.let {
            // Hour and minute are parsed from formatted strings, so those formats must produce
            // plain integers for toInt.
            val hour = Date(selectedDate).formatString(DateFormat.HOUR).toInt()
            val minute = Date(selectedDate).formatString(DateFormat.MINUTE).toInt()
            val picker = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .setHour(hour)
                .setMinute(minute)
                .build()
            picker.addOnPositiveButtonClickListener {
                // This starts from the current selection, so the date and seconds are kept and
                // only hour, minute and millisecond change.
                val oldDate = Calendar.getInstance()
                oldDate.time = Date(selectedDate)
                oldDate.set(Calendar.HOUR_OF_DAY, picker.hour)
                oldDate.set(Calendar.MINUTE, picker.minute)
                oldDate.set(Calendar.MILLISECOND, DEFAULT_MILLISECOND)
                setSelectedDate(oldDate.timeInMillis)
            }
            picker.show(it, TAG)
        }
    }

    /**
     * Activity is itself a ContextThemeWrapper, so AppCompatActivity must be tested first. Other
     * wrappers are unwrapped recursively through baseContext, and any other context yields null.
     */
    private fun getFragmentManager(context: Context): FragmentManager? {
        return when (context) {
            is AppCompatActivity -> context.supportFragmentManager
            is ContextThemeWrapper -> context.baseContext.let(::getFragmentManager)
            else -> null
        }
    }


}
