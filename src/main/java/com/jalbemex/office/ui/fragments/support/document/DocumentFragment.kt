/*
 * Shows the support documents list. The view model supplies the documents, the fragment feeds them
 * into a recycler adapter, and tapping an item opens the document info screen with that item's
 * name and file. initView builds the adapter and attaches it to the list. observeViewModel then
 * pushes each non-null list into that adapter and hides the progress bar, so it relies on initView
 * having created the adapter before the first emission.
 */
package com.jalbemex.office.ui.fragments.support.document

import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentDocumentBinding
import com.jalbemex.office.databinding.ItemDocumentBinding
import com.jalbemex.office.domain.model.Document
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.DocumentViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logScreen

class DocumentFragment :
    BaseFragment<FragmentDocumentBinding, DocumentViewModel>(R.layout.fragment_document) {
    override val binding by viewBinding(FragmentDocumentBinding::bind)
    override val viewModel by viewModel<DocumentViewModel>()
    /**
     * Assigned anew in initView each time the view is built, so it always belongs to the current
     * view.
     */
    private var documentAdapter by autoCleared<BaseAdapter<Document, ItemDocumentBinding>>()

    override fun FragmentDocumentBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        logScreen(screenName = R.string.analytics_screen_help_documents)
        documentAdapter = BaseAdapter(
            bindingFactory = { inflater, parent -> ItemDocumentBinding.inflate(inflater, parent, false) },
            holderFactory = ::DocumentViewHolder,
            onItemClick = { data, _, _ ->
                findNavController().navigate(
                    DocumentFragmentDirections.actionDocumentFragmentToDocumentInfoFragment(
                        data.name,
                        data.file
                    ),
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            }
        )
        listDocuments.apply {
            adapter = documentAdapter
            setHasFixedSize(true)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.documents.nonNullObserve(viewLifecycleOwner) {
            // The spinner is hidden on the first non-null list, even an empty one.
            binding.progressBar.visibleOrGone(false)
            documentAdapter.items(it)
        }
    }
}
