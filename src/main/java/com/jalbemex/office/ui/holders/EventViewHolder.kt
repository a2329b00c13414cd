/*
 * Binds an Event row with an optional date, the area name, a line joining the UTC time and event
 * name, and a person or zone line.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemEventBinding
import com.jalbemex.office.domain.model.Event
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.visibleOrGone
import okhttp3.internal.format

class EventViewHolder(private val item: ItemEventBinding) :
    BaseViewHolder<Event, ItemEventBinding>(item) {

    override fun bindView(
        data: Event,
        isNotLastItem: Boolean,
        onItemClick: ((Event, Int, ItemEventBinding) -> Unit)?
    ) {
        with(item) {
            if (data.isDateVisible) dateView.text = data.localDt
            dateView.visibleOrGone(data.isDateVisible)
            titleView.text = data.areaName
            infoView.text = format("%s - %s", data.utcDt, data.eventName)
            personNameView.text = data.zoneOrUser
            // The person or zone line is shown only for event ids 0 through 3 inclusive; all other
            // ids hide it.
            personNameView.visibleOrGone(data.eventId in 0..3)
        }
    }
}
