/*
 * Builds the navigation actions that leave the support message screen. Each companion factory
 * wraps its argument in a private data class, which pairs a resource action id with an arguments
 * Bundle. The private constructor leaves the companion functions as the only way to obtain these
 * actions.
 */
package com.jalbemex.office.ui.fragments.supportMessage

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class SupportMessageFragmentDirections private constructor() {
  companion object {
    fun actionSupportMessageFragmentToStopControlFragment(objectId: String? = null):
        NavDirections = ActionSupportMessageFragmentToStopControlFragment(objectId)

    fun actionSupportMessageFragmentToInfoOfMessageDialog(isObject: Boolean = false):
        NavDirections = ActionSupportMessageFragmentToInfoOfMessageDialog(isObject)
  }

  private data class ActionSupportMessageFragmentToStopControlFragment(
    val objectId: String? = null
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_supportMessageFragment_to_stopControlFragment

    /**
     * Builds a new Bundle on every read. A null objectId is still written, so the key exists with
     * a null value.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("objectId", this.objectId)
        return result
      }
  }

  private data class ActionSupportMessageFragmentToInfoOfMessageDialog(
    val isObject: Boolean = false
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_supportMessageFragment_to_infoOfMessageDialog

    /**
     * Always writes isObject, so the destination receives false even when the default was used.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isObject", this.isObject)
        return result
      }
  }
}
