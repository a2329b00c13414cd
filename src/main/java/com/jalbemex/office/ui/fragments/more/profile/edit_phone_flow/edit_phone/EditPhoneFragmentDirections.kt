/*
 * Builds the NavDirections that take the edit-phone screen to its confirm screen, with the code id
 * and the phone number as string arguments.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

/**
 * Never instantiated; callers use the companion factory.
 */
class EditPhoneFragmentDirections private constructor() {
  private data class ActionEditPhoneFragmentToEditPhoneConfirmFragment(
    val codeId: String,
    val phone: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_editPhoneFragment_to_editPhoneConfirmFragment

    /**
     * A new Bundle is built on each read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys are the ones EditPhoneConfirmFragmentArgs reads.
        result.putString("codeId", this.codeId)
        result.putString("phone", this.phone)
        return result
      }
  }

  companion object {
    fun actionEditPhoneFragmentToEditPhoneConfirmFragment(codeId: String, phone: String):
        NavDirections = ActionEditPhoneFragmentToEditPhoneConfirmFragment(codeId, phone)
  }
}
