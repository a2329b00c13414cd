/*
 * Holds this screen's two arguments, a request id and a back-button flag, and converts them to and
 * from a Bundle or a SavedStateHandle. Writers and readers share the keys "rid" and
 * "isBackButtonEnable", so whatever toBundle writes, fromBundle reads back, and the same holds for
 * the handle pair. Both readers throw IllegalArgumentException for a missing key or a null rid
 * instead of falling back to a default.
 */
package com.jalbemex.office.ui.fragments.sms

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EnterSmsCodeFragmentArgs(
    val rid: String,
    val isBackButtonEnable: Boolean,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("rid", this.rid)
        result.putBoolean("isBackButtonEnable", this.isBackButtonEnable)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["rid"] = this.rid
        result["isBackButtonEnable"] = this.isBackButtonEnable
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterSmsCodeFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = EnterSmsCodeFragmentArgs::class.java.classLoader
            val __rid : String?
            if (bundle.containsKey("rid")) {
                // A key that is present but holds null is rejected just like a missing key,
                // because rid is non-null.
                __rid = bundle.getString("rid")
                if (__rid == null) {
                    throw IllegalArgumentException("Argument \"rid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rid\" is missing and does not have an android:defaultValue")
            }
            val __isBackButtonEnable : Boolean
            if (bundle.containsKey("isBackButtonEnable")) {
                // getBoolean is only reached after containsKey succeeds, so a missing flag throws
                // instead of silently reading as false.
                __isBackButtonEnable = bundle.getBoolean("isBackButtonEnable")
            } else {
                throw IllegalArgumentException("Required argument \"isBackButtonEnable\" is missing and does not have an android:defaultValue")
            }
            return EnterSmsCodeFragmentArgs(__rid, __isBackButtonEnable)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnterSmsCodeFragmentArgs {
            val __rid : String?
            if (savedStateHandle.contains("rid")) {
                __rid = savedStateHandle["rid"]
                if (__rid == null) {
                    throw IllegalArgumentException("Argument \"rid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rid\" is missing and does not have an android:defaultValue")
            }
            val __isBackButtonEnable : Boolean?
            if (savedStateHandle.contains("isBackButtonEnable")) {
                // The handle holds boxed values, so the flag is read as Boolean? and a stored null
                // is rejected separately, unlike the bundle path, which reads a primitive.
                __isBackButtonEnable = savedStateHandle["isBackButtonEnable"]
                if (__isBackButtonEnable == null) {
                    throw IllegalArgumentException("Argument \"isBackButtonEnable\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isBackButtonEnable\" is missing and does not have an android:defaultValue")
            }
            return EnterSmsCodeFragmentArgs(__rid, __isBackButtonEnable)
        }
    }
}
