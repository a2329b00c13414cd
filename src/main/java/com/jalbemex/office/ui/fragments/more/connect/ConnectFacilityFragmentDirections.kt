/*
 * Builds the navigation actions that leave the connect-facility screen: one to a town choice
 * dialog, one to an equipment screen and one to a web view. Each companion factory wraps its
 * arguments in a private data class and returns it only as NavDirections, so callers see just an
 * action id and an argument bundle. Every read of arguments builds a new Bundle, storing each
 * field under a key spelled the same as its property.
 */
package com.jalbemex.office.ui.fragments.more.connect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.Order
import com.jalbemex.office.domain.model.RegionsToConnect
import java.io.Serializable

/**
 * The private constructor leaves the class as a holder for the companion factories alone.
 */
class ConnectFacilityFragmentDirections private constructor() {
    private data class ActionConnectFacilityFragmentToTownChoiceDialog(
        val regions: Array<RegionsToConnect>,
        val chousenRegion: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_connectFacilityFragment_to_townChoiceDialog

        /**
         * Each access builds a new Bundle, and the regions array goes in as a Parcelable array.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putParcelableArray("regions", this@ActionConnectFacilityFragmentToTownChoiceDialog.regions)
            putString("chousenRegion", this@ActionConnectFacilityFragmentToTownChoiceDialog.chousenRegion)
        }
    }

    private data class ActionConnectFacilityFragmentToEquipmentFragment(
        val listOrder: Array<Order>,
        val region: RegionsToConnect,
        val category: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_connectFacilityFragment_to_equipmentFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() = Bundle().apply {
            putParcelableArray("listOrder", this@ActionConnectFacilityFragmentToEquipmentFragment.listOrder)
            // The region's type is checked by reflection only when arguments is read, with
            // Parcelable tried before Serializable. A type that is neither throws at that read,
            // not when the factory creates the action.
            when {
                Parcelable::class.java.isAssignableFrom(RegionsToConnect::class.java) -> {
                    putParcelable("region", this@ActionConnectFacilityFragmentToEquipmentFragment.region as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(RegionsToConnect::class.java) -> {
                    putSerializable("region", this@ActionConnectFacilityFragmentToEquipmentFragment.region as Serializable)
                }
                else -> throw UnsupportedOperationException(RegionsToConnect::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            putString("category", this@ActionConnectFacilityFragmentToEquipmentFragment.category)
        }
    }

    private data class ActionConnectFacilityFragmentToWebViewFragment(
        val url: String,
        val isToolbarVisible: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_connectFacilityFragment_to_webViewFragment

        override val arguments: Bundle get() = Bundle().apply {
            putString("url", this@ActionConnectFacilityFragmentToWebViewFragment.url)
            putBoolean("isToolbarVisible", this@ActionConnectFacilityFragmentToWebViewFragment.isToolbarVisible)
        }
    }

    companion object {
        /**
         * The factory returns the NavDirections interface, so callers cannot reach the private
         * class or its fields.
         */
        fun actionConnectFacilityFragmentToTownChoiceDialog(regions: Array<RegionsToConnect>,
                chousenRegion: String): NavDirections = ActionConnectFacilityFragmentToTownChoiceDialog(regions, chousenRegion)

        fun actionConnectFacilityFragmentToEquipmentFragment(listOrder: Array<Order>, region: RegionsToConnect,
                category: String): NavDirections = ActionConnectFacilityFragmentToEquipmentFragment(listOrder, region,
	   		category)

        fun actionConnectFacilityFragmentToWebViewFragment(url: String, isToolbarVisible: Boolean): NavDirections = ActionConnectFacilityFragmentToWebViewFragment(url, isToolbarVisible)
    }
}
