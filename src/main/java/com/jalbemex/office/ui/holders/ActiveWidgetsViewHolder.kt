/*
 * Binds one active-widget row. It shows the widget's icon and a title chosen by its
 * FacilityControls type, and wires two inputs: a press on the drag handle hands this holder to
 * onTouch, and a tap on the delete view reports the item and its current adapter position through
 * onItemClick.
 */
package com.jalbemex.office.ui.holders

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemActiveWidgetBinding
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.getDrawableCompat

class ActiveWidgetsViewHolder(
    private val item: ItemActiveWidgetBinding,
    private val onTouch: (RecyclerView.ViewHolder) -> Unit
) : BaseViewHolder<FacilityControls, ItemActiveWidgetBinding>(item) {

    @SuppressLint("ClickableViewAccessibility")
    override fun bindView(
        data: FacilityControls,
        isNotLastItem: Boolean,
        onItemClick: ((FacilityControls, Int, ItemActiveWidgetBinding) -> Unit)?
    ) {
        with(item) {
            iconDragView.setOnTouchListener { _, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    // This fires only on the initial press, so one touch gesture reports this
                    // holder once rather than on every move event.
                    onTouch(this@ActiveWidgetsViewHolder)
                }
                // Returning false leaves the event unconsumed, so the view's other touch handling
                // still receives it.
                false
            }

            deleteWidgetView.setOnClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, this)
            }

            iconWidgetView.setImageDrawable(context.getDrawableCompat(data.icon))
            // The when is used as an expression with no else branch, so every FacilityControls
            // subtype needs a branch here for this to compile. Balance and Commands show their own
            // title, while the rest use fixed string resources.
            titleView.text = when (data) {
                is FacilityControls.ControlAlarm -> context.getString(R.string.buttons_on_main_alarm)
                is FacilityControls.ControlVideo -> context.getString(R.string.buttons_on_main_video_control)
                is FacilityControls.ControlPerson -> context.getString(R.string.buttons_on_main_persons)
                is FacilityControls.ControlHistory -> context.getString(R.string.buttons_on_main_history)
                is FacilityControls.Balance -> data.title
                is FacilityControls.Commands -> data.title
                is FacilityControls.ControlKts -> context.getString(R.string.buttons_on_main_kts)
                is FacilityControls.ControlFacility -> context.getString(R.string.buttons_on_main_signal)
                is FacilityControls.ControlZones -> context.getString(R.string.buttons_on_main_zones)
            }
        }
    }
}
