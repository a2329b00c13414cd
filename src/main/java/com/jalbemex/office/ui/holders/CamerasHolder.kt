/*
 * Binds a camera card: it loads the snapshot preview with Glide, shows the name, status text,
 * status colour and connection type, and routes two taps through onItemClick. The preview tap
 * passes the adapter position and the menu tap passes CLICK_MENU instead, so the callback tells
 * them apart by the Int argument.
 */
package com.jalbemex.office.ui.holders

import com.bumptech.glide.Glide
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemCameraBinding
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.model.snapshotBitmap
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.setOnSingleClickListener

class CamerasHolder(
    private val itemBinding: ItemCameraBinding
) : BaseViewHolder<CameraInfo, ItemCameraBinding>(itemBinding) {

    companion object {
        /**
         * This value is negative, so it can never equal a real adapter position.
         */
        const val CLICK_MENU = -99
    }

    override fun bindView(
        data: CameraInfo,
        isNotLastItem: Boolean,
        onItemClick: ((CameraInfo, Int, ItemCameraBinding) -> Unit)?
    ) {
        with(itemBinding) {
            // The Glide load starts only when previewCamera has no pending redraw, that is when
            // View.isDirty is false. If the load fails, the gray shield drawable is shown.
            if (!previewCamera.isDirty) {
                Glide.with(root)
                    .load(data.snapshotBitmap)
                    .centerCrop()
                    .error(R.drawable.ic_logo_shield_gray)
                    .into(previewCamera)
            }
            nameCameraView.text = data.name
            statusView.text = context.getString(data.statusCamera.status)
            statusView.setTextColor(context.getColorCompat(data.statusCamera.color))
            statusView.setChipIconTintResource(data.statusCamera.color)
            typeConnectionView.text = context.getString(data.cameraNetworkType.value)
            popupCameraView.setOnSingleClickListener {
                onItemClick?.invoke(data, CLICK_MENU, itemBinding)
            }
            previewCamera.setOnSingleClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, itemBinding)
            }
        }
    }
}
