/*
 * Binds one orderable device row from Options, where a zero counter shows the add button and any
 * other count shows the counter view. Tapping add sets the counter to 1, and counter actions store
 * their value in data.counter; both then call doOrder. The more view passes the device to
 * deviceInfo.
 */
package com.jalbemex.office.ui.holders

import android.view.ViewGroup
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemOrderBinding
import com.jalbemex.office.domain.model.Options
import com.jalbemex.office.domain.model.OrderDevice
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.loadImage
import com.jalbemex.office.utils.extensions.visibleOrGone

class OrderItemViewHolder(
	private val item: ItemOrderBinding,
	private val deviceInfo: (OrderDevice) -> Unit,
	private val doOrder: () -> Unit
) : BaseViewHolder<Options, ItemOrderBinding>(item) {


	override fun bindView(
		data: Options,
		isNotLastItem: Boolean,
		onItemClick: ((Options, Int, ItemOrderBinding) -> Unit)?
	) {
		with(item) {
			with(data.device) {
				moreView.visibleOrGone(description.isNotEmpty())
				item.counterView.setCounter(data.counter.toString())
				addButton.visibleOrGone(data.counter == 0)
				item.counterView.visibleOrGone(data.counter != 0)
				titleView.text = sensorName
				orderImageView.loadImage("https://www.company.example$photo")
				priceDayView.text =
					context.getString(R.string.order_days_price, data.priceSuppDay.toDouble().toInt())
				priceConnectView.text =
					context.getString(R.string.order_connection_price, data.priceSetup.toDouble().toInt())
			}
			addButton.setOnClickListener {
				data.counter = 1
				counterView.visibleOrGone(true)
				counterView.setCounter("1")
				addButton.visibleOrGone(false)
				doOrder.invoke()
			}
			// Closing the counter only shows the add button again; data.counter and doOrder are
			// left untouched.
			counterView.setOnClose {
				addButton.visibleOrGone(true)
			}
			counterView.setOnAction {
				data.counter = it.toInt()
				doOrder.invoke()
			}
			moreView.setOnClickListener {
				deviceInfo.invoke(data.device)
			}

			(cardLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
				if (!isNotLastItem) 16 else 0
		}
	}
}
