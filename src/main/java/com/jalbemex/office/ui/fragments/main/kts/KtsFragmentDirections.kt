/*
 * Builds the navigation actions that lead away from the kts screen, each as a NavDirections
 * holding an action id and its arguments. The outer class cannot be created, and its action
 * classes are private, so callers get actions only from the companion factory methods. The
 * arguments Bundle is built again on every read of arguments.
 */
package com.jalbemex.office.ui.fragments.main.kts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.Signal
import com.jalbemex.office.domain.model.Zone
import java.io.Serializable
import java.util.Arrays

class KtsFragmentDirections private constructor() {
  private data class ActionKtsFragmentToPanicSignalsFragment(
    val signals: Array<Signal>,
    val ktsName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_ktsFragment_to_panicSignalsFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The array is cast to Parcelable elements and stored under the "signals" key, beside the
      // name under "ktsName".
      result.putParcelableArray("signals", this.signals as Array<out Parcelable?>?)
      result.putString("ktsName", this.ktsName)
      return result
    }


    override fun hashCode(): Int {
      // Arrays.hashCode hashes the elements, so two actions holding arrays with equal contents and
      // the same name get the same hash.
      var result = Arrays.hashCode(signals)
      result = 31 * result + ktsName.hashCode()
      return result
    }


    override fun toString(): String {
      // Arrays.toString lists the elements rather than the array's identity.
      return "ActionKtsFragmentToPanicSignalsFragment(signals=${Arrays.toString(signals)}, ktsName=$ktsName)"
    }
  }

  private data class ActionKtsFragmentToKtsCheckDialog(
    val kts: Zone
  ) : NavDirections {
    override val actionId: Int = R.id.action_ktsFragment_to_ktsCheckDialog


    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked before Serializable; if Zone is neither, the exception is thrown
      // when arguments are read, not when the action is made.
      if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
        result.putParcelable("kts", this.kts as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
        result.putSerializable("kts", this.kts as Serializable)
      } else {
        throw UnsupportedOperationException(Zone::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  }

  companion object {
    /**
     * This action carries no arguments, so it needs only its action id.
     */
    fun actionKtsFragmentToKtsvCheckDialog(): NavDirections =
      ActionOnlyNavDirections(R.id.action_ktsFragment_to_ktsvCheckDialog)

    fun actionKtsFragmentToPanicSignalsFragment(signals: Array<Signal>, ktsName: String): NavDirections =
        ActionKtsFragmentToPanicSignalsFragment(signals, ktsName)


    fun actionKtsFragmentToKtsCheckDialog(kts: Zone): NavDirections =
      ActionKtsFragmentToKtsCheckDialog(kts)

  }
}
