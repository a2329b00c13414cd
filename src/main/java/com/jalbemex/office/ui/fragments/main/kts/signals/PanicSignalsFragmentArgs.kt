/*
 * Holds the two required navigation arguments of the panic signals screen, a Signal array and the
 * ktsName string, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "signals" and "ktsName". Both reading paths throw IllegalArgumentException when a key is missing
 * or holds null, so any object they return has both values.
 */
package com.jalbemex.office.ui.fragments.main.kts.signals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.Signal

data class PanicSignalsFragmentArgs(
  val signals: Array<Signal>,
  val ktsName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Passing the array to putParcelableArray requires Signal to be Parcelable, and fromBundle
    // reads it back under the same key.
    result.putParcelableArray("signals", this.signals)
    result.putString("ktsName", this.ktsName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("signals", this.signals)
    result.set("ktsName", this.ktsName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PanicSignalsFragmentArgs {
      // The class loader is set before reading, so the Bundle can rebuild the Signal objects from
      // this app's classes.
      bundle.classLoader = PanicSignalsFragmentArgs::class.java.classLoader
      val __signals : Array<Signal>?
      if (bundle.containsKey("signals")) {
        // The array comes back as Parcelable elements, so each one is cast to Signal, and any
        // element of another type throws ClassCastException.
        __signals = bundle.getParcelableArray("signals")?.map { it as Signal }?.toTypedArray()
        if (__signals == null) {
          throw IllegalArgumentException("Argument \"signals\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"signals\" is missing and does not have an android:defaultValue")
      }
      val __ktsName : String?
      if (bundle.containsKey("ktsName")) {
        __ktsName = bundle.getString("ktsName")
        if (__ktsName == null) {
          throw IllegalArgumentException("Argument \"ktsName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ktsName\" is missing and does not have an android:defaultValue")
      }
      return PanicSignalsFragmentArgs(__signals, __ktsName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PanicSignalsFragmentArgs {
      val __signals : Array<Signal>?
      if (savedStateHandle.contains("signals")) {
        // This applies the same per-element cast as fromBundle, reading back what
        // toSavedStateHandle stored under the key.
        __signals = savedStateHandle.get<Array<Parcelable>>("signals")?.map { it as Signal }?.toTypedArray()
        if (__signals == null) {
          throw IllegalArgumentException("Argument \"signals\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"signals\" is missing and does not have an android:defaultValue")
      }
      val __ktsName : String?
      if (savedStateHandle.contains("ktsName")) {
        __ktsName = savedStateHandle["ktsName"]
        if (__ktsName == null) {
          throw IllegalArgumentException("Argument \"ktsName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ktsName\" is missing and does not have an android:defaultValue")
      }
      return PanicSignalsFragmentArgs(__signals, __ktsName)
    }
  }
}
