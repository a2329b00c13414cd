/*
 * Binds a camera event notification row: an optional day header, the event time, the event type,
 * and a delete control that hands the event to the adapter callback.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemEventNotificationsBinding
import com.jalbemex.office.domain.model.CameraEvent
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.formatStringWithZone
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.joda.time.DateTime

class EventNotificationsHolder(val binding: ItemEventNotificationsBinding) :
    BaseViewHolder<CameraEvent, ItemEventNotificationsBinding>(binding) {

    override fun bindView(
        data: CameraEvent,
        isNotLastItem: Boolean,
        onItemClick: ((CameraEvent, Int, ItemEventNotificationsBinding) -> Unit)?
    ) {
        with(binding) {
            dateHeader.visibleOrGone(data.isNeedHeader)
            // A null date leaves the header text empty, and the header is only visible when
            // isNeedHeader is set.
            binding.dateHeader.text = data.date?.formatString(DateFormat.DAY_FULL_MONTH) ?: ""
            // If the date cannot be turned into a Joda DateTime, the exception is printed and
            // binding carries on, leaving dateView unchanged.
            try {
                dateView.text = DateTime(data.date).formatStringWithZone(DateFormat.DATE_EVENT_NOTIFY)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            eventDescriptionView.text = data.type

            deleteEvent.setOnSingleClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, binding)
            }
        }
    }
}
