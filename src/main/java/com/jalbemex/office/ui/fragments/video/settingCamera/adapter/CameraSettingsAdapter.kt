/*
 * Renders a list of camera configuration fields in a RecyclerView, with one of three row layouts
 * per field kind, and sends every row tap to a single callback. getItemViewType maps each field
 * subtype to a layout resource id. onCreateViewHolder inflates the matching binding into a holder,
 * and onBindViewHolder casts the item back to its subtype and binds it. Diffing treats two rows as
 * the same when their option's configType matches, and redraws a row when the fields are not
 * equal.
 */
package com.jalbemex.office.ui.fragments.video.settingCamera.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemCameraSettingsButtonBinding
import com.jalbemex.office.databinding.ItemCameraSettingsSwitchBinding
import com.jalbemex.office.databinding.ItemCameraSettingsTitledFieldBinding
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigField
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigOption

class CameraSettingsAdapter(
    private val onItemClick: (CameraConfigOption) -> Unit,
) : ListAdapter<CameraConfigField, CameraSettingsViewHolder>(Comparator) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CameraSettingsViewHolder {
        // The view type is a layout resource id returned by getItemViewType, so any value other
        // than the three known ids throws.
        return when (viewType) {
            SWITCH_VIEW_TYPE -> CameraSettingsViewHolder.Switch(
                binding = ItemCameraSettingsSwitchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            BUTTON_VIEW_TYPE -> CameraSettingsViewHolder.Button(
                binding = ItemCameraSettingsButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TITLED_FIELD_VIEW_TYPE -> CameraSettingsViewHolder.TitledField(
                binding = ItemCameraSettingsTitledFieldBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> throw RuntimeException("unknown view type error")
        }
    }

    override fun onBindViewHolder(holder: CameraSettingsViewHolder, position: Int) {
        // The casts below hold because the holder type was chosen by getItemViewType from this
        // item's subtype, so each holder receives only its matching field kind.
        val item = getItem(position)
        when (holder) {
            is CameraSettingsViewHolder.Button -> {
                holder.bind(item as CameraConfigField.Button, onItemClick)
            }

            is CameraSettingsViewHolder.Switch -> {
                holder.bind(item as CameraConfigField.Switch, onItemClick)
            }

            is CameraSettingsViewHolder.TitledField -> {
                holder.bind(item as CameraConfigField.TitledField, onItemClick)
            }

        }

    }

    override fun getItemViewType(position: Int): Int {
        // This when over the field subtypes has no else branch, so a new subtype will not compile
        // until it gets a view type here.
        return when (getItem(position)) {
            is CameraConfigField.Button -> BUTTON_VIEW_TYPE
            is CameraConfigField.Switch -> SWITCH_VIEW_TYPE
            is CameraConfigField.TitledField -> TITLED_FIELD_VIEW_TYPE
        }
    }

    /**
     * Row identity is the option's configType, so two fields with the same type count as one row.
     * areContentsTheSame uses equality, so a changed isChecked or value rebinds that row in place
     * instead of replacing it.
     */
    private object Comparator : DiffUtil.ItemCallback<CameraConfigField>() {
        override fun areItemsTheSame(oldItem: CameraConfigField, newItem: CameraConfigField) =
            oldItem.configOption.configType == newItem.configOption.configType

        override fun areContentsTheSame(oldItem: CameraConfigField, newItem: CameraConfigField) =
            oldItem == newItem
    }

    private companion object {
        /**
         * Layout ids serve as view types because they are already distinct ints and need no
         * separate numbering.
         */
        val SWITCH_VIEW_TYPE = R.layout.item_camera_settings_switch
        val BUTTON_VIEW_TYPE = R.layout.item_camera_settings_button
        val TITLED_FIELD_VIEW_TYPE = R.layout.item_camera_settings_titled_field
    }
}
