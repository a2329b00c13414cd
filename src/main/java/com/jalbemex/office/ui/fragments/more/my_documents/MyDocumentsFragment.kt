/*
 * Lists the user's agreements and lets each one be copied or opened. The view model's documents
 * LiveData feeds handleUserDocuments, which replaces the adapter's items. Tapping an item opens a
 * bottom sheet with two callbacks: one copies the item's agreementHash to the clipboard and shows
 * a confirmation snackbar, the other navigates to the document info screen with the item's
 * agreementLink as url. initializeAdapter must run before initializeRecyclerView, because the
 * latter reads documentsAdapter.
 */
package com.jalbemex.office.ui.fragments.more.my_documents

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentMyDocumentsBinding
import com.jalbemex.office.databinding.ItemMyDocumentBinding
import com.jalbemex.office.domain.model.UserDocument
import com.jalbemex.office.domain.model.UserDocuments
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.dialogs.MyDocumentActionsBottomSheet
import com.jalbemex.office.ui.holders.UserDocumentsHolder
import com.jalbemex.office.ui.views.icon_snackbar.IconSnackbar
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.getDrawableIcon
import com.jalbemex.office.utils.extensions.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyDocumentsFragment :
    BaseFragment<FragmentMyDocumentsBinding, MyDocumentsViewModel>(R.layout.fragment_my_documents) {
    override val binding by viewBinding(FragmentMyDocumentsBinding::bind)
    override val viewModel by viewModel<MyDocumentsViewModel>()

    /**
     * Recreated by initializeAdapter each time initView runs, then read by initializeRecyclerView
     * and handleUserDocuments.
     */
    private var documentsAdapter: BaseAdapter<UserDocument, ItemMyDocumentBinding> by autoCleared()

    override fun FragmentMyDocumentsBinding.initView(view: View, savedInstanceState: Bundle?) {
        initializeAdapter()
        initializeRecyclerView()
    }

    private fun initializeAdapter() {
        documentsAdapter = BaseAdapter<UserDocument, ItemMyDocumentBinding>(
            { inflater, parent -> ItemMyDocumentBinding.inflate(inflater, parent, false) },
            { UserDocumentsHolder(it) },
            onItemClick = { document, _, _ ->
                showDocumentActions(document)
            }
        )
    }

    /**
     * Both callbacks capture the tapped document, so copy uses that item's agreementHash and
     * download uses that item's agreementLink.
     */
    private fun showDocumentActions(document: UserDocument) {
        MyDocumentActionsBottomSheet.show(
            parentFragmentManager,
            onCopyClick = { copyDocumentId(document.agreementHash) },
            onDownloadClick = { navigateToDocumentViewer(document.agreementLink) }
        )
    }

    private fun copyDocumentId(id: String) {
        // The safe cast yields null if the service is not a ClipboardManager; nothing is copied
        // then, yet the snackbar below still appears.
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // "ID" is only the clip's label; the copied text is the id argument.
        val clip = ClipData.newPlainText("ID", id)
        clipboard?.setPrimaryClip(clip)
        IconSnackbar.IconSnackbarBuilder(requireContext(), getString(R.string.my_documents_fragment_snackbar_copy))
            .setIcon(getDrawableIcon(R.drawable.ic_check_alarm))
            .setNeedTintIcon(false).build().show()
    }

    private fun initializeRecyclerView() {
        binding.recyclerView.adapter = documentsAdapter
    }

    private fun handleUserDocuments(userDocuments: UserDocuments) {
        // Only the agreements list of UserDocuments reaches the adapter.
        documentsAdapter.items(userDocuments.agreements)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so an
        // update never reaches an adapter built for an earlier view.
        viewModel.documents.observe(viewLifecycleOwner) {
            handleUserDocuments(it)
        }
    }

    private fun navigateToDocumentViewer(link: String) {
        // The document's link becomes the url argument of the document info destination.
        val action = MyDocumentsFragmentDirections.actionMyDocumentsFragmentToDocumentInfoFragment(title = "", url = link)
        findNavController().navigateSafe(action)
    }
}
