/*
 * Builds the navigation directions that lead away from the password-entry screen to six
 * destinations. Each companion factory returns a NavDirections, which pairs a navigation action id
 * with the argument Bundle that the Navigation library's navigate call reads. The pin-code route
 * carries no arguments, so it uses ActionOnlyNavDirections. Every other route has a private data
 * class that stores its arguments as properties and writes them into a Bundle under keys spelled
 * like those properties.
 */
package com.jalbemex.office.ui.fragments.password

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

/**
 * The private constructor blocks instances, so callers reach the directions only through the
 * companion functions.
 */
class EnterPasswordFragmentDirections private constructor() {
  companion object {
    fun actionEnterPasswordFragmentToPinCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_enterPasswordFragment_to_pinCodeFragment)

    /**
     * savedDate defaults to null, and a null is still written under the "savedDate" key rather
     * than left out.
     */
    fun actionEnterPasswordFragmentToContractAgreeFragment(id: String, savedDate: String? = null):
        NavDirections = ActionEnterPasswordFragmentToContractAgreeFragment(id, savedDate)

    fun actionEnterPasswordFragmentToAddContractFragment(isLogIn: Boolean): NavDirections =
        ActionEnterPasswordFragmentToAddContractFragment(isLogIn)

    fun actionEnterPasswordFragmentToEditPhoneFragment(phone: String): NavDirections =
        ActionEnterPasswordFragmentToEditPhoneFragment(phone)

    fun actionEnterPasswordFragmentToLicenseAgreementFragment(id: String): NavDirections =
        ActionEnterPasswordFragmentToLicenseAgreementFragment(id)

    fun actionEnterPasswordFragmentToEnterSmsCodeFragment(rid: String, isBackButtonEnable:
        Boolean): NavDirections = ActionEnterPasswordFragmentToEnterSmsCodeFragment(rid,
        isBackButtonEnable)
  }

  /**
   * As a data class, two instances with equal id and savedDate compare equal.
   */
  private data class ActionEnterPasswordFragmentToContractAgreeFragment(
    public val id: String,
    public val savedDate: String?
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_enterPasswordFragment_to_contractAgreeFragment

    /**
     * The getter builds a new Bundle on each read, so editing one returned Bundle does not change
     * later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("id", this.id)
      result.putString("savedDate", this.savedDate)
      return result
    }
  }

  private data class ActionEnterPasswordFragmentToAddContractFragment(
    public val isLogIn: Boolean
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_enterPasswordFragment_to_addContractFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The Boolean is stored with putBoolean, so the destination must read it as a boolean under
      // the exact key "isLogIn".
      result.putBoolean("isLogIn", this.isLogIn)
      return result
    }
  }

  private data class ActionEnterPasswordFragmentToEditPhoneFragment(
    public val phone: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_enterPasswordFragment_to_editPhoneFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("phone", this.phone)
      return result
    }
  }

  private data class ActionEnterPasswordFragmentToLicenseAgreementFragment(
    public val id: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_enterPasswordFragment_to_licenseAgreementFragment

    /**
     * Only the id is passed here, under the same "id" key that the contract-agree route uses.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("id", this.id)
      return result
    }
  }

  private data class ActionEnterPasswordFragmentToEnterSmsCodeFragment(
    public val rid: String,
    public val isBackButtonEnable: Boolean
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_enterPasswordFragment_to_enterSmsCodeFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("rid", this.rid)
      // Both arguments go into one Bundle, a String under "rid" and a Boolean under
      // "isBackButtonEnable".
      result.putBoolean("isBackButtonEnable", this.isBackButtonEnable)
      return result
    }
  }
}
