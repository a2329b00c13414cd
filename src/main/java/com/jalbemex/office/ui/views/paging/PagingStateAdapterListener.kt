/*
 * Callback the state footer uses to report a click on its retry button.
 */
package com.jalbemex.office.ui.views.paging

interface PagingStateAdapterListener {
    fun onRetryClick()
}
