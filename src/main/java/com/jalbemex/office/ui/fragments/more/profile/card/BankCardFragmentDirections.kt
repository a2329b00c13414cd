/*
 * Builds the navigation action from the bank card screen to the info dialog and carries its two
 * strings. The private constructor and private data class leave the companion factory as the only
 * way to get one.
 */
package com.jalbemex.office.ui.fragments.more.profile.card

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

public class BankCardFragmentDirections private constructor() {
  private data class ActionBankCardFragmentToInfoDialog(
    public val title: String,
    public val info: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bankCardFragment_to_infoDialog

    /**
     * A new Bundle is built on each read, with keys "title" and "info" that the dialog reads back.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("info", this.info)
        return result
      }
  }

  public companion object {
    public fun actionBankCardFragmentToInfoDialog(title: String, info: String): NavDirections =
        ActionBankCardFragmentToInfoDialog(title, info)
  }
}
