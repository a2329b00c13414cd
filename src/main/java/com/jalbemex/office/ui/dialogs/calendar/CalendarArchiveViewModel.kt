/*
 * Loads which days of a month have camera archive records and requests the archive for a clicked
 * day. onMonthSelected stores selectedDate before fetching, because the returned day numbers are
 * turned into dates in that month. Each request posts loadState true, then false once the
 * repository call returns. needCloseDialog fires only after the selected-day request finishes.
 */
package com.jalbemex.office.ui.dialogs.calendar

import androidx.lifecycle.LiveData
import com.kizitonwose.calendarview.model.CalendarDay
import com.jalbemex.office.data.dto.request.ArchiveSelectedDayRequest
import com.jalbemex.office.data.dto.request.CameraArchiveRequest
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.toDate
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class CalendarArchiveViewModel(private val repository: CameraRepository) : BaseViewModel() {

    companion object {
        const val MARKER: String = "marker"
    }

    /**
     * Sent with both the month and day requests, so set it before either is called.
     */
    var cameraId: Int = 0
    var calendarSelectedDate: LocalDate? = null
    var selectedDay: CalendarDay? = null
    val today: LocalDate = LocalDate.now()
    var markerListDate: MutableList<LocalDate> = arrayListOf()

    var selectedDate: LocalDate = LocalDate.now()
    private val _archive: SingleLiveEvent<List<LocalDate>> = SingleLiveEvent()
    val archive: LiveData<List<LocalDate>>
        get() = _archive
    private val _loadState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val loadState: LiveData<Boolean>
        get() = _loadState
    private val _needCloseDialog: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val needCloseDialog: LiveData<Boolean>
        get() = _needCloseDialog

    private fun getCameraArchive(cameraId: Int, year: Int, month: Int) {
        launch {
            _loadState.postValue(true)
            val result = repository.getCameraArchive(CameraArchiveRequest(cameraId, year, month))
            // Each positive entry marks a day of the month that has archive records
            val dates = result
                ?.map { it > 0 }
                ?.mapIndexed { index, isArchive ->
                    if (isArchive && index + 1 != result.size) {
                        selectedDate.withDayOfMonth(index + 1)
                    } else {
                        null
                    }
                }?.filterNotNull()
            // A null result is posted as null rather than as an empty list.
            _archive.postValue(dates)
            _loadState.postValue(false)
        }
    }

    fun onMonthSelected(dateTime: LocalDate) {
        selectedDate = dateTime
        getCameraArchive(cameraId, dateTime.year, selectedDate.monthValue)
    }

    fun getArchiveSelectedDay(dateClicked: LocalDate) {
        launch {
            _loadState.postValue(true)
            // LocalDate.toString() gives the ISO year-month-day text, which is parsed with
            // DateFormat.YEAR_MONTH_DAY into epoch milliseconds.
            val startOfDayInUtc = dateClicked.toString().toDate(DateFormat.YEAR_MONTH_DAY)?.time.orZero()
            val date = dateClicked.format(DateTimeFormatter.ISO_DATE)
            repository.getArchiveSelectedDay(ArchiveSelectedDayRequest(cameraId, date), startOfDayInUtc)
            _loadState.postValue(false)
            _needCloseDialog.postValue(true)
        }
    }

}
