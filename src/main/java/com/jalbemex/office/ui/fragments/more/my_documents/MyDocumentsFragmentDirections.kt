/*
 * Builds the navigation action from the documents list to the document info screen and packs title
 * and url into its arguments.
 */
package com.jalbemex.office.ui.fragments.more.my_documents

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class MyDocumentsFragmentDirections private constructor() {
  /**
   * Private, so callers get it only as NavDirections through the companion factory.
   */
  private data class ActionMyDocumentsFragmentToDocumentInfoFragment(
    public val title: String,
    public val url: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_myDocumentsFragment_to_DocumentInfoFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, and a null url is stored as null under "url".
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        return result
      }
  }

  public companion object {
    public fun actionMyDocumentsFragmentToDocumentInfoFragment(title: String, url: String?):
        NavDirections = ActionMyDocumentsFragmentToDocumentInfoFragment(title, url)
  }
}
