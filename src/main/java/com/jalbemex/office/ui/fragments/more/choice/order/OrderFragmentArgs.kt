/*
 * Carries the single integer "rid" navigation argument for the order screen and converts it to and
 * from a Bundle or SavedStateHandle under the same "rid" key. Both factories in the companion
 * object throw IllegalArgumentException when the key is absent, because rid has no default value.
 */
package com.jalbemex.office.ui.fragments.more.choice.order

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OrderFragmentArgs(
    val rid: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("rid", this.rid)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("rid", this.rid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderFragmentArgs {
            // The bundle's class loader is set before any read, so values are unpacked with this
            // class's loader.
            bundle.setClassLoader(OrderFragmentArgs::class.java.classLoader)
            val __rid : Int
            if (bundle.containsKey("rid")) {
                __rid = bundle.getInt("rid")
            } else {
                throw IllegalArgumentException("Required argument \"rid\" is missing and does not have an android:defaultValue")
            }
            return OrderFragmentArgs(__rid)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderFragmentArgs {
            val __rid : Int?
            if (savedStateHandle.contains("rid")) {
                // The handle can hold the key mapped to null, so the value is read as Int? and
                // rejected below instead of reaching the non-null constructor parameter.
                __rid = savedStateHandle["rid"]
                if (__rid == null) {
                    throw IllegalArgumentException("Argument \"rid\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rid\" is missing and does not have an android:defaultValue")
            }
            return OrderFragmentArgs(__rid)
        }
    }
}
