/*
 * Builds the NavDirections for the two navigation actions out of the chat screen. Each action is a
 * private data class whose arguments Bundle is built anew from its fields on every read. Callers
 * reach the actions only through the companion factory functions, which return the NavDirections
 * interface.
 */
package com.jalbemex.office.ui.fragments.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class ChatFragmentDirections private constructor() {
  private data class ActionChatFragmentToSupportMessageFragment(
    val isNavigateFromAppeals: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatFragment_to_supportMessageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Bundle keys must match the argument names the destination reads, or it will not find the
        // values.
        result.putBoolean("isNavigateFromAppeals", this.isNavigateFromAppeals)
        return result
      }
  }

  private data class ActionChatFragmentToMessageDialog(
    val date: String,
    val title: String,
    val info: String,
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatFragment_to_messageDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("date", this.date)
        result.putString("title", this.title)
        result.putString("info", this.info)
        result.putString("url", this.url)
        return result
      }
  }

  companion object {
    /**
     * The default of false matches the data class default, so callers may leave the flag out.
     */
    fun actionChatFragmentToSupportMessageFragment(isNavigateFromAppeals: Boolean =
        false): NavDirections = ActionChatFragmentToSupportMessageFragment(isNavigateFromAppeals)

    fun actionChatFragmentToMessageDialog(
      date: String,
      title: String,
      info: String,
      url: String
    ): NavDirections = ActionChatFragmentToMessageDialog(date, title, info, url)
  }
}
