/*
 * Holds the two arguments of the town choice dialog and moves them into and out of a Bundle or a
 * SavedStateHandle under the keys "regions" and "chousenRegion". The to-methods write both keys
 * without any checks. The from-methods read them back and throw IllegalArgumentException for a
 * missing key or a null value. They check regions before chousenRegion, so when both are wrong
 * only the regions problem is reported.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.RegionsToConnect

/**
 * Because regions is an array, the generated equals and hashCode compare it by identity, not by
 * its elements. Two args built from equal but separate arrays are therefore not equal.
 */
data class TownChoiceDialogArgs(val regions: Array<RegionsToConnect>, val chousenRegion: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("regions", this.regions)
        result.putString("chousenRegion", this.chousenRegion)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["regions"] = this.regions
        result["chousenRegion"] = this.chousenRegion
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TownChoiceDialogArgs {
            // The bundle needs the app's class loader to rebuild the RegionsToConnect parcelables
            // stored under "regions".
            bundle.classLoader = TownChoiceDialogArgs::class.java.classLoader
            if (!bundle.containsKey("regions")) {
                throw IllegalArgumentException("Required argument \"regions\" is missing and does not have an android:defaultValue")
            } else {
                // Each element is cast to RegionsToConnect, so an element of any other type fails
                // with ClassCastException rather than IllegalArgumentException.
                val regions = bundle.getParcelableArray("regions")?.map{ it as RegionsToConnect }?.toTypedArray()
                if (regions == null) {
                    throw IllegalArgumentException("Argument \"regions\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("chousenRegion")) {
                    throw IllegalArgumentException("Required argument \"chousenRegion\" is missing and does not have an android:defaultValue")
                } else {
                    // The key was already found by containsKey, so a null here means a null was
                    // stored under it.
                    val chousenRegion = bundle.getString("chousenRegion")
                    return if (chousenRegion == null) {
                        throw IllegalArgumentException("Argument \"chousenRegion\" is marked as non-null but was passed a null value.")
                    } else {
                        TownChoiceDialogArgs(regions, chousenRegion)
                    }
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TownChoiceDialogArgs {
            if (!savedStateHandle.contains("regions")) {
                throw IllegalArgumentException("Required argument \"regions\" is missing and does not have an android:defaultValue")
            } else {
                // The same element cast as in fromBundle applies here, with the same
                // ClassCastException for a foreign element type.
                val regions = savedStateHandle.get<Array<Parcelable>>("regions")?.map{ it as RegionsToConnect }?.toTypedArray()
                if (regions == null) {
                    throw IllegalArgumentException("Argument \"regions\" is marked as non-null but was passed a null value")
                } else if (!savedStateHandle.contains("chousenRegion")) {
                    throw IllegalArgumentException("Required argument \"chousenRegion\" is missing and does not have an android:defaultValue")
                } else {
                    val chousenRegion = savedStateHandle.get<String>("chousenRegion")
                    return if (chousenRegion == null) {
                        throw IllegalArgumentException("Argument \"chousenRegion\" is marked as non-null but was passed a null value")
                    } else {
                        TownChoiceDialogArgs(regions, chousenRegion)
                    }
                }
            }
        }
    }
}
