/*
 * Builds the navigation actions that leave the phone-entry screen. Each companion factory wraps
 * its arguments in a private data class that pairs a fixed action id with a Bundle. One route
 * carries an array of phones to a dialog. The other carries an rid string and a back-button flag
 * to the SMS-code screen.
 */
package com.jalbemex.office.ui.fragments.phone

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.Phone

class EnterPhoneFragmentDirections private constructor() {
  companion object {
    fun actionEnterPhoneFragmentToPhonesDialog(phones: Array<Phone>):
        NavDirections = ActionEnterPhoneFragmentToPhonesDialog(phones)

    fun actionEnterPhoneFragmentToEnterSmsCodeFragment(rid: String, isBackButtonEnable: Boolean):
        NavDirections = ActionEnterPhoneFragmentToEnterSmsCodeFragment(rid, isBackButtonEnable)
  }

  private data class ActionEnterPhoneFragmentToPhonesDialog(
    val phones: Array<Phone>
  ) : NavDirections {
    override val actionId: Int = R.id.action_enterPhoneFragment_to_phonesDialog

    /**
     * A new Bundle is built on every read, and the "phones" key must match the argument name the
     * dialog reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("phones", this.phones)
        return result
      }
  }

  private data class ActionEnterPhoneFragmentToEnterSmsCodeFragment(
    val rid: String,
    val isBackButtonEnable: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_enterPhoneFragment_to_enterSmsCodeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The "rid" and "isBackButtonEnable" keys must match the argument names the SMS-code
        // screen reads.
        result.putString("rid", this.rid)
        result.putBoolean("isBackButtonEnable", this.isBackButtonEnable)
        return result
      }
  }
}
