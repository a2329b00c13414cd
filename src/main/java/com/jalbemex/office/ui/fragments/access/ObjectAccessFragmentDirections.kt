/*
 * Builds the navigation action that opens the add-access dialog from the object-access screen,
 * packing its seven values into a Bundle under the argument names. The outer class cannot be
 * created, so the companion factory is the only entry point.
 */
package com.jalbemex.office.ui.fragments.access

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class ObjectAccessFragmentDirections private constructor() {
  private data class ActionObjectAccessFragmentToAddAccessDialog(
    val title: String,
    val buttonText: String,
    val id: String?,
    val email: String?,
    val canTransferRights: Boolean,
    val canRemoteSettings: Boolean,
    val canChangeCodeSettings: Boolean
  ) : NavDirections {
    /**
     * The navigation graph action id that is paired with arguments when the action is navigated.
     */
    override val actionId: Int = R.id.action_objectAccessFragment_to_addAccessDialog

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so separate reads never share one instance.
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("buttonText", this.buttonText)
        // A null id or email is still stored under its key, as a null entry.
        result.putString("id", this.id)
        result.putString("email", this.email)
        result.putBoolean("canTransferRights", this.canTransferRights)
        result.putBoolean("canRemoteSettings", this.canRemoteSettings)
        result.putBoolean("canChangeCodeSettings", this.canChangeCodeSettings)
        return result
      }
  }

  companion object {
    /**
     * The return type is the NavDirections interface, so callers see only actionId and arguments,
     * not the private data class.
     */
    fun actionObjectAccessFragmentToAddAccessDialog(
      title: String,
      buttonText: String,
      id: String?,
      email: String?,
      canTransferRights: Boolean,
      canRemoteSettings: Boolean,
      canChangeCodeSettings: Boolean
    ): NavDirections = ActionObjectAccessFragmentToAddAccessDialog(title, buttonText, id, email,
        canTransferRights, canRemoteSettings, canChangeCodeSettings)
  }
}
