/*
 * Holds the row view for each kind of camera setting and fills it from a field. Each subclass
 * keeps its own binding and has a bind method that takes the matching field subtype and the shared
 * click callback. The callback receives the field's configOption. The sealed base lets the adapter
 * choose the cast by holder type.
 */
package com.jalbemex.office.ui.fragments.video.settingCamera.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalbemex.office.databinding.ItemCameraSettingsButtonBinding
import com.jalbemex.office.databinding.ItemCameraSettingsSwitchBinding
import com.jalbemex.office.databinding.ItemCameraSettingsTitledFieldBinding
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigField
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigOption
import com.jalbemex.office.utils.UiText

sealed class CameraSettingsViewHolder(
    binding: ViewBinding,
) : RecyclerView.ViewHolder(binding.root) {

    class Switch(
        private val binding: ItemCameraSettingsSwitchBinding,
    ) : CameraSettingsViewHolder(binding) {
        fun bind(
            cameraConfigField: CameraConfigField.Switch,
            onItemClick: (CameraConfigOption) -> Unit,
        ) = with(binding.switchButton) {
            // An unavailable option is disabled and drawn at 40 percent opacity, and an available
            // one is fully opaque. Both are set on every bind because a recycled row keeps the
            // previous item's state.
            val alpha = if (cameraConfigField.configOption.isAvailable) 1f else 0.4f
            isEnabled = cameraConfigField.configOption.isAvailable
            this.alpha = alpha
            // The checked state comes from the field, not from the switch's own toggle, so the
            // next bind overwrites whatever the user's tap changed.
            isChecked = cameraConfigField.isChecked
            setText(cameraConfigField.nameRes)
            // The listener is replaced on each bind, so a recycled row always reports the option
            // of the item it currently shows.
            setOnClickListener { onItemClick(cameraConfigField.configOption) }
        }
    }

    class Button(
        private val binding: ItemCameraSettingsButtonBinding,
    ) : CameraSettingsViewHolder(binding) {
        fun bind(
            cameraConfigField: CameraConfigField.Button,
            onItemClick: (CameraConfigOption) -> Unit,
        ) = with(binding.button) {
            val alpha = if (cameraConfigField.configOption.isAvailable) 1f else 0.4f
            isEnabled = cameraConfigField.configOption.isAvailable
            this.alpha = alpha
            // The value is either a string resource or literal text, and both become a String
            // through the view's context.
            value = when (val uiText = cameraConfigField.value) {
                is UiText.Resource -> context.getString(uiText.res)
                is UiText.String -> uiText.value
            }
            title = context.getString(cameraConfigField.nameRes)
            setOnClickListener { onItemClick(cameraConfigField.configOption) }
        }
    }

    class TitledField(
        private val binding: ItemCameraSettingsTitledFieldBinding,
    ) : CameraSettingsViewHolder(binding) {
        fun bind(
            cameraConfigField: CameraConfigField.TitledField,
            onItemClick: (CameraConfigOption) -> Unit,
        ) = with(binding.field) {
            // Unlike the other two holders, this row is disabled when unavailable but not dimmed.
            isEnabled = cameraConfigField.configOption.isAvailable
            title = context.getString(cameraConfigField.titleRes)
            text = cameraConfigField.value
            setOnClickListener { onItemClick(cameraConfigField.configOption) }
        }
    }
}
