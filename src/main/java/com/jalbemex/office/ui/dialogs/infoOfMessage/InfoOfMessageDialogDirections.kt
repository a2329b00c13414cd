/*
 * Builds the navigation action from the message-info dialog to the support message screen,
 * carrying one boolean flag. The outer class can't be instantiated, so callers use the companion
 * factory, which wraps the flag in a private NavDirections whose arguments bundle is rebuilt on
 * every read.
 */
package com.jalbemex.office.ui.dialogs.infoOfMessage

import android.os.Bundle

import androidx.navigation.NavDirections

import com.jalbemex.office.R

class InfoOfMessageDialogDirections private constructor() {
  private data class ActionInfoOfMessageDialogToSupportMessageFragment(
    val isNavigateFromAppeals: Boolean = false
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_infoOfMessageDialog_to_supportMessageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This key string is the name the destination looks the flag up by, so the two must match.
        result.putBoolean("isNavigateFromAppeals", this.isNavigateFromAppeals)
        return result
      }
  }

  companion object {
    public fun actionInfoOfMessageDialogToSupportMessageFragment(isNavigateFromAppeals: Boolean =
        false): NavDirections =
        ActionInfoOfMessageDialogToSupportMessageFragment(isNavigateFromAppeals)
  }
}
