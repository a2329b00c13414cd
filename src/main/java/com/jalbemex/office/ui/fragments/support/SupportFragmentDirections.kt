/*
 * Builds the navigation requests the support screen hands to a NavController. Each companion
 * factory returns a NavDirections that pairs one action id with its arguments. Actions that carry
 * data use a private data class whose arguments getter builds a fresh Bundle on every read, keyed
 * by argument name. Actions without data wrap only the action id in ActionOnlyNavDirections.
 */
package com.jalbemex.office.ui.fragments.support

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

/**
 * The private constructor keeps callers on the companion factories, so no instance is ever
 * created.
 */
class SupportFragmentDirections private constructor() {
  private data class ActionSupportFragmentToSupportMessageFragment(
    val isNavigateFromAppeals: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_supportFragment_to_supportMessageFragment

    /**
     * The keys must match the argument names the destination reads. isNavigateFromAppeals is
     * always written, and it is false when the caller passes nothing.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isNavigateFromAppeals", this.isNavigateFromAppeals)
        return result
      }
  }

  private data class ActionSupportFragmentToWebViewFragment(
    val url: String,
    val isToolbarVisible: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_supportFragment_to_webViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("isToolbarVisible", this.isToolbarVisible)
        return result
      }
  }

  companion object {


    fun actionSupportFragmentToSupportMessageFragment(isNavigateFromAppeals: Boolean = false):
        NavDirections = ActionSupportFragmentToSupportMessageFragment(isNavigateFromAppeals)


    fun actionSupportFragmentToSupportFaqFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_supportFragment_to_supportFaqFragment)


    fun actionSupportFragmentToSupportContactFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_supportFragment_to_supportContactFragment)


    fun actionSupportFragmentToDocumentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_supportFragment_to_documentFragment)


    fun actionSupportFragmentToWebViewFragment(url: String, isToolbarVisible: Boolean):
        NavDirections = ActionSupportFragmentToWebViewFragment(url, isToolbarVisible)


    fun actionSupportFragmentToDeltaSupportChatFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_supportFragment_to_deltaSupportChatFragment)
  }
}
