/*
 * Binds one control tile for a facility: an optional card, an icon, a title and an info line. The
 * info line's text, visibility and color depend on which FacilityControls subtype arrives. The
 * card's click calls the adapter-supplied onItemClick with the item, its absolute adapter position
 * and the binding. Every when branch assigns the info text, the icon tint, the text color and the
 * visibility. Because of this, a tile bound earlier to a different subtype keeps none of those
 * values.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemControlBinding
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.getDouble
import com.jalbemex.office.utils.extensions.getDrawableCompat
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone
import com.jalbemex.office.utils.extensions.visibleOrInvisible

class ControlsViewHolder(
    private val item: ItemControlBinding,
) : BaseViewHolder<FacilityControls, ItemControlBinding>(item) {

    override fun bindView(
        data: FacilityControls,
        isNotLastItem: Boolean,
        onItemClick: ((FacilityControls, Int, ItemControlBinding) -> Unit)?,
    ) {
        with(item) {
            // When isWidgetEnabled is false, the whole card is gone, but the rest of the bind
            // still runs.
            widgetCard.visibleOrGone(data.isWidgetEnabled)
            iconView.setImageDrawable(context.getDrawableCompat(data.icon))
            // The position is read when the click happens, not when the row is bound, so it stays
            // current after the list shifts.
            widgetCard.setOnSingleClickListener { onItemClick?.invoke(data, absoluteAdapterPosition, item) }

            itemTitleView.text = data.title

            when (data) {
                is FacilityControls.ControlAlarm -> {
                    itemInfoView.text = data.info
                    // Only an explicit true tints the icon with the primary color. A false or null
                    // isEnabled gets the theme's securityStateIcon color.
                    if (data.isEnabled == true) {
                        iconView.setColorFilter(context.getColorCompat(R.color.colorPrimary))
                    } else {
                        iconView.setColorFilter(
                            context.getColorFromAttr(R.attr.securityStateIcon)
                        )
                    }
                    itemInfoView.setTextColor(
                        context.getColorCompat(R.color.textColorSecondaryLight)
                    )
                    itemInfoView.visibleOrInvisible(true)
                }
                is FacilityControls.ControlKts -> {
                    val ktsCount = data.ktsList.size
                    // The count is passed both as the plural quantity and as the format argument.
                    // For example, 3 selects the matching plural form and prints 3.
                    itemInfoView.text = context.resources.getQuantityString(
                        R.plurals.kts_count,
                        ktsCount,
                        ktsCount,
                    )
                    itemInfoView.visibleOrInvisible(true)
                    itemInfoView.setTextColor(
                        context.getColorCompat(R.color.textColorSecondaryLight)
                    )
                    iconView.setColorFilter(
                        context.getColorFromAttr(R.attr.securityStateIcon)
                    )
                }
                is FacilityControls.ControlVideo -> {
                    val cameraCount = data.cameras.size
                    itemInfoView.text = context.resources.getQuantityString(
                        R.plurals.camera_count,
                        cameraCount,
                        cameraCount,
                    )
                    iconView.setColorFilter(
                        context.getColorFromAttr(R.attr.securityStateIcon)
                    )
                    // With zero cameras, the info line becomes invisible rather than gone, so the
                    // tile keeps its height.
                    itemInfoView.visibleOrInvisible(cameraCount > 0)
                    itemInfoView.setTextColor(
                        context.getColorCompat(R.color.textColorSecondaryLight)
                    )
                }
                is FacilityControls.Balance -> {
                    // The info text goes into the debt resource as it is. Only the text color
                    // below depends on its parsed value.
                    itemInfoView.text = context.getString(
                        R.string.negative_balance_sum_of_debt,
                        data.info
                    )
                    iconView.setColorFilter(
                        context.getColorFromAttr(R.attr.securityStateIcon)
                    )
                    when {
                        // A parsed value below zero, such as "-200", colors the text red. Zero or
                        // a positive amount keeps the secondary color.
                        data.info.getDouble() < 0.0 -> {
                            itemInfoView.setTextColor(
                                context.getColorCompat(R.color.redButtonColor)
                            )
                        }
                        else -> {
                            itemInfoView.setTextColor(
                                context.getColorCompat(R.color.textColorSecondaryLight)
                            )
                        }
                    }
                    itemInfoView.visibleOrInvisible(true)
                }
                else -> {
                    // All other subtypes show their raw info text in the secondary color with the
                    // default icon tint.
                    itemInfoView.text = data.info
                    itemInfoView.setTextColor(
                        context.getColorCompat(R.color.textColorSecondaryLight)
                    )
                    iconView.setColorFilter(
                        context.getColorFromAttr(R.attr.securityStateIcon)
                    )
                    itemInfoView.visibleOrInvisible(true)
                }
            }
        }
    }
}
