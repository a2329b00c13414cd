/*
 * Builds the navigation action from the documents list to the document info screen. Callers can
 * only go through the companion factory, and the bundle carries the title and an optional url.
 */
package com.jalbemex.office.ui.fragments.support.document

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class DocumentFragmentDirections private constructor() {
  private data class ActionDocumentFragmentToDocumentInfoFragment(
    val title: String,
    val url: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_documentFragment_to_documentInfoFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        // A null url is still put under the url key, with a null value.
        result.putString("url", this.url)
        return result
      }
  }

  companion object {
    fun actionDocumentFragmentToDocumentInfoFragment(title: String, url: String?): NavDirections =
        ActionDocumentFragmentToDocumentInfoFragment(title, url)
  }
}
