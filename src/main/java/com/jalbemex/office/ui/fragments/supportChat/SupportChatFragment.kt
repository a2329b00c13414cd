/*
 * Runs a support chat screen: a message list fed by the view model's messages flow, a text input
 * with a send button, image attachments from the gallery or the camera, and a search mode that
 * moves between matching messages. User actions go to the view model (setInputText, sendMessage,
 * search, attach), and the view model's state comes back through the observers set up in
 * observeViewModel, which redraw the list, the send icon and the search toolbar. Picked or
 * captured images become attachments through getFileMetaData and toC2DAttachment, are passed to
 * attach, and then the app navigates to the picture-choosing screen. The list uses a reversed
 * layout, so position 0 is the newest message, and the scroll-to-bottom button's visibility also
 * decides whether new messages pull the list down.
 */
package com.jalbemex.office.ui.fragments.supportChat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentSupportChatBinding
import com.jalbemex.office.domain.model.SupportChatSearchData
import com.jalbemex.office.ui.adapters.ChatMessagesAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.dialogs.DialogSupportChatChooseFile
import com.jalbemex.office.utils.FileUtils
import com.jalbemex.office.utils.PermissionManager
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.getFileMetaData
import com.jalbemex.office.utils.toC2DAttachment
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.fadeThroughTransition
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.updateIcon
import com.jalbemex.office.utils.extensions.visibleOrGone
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SupportChatFragment :
    BaseFragment<FragmentSupportChatBinding, SupportChatViewModel>(R.layout.fragment_support_chat) {
    override val binding by viewBinding(FragmentSupportChatBinding::bind)
    override val viewModel by viewModel<SupportChatViewModel>()

    /**
     * Assigned in initializeMessageList during initView; search handling and message collection
     * both use it, so they rely on initView having run first.
     */
    private var messageAdapter by autoCleared<ChatMessagesAdapter>()

    private val permissionManager = PermissionManager(this)

    /**
     * Opens the system content picker limited to images, with multiple selection allowed; the
     * result arrives in resultGalleryLauncher.
     */
    @SuppressLint("InlinedApi", "Recycle")
    private fun galleryLauncher() {
        val intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
        // With multiple selection the picker may return its URIs in clipData instead of data,
        // which is why the result handler checks both.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        resultGalleryLauncher.launch(intent)
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called while
     * the fragment is being created, not after it has started.
     */
    private var resultGalleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultUris = mutableListOf<Uri>()
                // A multi-pick returns every URI in clipData (three images give itemCount 3 and
                // three URIs); a single pick leaves clipData null and puts its URI in data.
                result?.data?.apply {
                    if (this.clipData != null) {
                        val clipData = this.clipData
                        if (clipData != null) {
                            for (i in 0 until clipData.itemCount) {
                                val nextUri = clipData.getItemAt(i).uri
                                resultUris.add(nextUri)
                            }
                        }
                    } else {
                        this.data?.let { resultUris.add(it) }
                    }
                }
                // A cancelled or empty pick leaves the list empty, so nothing is attached and no
                // navigation happens.
                if (resultUris.isNotEmpty()) {
                    viewModel.attach(resultUris.map {
                        requireActivity().getFileMetaData(it).toC2DAttachment(requireActivity())
                    })
                    navigateToChoosePicture()
                }
            }
        }

    /**
     * TakePicture writes to the URI passed at launch and returns only a success flag, so the URI
     * is read back from the view model, where handleAttachClick stored it before launching.
     */
    internal val getFileFromCameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess && viewModel.tempPhotoUri != null) {
                val file = viewModel.tempPhotoUri!!
                    .run { requireContext().getFileMetaData(this) }
                    .run { toC2DAttachment(requireContext()) }

                viewModel.attach(listOf(file))
                navigateToChoosePicture()
            }
        }

    @SuppressLint("Recycle")
    override fun FragmentSupportChatBinding.initView(view: View, savedInstanceState: Bundle?) {
        // Hides the bottom navigation while the chat is open.
        visibleBottomNavigation(false)
        initializeToolbar()
        initializeSearchField()
        initializeMessageList()
        initializeSendButton()
        initializeAttachButton()
        initializeMessageInputText()
        initializeScrollToBottomButton()
        initializeGoNextButton()
        initializeGoPreviousButton()
    }

    private fun initializeToolbar() {
        with(binding) {
            toolbarSupportChat.backButton.visibleOrGone(true)

            toolbarSupportChat.backButton.setOnClickListener { findNavController().navigateUp() }
            toolbarSupportChat.titleView.text = getString(R.string.support_delta_chat)
            toolbarSupportChat.searchButton.setOnClickListener { handleSearchClick() }
        }
    }

    private fun initializeSearchField() {
        with(binding) {
            toolbarSupportChatSearch.searchInputText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    // Runs on every keystroke: the clear button is shown only when there is text,
                    // and the query goes to the view model trimmed, so "  hi " searches for "hi".
                    override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        toolbarSupportChatSearch.clearSearch.visibleOrGone(text.isNullOrEmpty().not())
                        viewModel.search(text.toString().trim())
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }
            )
            // Clearing the text fires onTextChanged with empty text, which hides the clear button
            // and searches an empty query.
            toolbarSupportChatSearch.clearSearch.setOnClickListener { toolbarSupportChatSearch.searchInputText.setText(null) }
            // Cancel hides the keyboard and clears the field, which triggers an empty search,
            // before cancelSearch closes search mode.
            toolbarSupportChatSearch.searchCancel.setOnClickListener {
                closeKeyboard()
                toolbarSupportChatSearch.searchInputText.setText(null)
                viewModel.cancelSearch()
            }
        }
    }

    private fun initializeMessageList() {
        messageAdapter = ChatMessagesAdapter()

        // Reversed layout: position 0 is the newest message at the bottom
        val linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)

        binding.messageList.also {
            it.adapter = messageAdapter
            it.layoutManager = linearLayoutManager
            it.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(rv, dx, dy)
                        // Each scroll re-evaluates whether the scroll-to-bottom button should
                        // show.
                        handleMessageListScroll(linearLayoutManager)
                    }
                }
            )
        }
    }

    private fun initializeMessageInputText() {
        binding.messageInputText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                // Sending the text on each change lets the view model work out whether the send
                // button is enabled, which comes back through sendButtonEnable.
                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // The view model receives the text exactly as it was typed.
                    viewModel.setInputText(text.toString())
                }

                override fun afterTextChanged(p0: Editable?) {}
            }
        )
    }

    private fun initializeScrollToBottomButton() {
        with(binding) {
            // In the reversed layout position 0 is the newest message, so this jumps to the bottom
            // of the chat.
            scrollToBottom.setOnClickListener { messageList.scrollToPosition(0) }
        }
    }

    private fun initializeGoNextButton() {
        binding.searchGoNext.setOnClickListener { viewModel.searchGoNext() }
    }

    private fun initializeGoPreviousButton() {
        binding.searchGoPrevious.setOnClickListener { viewModel.searchGoPrevious() }
    }

    private fun initializeSendButton() {
        binding.sendButton.setOnClickListener {
            handleSendClick()
        }
    }

    private fun initializeAttachButton() {
        binding.attachButton.setOnClickListener {
            handleAttachClick()
        }
    }

    /**
     * Offers two sources. The camera path asks for camera permissions first and, only if they are
     * granted, stores a new temporary picture URI in the view model before launching the capture.
     */
    private fun handleAttachClick() {
        DialogSupportChatChooseFile(
            context = requireContext(),
            fromDevice = { galleryLauncher() },
            fromCamera = {
                permissionManager.action(
                    permissions = { it.cameraPermissions },
                    result = { permissionGranted ->
                        if (permissionGranted) {
                            // If the fragment has no context, tempPhotoUri becomes null, and the
                            // capture callback then ignores the result even if it succeeds.
                            viewModel.tempPhotoUri = context?.let { FileUtils.createTempPictureUri(it) }
                            getFileFromCameraLauncher.launch(viewModel.tempPhotoUri)
                        }
                    },
                ).start()
            },
        ).show()
    }

    /**
     * Sends the raw text without trimming, then clears the field; clearing fires onTextChanged, so
     * the view model also receives an empty input.
     */
    private fun handleSendClick() {
        with(binding) {
            viewModel.sendMessage(messageInputText.text.toString())
            messageInputText.setText(null)
        }
    }

    /**
     * Shows the button only when the list has items and the newest one (position 0) is not the
     * first visible item. For example, with 20 items and item 5 first visible, it shows; back at
     * item 0, it hides.
     */
    private fun handleMessageListScroll(lm: LinearLayoutManager) {
        binding.scrollToBottom.visibleOrGone(lm.itemCount.orZero() > 0 && lm.findFirstVisibleItemPosition().orZero() != 0)
    }

    /**
     * Switches to search mode, then focuses the search field and asks the keyboard to appear for
     * it.
     */
    private fun handleSearchClick() {
        with(binding) {
            viewModel.openSearch()
            toolbarSupportChatSearch.searchInputText.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(toolbarSupportChatSearch.searchInputText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun navigateToChoosePicture() {
        val action =
            SupportChatFragmentDirections.actionSupportChatFragmentToSupportChatChoosePictureFragment()
        findNavController().navigate(action)
    }

    /**
     * Scrolls to the match at currentItemPosition after a 10 ms delay, sets the highlight query,
     * swaps the toolbars and panels without animation, and updates the match counter the same way
     * observeSearchData does.
     */
    private fun initSearch(searchData: SupportChatSearchData) {
        with(binding) {
            searchData.positions?.getOrNull(searchData.currentItemPosition)?.let {
                messageList.postDelayed({
                    (messageList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(it, 0)
                }, 10L)
            }
            messageAdapter.setQuery(searchData.query)

            toolbarSupportChat.root.visibleOrGone(!searchData.isOpen)
            toolbarSupportChatSearch.root.visibleOrGone(searchData.isOpen)
            inputTextLayout.visibleOrGone(!searchData.isOpen)
            searchInfoLayout.visibleOrGone(searchData.isOpen)

            if (searchData.isOpen) {
                val size = searchData.positions?.size.orZero()
                if (size == 0) {
                    searchPositions.text = getString(R.string.support_chat_search_not_found)
                    searchGoNext.enabled(false)
                    searchGoPrevious.enabled(false)
                } else {
                    searchGoNext.enabled(searchData.currentItemPosition < size - 1)
                    searchGoPrevious.enabled(searchData.currentItemPosition > 0)
                    searchPositions.text = getString(
                        R.string.support_chat_search_position,
                        searchData.currentItemPosition + 1,
                        searchData.positions?.size.orZero()
                    )
                }
            }
        }
    }

    /**
     * A null position leaves the list where it is; the scroll is posted so it runs after the
     * current layout pass.
     */
    private fun scrollToItemPosition(pos: Int?) {
        val position = pos ?: return
        with(binding) {
            val lm = messageList.layoutManager as? LinearLayoutManager ?: return
            messageList.post {
                lm.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * Only the icon changes; the click listener stays attached, so handleSendClick still runs
     * whichever icon is shown.
     */
    private fun observeSendEnable(isEnable: Boolean) {
        with(binding) {
            updateIcon(
                view = sendButton,
                iconId = if (isEnable) R.drawable.ic_btn_send
                else R.drawable.ic_btn_send_disabled
            )
        }
    }

    /**
     * Applies one search state: it highlights the query in the adapter, scrolls to the current
     * match, swaps the normal and search toolbars inside a fade transition, and switches the input
     * area for the search info panel.
     */
    private fun observeSearchData(data: SupportChatSearchData) {
        with(binding) {
            messageAdapter.setQuery(data.query)
            scrollToItemPosition(data.currentPosition)

            fadeThroughTransition(
                viewGroup = toolbarLayout,
                onBetweenTransition = {
                    toolbarSupportChat.root.visibility = if (data.isOpen) View.GONE else View.VISIBLE
                    toolbarSupportChatSearch.root.visibility = if (data.isOpen) View.VISIBLE else View.GONE
                }
            )

            inputTextLayout.visibility = if (data.isOpen) View.GONE else View.VISIBLE
            searchInfoLayout.visibility = if (data.isOpen) View.VISIBLE else View.GONE

            // The counter uses a zero-based index. With 4 matches and currentItemPosition 0, the
            // string gets 1 and 4, previous is disabled and next is enabled; at index 3, next is
            // disabled. With no matches, both buttons are disabled and the not-found text is
            // shown.
            if (data.isOpen) {
                val size = data.positions?.size.orZero()
                if (size == 0) {
                    searchPositions.text = getString(R.string.support_chat_search_not_found)
                    searchGoNext.enabled(false)
                    searchGoPrevious.enabled(false)
                } else {
                    searchGoNext.enabled(data.currentItemPosition < size - 1)
                    searchGoPrevious.enabled(data.currentItemPosition > 0)
                    searchPositions.text = getString(
                        R.string.support_chat_search_position,
                        data.currentItemPosition + 1,
                        data.positions?.size.orZero()
                    )
                }
            }
        }
    }

    /**
     * The observers are tied to viewLifecycleOwner so they stop with the view. The messages flow
     * is collected only while the view is at least STARTED and restarts when it starts again.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.sendButtonEnable.observe(viewLifecycleOwner) { isEnable ->
            observeSendEnable(isEnable)
        }
        viewModel.search.observe(viewLifecycleOwner) { data ->
            observeSearchData(data)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages.collect {
                    if (it.isEmpty()) {
                        binding.noMessagesText.visibleOrGone(true)
                    } else {
                        binding.noMessagesText.visibleOrGone(false)
                        // Follow new messages only when the list is already at the bottom
                        val isScrollBtnVisible = binding.scrollToBottom.visibility
                        messageAdapter.submitItems(it) {
                            // GONE means the list was at the newest message, so after the adapter
                            // applies the items it scrolls to position 0 to keep showing the
                            // newest message.
                            if (isScrollBtnVisible == View.GONE) {
                                binding.messageList.scrollToPosition(0)
                            }
                        }
                        // Called after every non-empty emission while the screen is collecting.
                        viewModel.read()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
