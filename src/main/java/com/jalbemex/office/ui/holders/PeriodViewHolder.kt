/*
 * Binds one freeze period row, with its colours and buttons set by whether the period is a future
 * one. Tapping the row opens or closes its swipe layout. The edit and delete buttons do something
 * only while that layout is open. Stored dates use the YEAR_MONTH_DAY pattern and are converted to
 * display patterns. Edit converts the displayed strings again into DAY_MONTH_YEAR before passing
 * them on.
 */
package com.jalbemex.office.ui.holders

import android.annotation.SuppressLint
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemPeriodBinding
import com.jalbemex.office.domain.model.Period
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.stringDateConverter
import com.jalbemex.office.utils.extensions.visibleOrGone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PeriodViewHolder(val item: ItemPeriodBinding,
                       val delete: (title: String, period: String) -> Unit,
                       val unfreeze: () -> Unit,
                       val edit: (dateStart: String, dateEnd: String, description: String, pk: String) -> Unit,
                       val editActive: (period: Period) -> Unit)
    : BaseViewHolder<Period, ItemPeriodBinding>(item) {

    @SuppressLint("SimpleDateFormat")
    override fun bindView(data: Period, isNotLastItem: Boolean, onItemClick: ((Period, Int, ItemPeriodBinding) -> Unit)?) {
        // Today's date in YEAR_MONTH_DAY is compared as raw text with data.dateEnd below. The edit
        // button is hidden on the period's last day only when dateEnd uses the same pattern.
        val date = getCurrentDateString()
        with(item) {
            // A period is treated as future only when futurePeriod is exactly 1. Any other value
            // gets theme colours, no stop card and no buttons.
            if (data.futurePeriod == 1) {
                iconView.setColorFilter(context.getColorCompat(R.color.colorPrimary))
                periodView.setTextColor(context.getColorCompat(R.color.colorPrimary))
                serviceStopCard.visibleOrGone(data.activePeriod)

                editFreezeButton.visibleOrGone(date != data.dateEnd)
                deleteFreezeButton.visibleOrGone(true)
            } else {
                iconView.setColorFilter(
                    context.getColorFromAttr(R.attr.inputLayoutIconColor))
                periodView.setTextColor(
                    context.getColorFromAttr(R.attr.appTextColor))
                serviceStopCard.visibleOrGone(false)

                editFreezeButton.visibleOrGone(false)
                deleteFreezeButton.visibleOrGone(false)
            }

            // Tapping the row opens the right side when closed and closes it otherwise, which
            // exposes the edit and delete buttons.
            mainLayout.setOnClickListener {
                if (swipeLayout.isClosed) swipeLayout.openRight()
                else swipeLayout.close()
            }

            dateView.text = stringDateConverter(data.dateCreate,
                DateFormat.YEAR_MONTH_DAY, DateFormat.DAY_FULL_MONTH)

            val dateStart = stringDateConverter(data.dateStart,
                DateFormat.YEAR_MONTH_DAY, DateFormat.DAY_FULL_MONTH_YEAR)
            val dateEnd = stringDateConverter(data.dateEnd,
                DateFormat.YEAR_MONTH_DAY, DateFormat.DAY_FULL_MONTH_YEAR)

            // For a one-day period, where start and end format to the same string, only that date
            // is shown; otherwise both go into the range template.
            periodView.text = if (dateStart == dateEnd) dateStart
            else context.getString(R.string.stop_control_period, dateStart, dateEnd)

            deleteFreezeButton.setOnClickListener {
                if (!swipeLayout.isClosed) {
                    // An active future period is unfrozen instead of deleted, and the swipe closes
                    // right away. Every other period is deleted by its pk, with an empty title.
                    if (data.activePeriod && data.futurePeriod == 1) {
                        unfreeze()
                        swipeLayout.close()
                    } else delete("", data.pk.toString())
                }
            }

            editFreezeButton.setOnClickListener {
                if (!swipeLayout.isClosed) {
                    // Active periods hand the whole model to editActive. Others re-parse the
                    // displayed strings, so these values depend on DAY_FULL_MONTH_YEAR parsing
                    // back what it formatted.
                    if (data.activePeriod) editActive(data)
                    else {
                        val dateStartVal = stringDateConverter(dateStart,
                            DateFormat.DAY_FULL_MONTH_YEAR, DateFormat.DAY_MONTH_YEAR)
                        val dateEndVal = stringDateConverter(dateEnd,
                            DateFormat.DAY_FULL_MONTH_YEAR, DateFormat.DAY_MONTH_YEAR)
                        edit(dateStartVal, dateEndVal,
                            data.reason, data.pk.toString())
                    }
                }
            }

            infoView.text = data.reason
        }
    }

    /**
     * Uses the device's default time zone and locale, so the date rolls over at local midnight.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getCurrentDateString(): String {
        val calendar = Calendar.getInstance()
        return SimpleDateFormat(DateFormat.YEAR_MONTH_DAY.format, Locale.getDefault())
            .format(calendar.time)
    }

    @SuppressLint("SimpleDateFormat")
    private fun getYesterdayDateString(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR, -24)
        return SimpleDateFormat(DateFormat.YEAR_MONTH_DAY.format, Locale.getDefault())
            .format(calendar.time)
    }
}
