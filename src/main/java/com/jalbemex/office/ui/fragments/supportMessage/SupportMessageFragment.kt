/*
 * A support-request form where the user picks a theme and an object through a dialog destination,
 * types a message, attaches files and sends it all through the view model. Attachments come from
 * one of three result launchers, pass through uploadFile, and return on downloadedFile, where they
 * are appended to viewModel.listFile and pushed to the adapter; deletion returns the same way
 * through deleteFile. The view model holds the state the screen reads back: selected theme, object
 * id, text length and the file list. The send button is enabled again from that state after each
 * text change, on resume and when dialog info arrives.
 */
package com.jalbemex.office.ui.fragments.supportMessage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED

import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.R
import com.jalbemex.office.data.dto.response.errors.ErrorSendMessage
import com.jalbemex.office.databinding.FragmentSupportMessageBinding
import com.jalbemex.office.databinding.ItemFilesBinding
import com.jalbemex.office.domain.model.InfoOfMessage
import com.jalbemex.office.domain.model.UploadFile
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.AddedFilesHolder
import com.jalbemex.office.utils.CameraUsageUtils
import com.jalbemex.office.utils.FileUsageUtils
import com.jalbemex.office.utils.FileUtils
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.checkPermissions
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.getCameraPermissions
import com.jalbemex.office.utils.extensions.getTechnicalInfo
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.onBackPressedChange
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.saveArgsAndPopBackStack
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone

import org.koin.androidx.viewmodel.ext.android.viewModel

import service.utils.logScreen

class SupportMessageFragment : BaseFragment<FragmentSupportMessageBinding, SupportMessageViewModel>(
    R.layout.fragment_support_message) {

    override val binding by viewBinding(FragmentSupportMessageBinding::bind)
    override val viewModel by viewModel<SupportMessageViewModel>()

    /**
     * Cleared with the view; whether it holds any items decides if formId goes out with the
     * message.
     */
    private var adapter: BaseAdapter<UploadFile, ItemFilesBinding> by autoCleared()

    private val args: SupportMessageFragmentArgs by navArgs()

    /**
     * Null when no object is selected (id of zero or less), otherwise the id as text; for example,
     * id 17 gives "17", which is passed to the stop-control destination.
     */
    private val selectedObjectId
        get() = if (viewModel.idSelectedObject > 0) viewModel.idSelectedObject
            .toString() else null

    /**
     * These are lateinit, so registerActivityResult must assign them before alertChooseFile
     * launches any of them, or the access throws.
     */
    private lateinit var resultPhotoChoice: ActivityResultLauncher<Intent>

    private lateinit var resultDocument: ActivityResultLauncher<Intent>

    private lateinit var resultCamera: ActivityResultLauncher<Intent>


    override fun registerActivityResult() {
        // Gallery and document picks upload the returned data only when it is present, so a
        // cancelled pick uploads nothing.
        resultPhotoChoice = activityResultLauncher {
            it?.data?.let { data -> uploadFile(data) }
        }
        resultDocument = activityResultLauncher {
            it?.data?.let { data -> uploadFile(data) }
        }
        // The camera result ignores its payload and reads the Uri kept in
        // CameraUsageUtils.imageUri; when that is null, nothing is uploaded.
        resultCamera = activityResultLauncher {
            val data = CameraUsageUtils.imageUri
            data?.let { data -> uploadFile(data) }
        }
    }

    override fun FragmentSupportMessageBinding.initView(view: View, savedInstanceState: Bundle?) {
        logScreen(R.string.analytics_screen_help_message)
        themeLayout.setOnSingleClickListener { navigate(false) }
        sendButton.setOnSingleClickListener {
            // objectId is null when no object is chosen, and forChief is 1 only when the switch is
            // on. formId is sent only when at least one attachment is listed, so a message without
            // files carries no form id.
            viewModel.sendMessage(
                theme = viewModel.indexSelectedTheme,
                objectId = if (viewModel.idSelectedObject > 0) viewModel.idSelectedObject else null,
                message = emailInputText.text.toString(),
                forChief = if (questionSwitch.isChecked) SEND_TO_CHIEF else null,
                technicalInfo = requireContext().getTechnicalInfo(),
                formId = if (!this@SupportMessageFragment.adapter.items.isNullOrEmpty())
                    viewModel.formId
                else null
            )

            val eventName =
                if (questionSwitch.isChecked) getString(
                    R.string.analytics_action_write_to_support_with_admin_check
                ) else getString(R.string.analytics_action_write_to_support)
        }
        manageSuspensionButton.setOnSingleClickListener {
            findNavController().navigate(
                SupportMessageFragmentDirections
                    .actionSupportMessageFragmentToStopControlFragment(selectedObjectId)
            )
        }
        addFileView.setOnSingleClickListener {
            // The permission check wraps the whole chooser, so the gallery and document options
            // also wait for the camera permissions.
            checkPermissions(getCameraPermissions()) {
                alertChooseFile()
            }
        }
        // Tapping a file only asks the view model to delete it by qquuid; the row disappears
        // later, in the deleteFile observer, and only if the server answers "Ok".
        adapter = BaseAdapter(
            { inflater, root -> ItemFilesBinding.inflate(inflater, root, false) },
            { AddedFilesHolder(it) },
            onItemClick = { item, _, _ ->
                viewModel.deleteFile(item.qquuid)
            },
        )
        fileList.adapter = adapter

        // Keep the layout in place while the keyboard is shown for the message field
        emailInputText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN)
                // Returning false leaves the touch to the EditText, so focus and cursor placement
                // still work. onDestroyView restores the mode.
                requireActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
            false
        }

        emailInputText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit


                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit


                override fun afterTextChanged(s: Editable?) {
                    // The length is kept in the view model so updateSelectedThemeAndObject can
                    // recompute the button without reading the field. Both conditions are needed:
                    // with a theme chosen but empty text, the button stays disabled.
                    viewModel.lengthInputText = s?.length.orZero()
                    binding.sendButton.enabled(viewModel.isSelectedTheme() && viewModel.lengthInputText > 0)
                }
            }
        )

        // Only when the screen was opened from appeals do back presses pop with the
        // IS_NAVIGATE_FROM_SUPPORT flag set to true.
        if (args.isNavigateFromAppeals) {
            onBackPressedChange { popBackStackWithArgs() }
            deltaToolbar.setOnBackClick { popBackStackWithArgs() }
        }

        // Applies a theme or object already held by the view model to the freshly created views.
        viewModel.infoOfMessage.value?.let { setInfoOfMessage(it) }
    }

    private fun uploadFile(uri: Uri) =
        FileUtils.getFileWithValidate(requireContext(), uri) { viewModel.uploadFile(it) }

    private fun visibleRecyclerVIew(isVisible: Boolean) {
        binding.run {
            this.fileList.visibleOrGone(isVisible)
            addedFileView.visibleOrGone(isVisible)
        }
    }

    private fun alertChooseFile() {
        val items = resources.getStringArray(R.array.support_message_choose_file)
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.customDialog)
        builder.setItems(items) { _, item ->
            when (items[item]) {
                // The choice is matched by label against positions 0, 1 and 2 of the string array,
                // meaning camera, gallery and documents, so reordering the array changes which
                // action each row starts.
                items[0] -> resultCamera.launch(
                    CameraUsageUtils.takePhotoFromCamera(
                        requireContext()
                    )
                )
                items[1] -> resultPhotoChoice.launch(CameraUsageUtils.photoChoiceIntent)
                items[2] -> resultDocument.launch(FileUsageUtils.showFileChooser(requireContext()))
            }
        }
        builder.show()
    }

    private fun setInfoOfMessage(infoOfMessage: InfoOfMessage) {
        // Info with a blank subText is treated as a theme choice and stores its text; otherwise
        // subText is stored as the object's unique number.
        if (infoOfMessage.subText.isNullOrBlank())
            viewModel.selectedThemeOfAppeal = infoOfMessage.text
        else viewModel.uniqNumberSelectedObject = infoOfMessage.subText
        updateSelectedThemeAndObject()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        binding.apply {
            objectLayout.setOnSingleClickListener { navigate(true) }

            viewModel.infoOfMessage.observe(viewLifecycleOwner) { setInfoOfMessage(it) }

            // A success is appended to the shared listFile and the whole list is handed to the
            // adapter again; a failure only shows an alert naming the file. The list section is
            // then shown or hidden by whether any items remain.
            viewModel.downloadedFile.nonNullObserve(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    viewModel.listFile.add(result)
                    adapter.items(viewModel.listFile)
                } else if (!result.isSuccess) {
                    requireContext().alert(
                        title = getString(R.string.support_message_error),
                        message = getString(
                            R.string.support_message_error_file_uploading, result.filename
                        )
                    )
                }
                visibleRecyclerVIew(adapter.items.isNotEmpty())
            }

            viewModel.deleteFile.nonNullObserve(viewLifecycleOwner) { result ->
                if (result.result.equals(RESULT_OK, true)) {
                    viewModel.listFile.find { it.qquuid == result.qquuid }
                        ?.let { viewModel.listFile.remove(it) }
                    adapter.items(viewModel.listFile)
                } else requireContext().alert(
                    title = getString(R.string.support_message_error),
                    message = getString(R.string.support_message_file_not_delete)
                )
                visibleRecyclerVIew(adapter.items.isNotEmpty())
            }

            viewModel.isSendMessage.observe(viewLifecycleOwner) {
                // Only a true value shows the confirmation, and its positive button leaves the
                // screen with the support flag saved.
                if (it == true) requireContext().alert(
                    title = getString(R.string.support_message_send_message),
                    message = getString(R.string.support_message_send_message_info),
                    negativeBtnText = "",
                    positiveBtnListener = { popBackStackWithArgs() },
                )
            }

            // Looks for the facility whose rid, as text, equals viewModel.objectId. It is
            // preselected only when no object is chosen yet, so an existing choice keeps its id,
            // while the label still shows the matched facility's uniqNumber.
            viewModel.listObject.nonNullObserve(viewLifecycleOwner) { objectList ->
                objectList.forEachIndexed { index, facility ->
                    if (facility.rid.toString() == viewModel.objectId) {
                        if (viewModel.idSelectedObject <= 0) {
                            viewModel.indexObject = index
                            viewModel.idSelectedObject = facility.rid
                        }
                        idObjectView.visibleOrGone(true)
                        idObjectView.text = facility.uniqNumber
                    }
                }
            }
        }
    }

    override fun doOnError(message: String) {
        super.doOnError(message)
        // The error text is parsed as ErrorSendMessage JSON; the body list is used unless it is
        // empty, in which case input_file is used instead.
        val bodyErrors = try {
            Gson().fromJson(message, ErrorSendMessage::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }?.let { it.body?.ifEmpty { it.input_file } }

        // Shows the first message found. When parsing fails or no list is found, the alert gets a
        // null message.
        requireContext().alert(message = bodyErrors?.getOrNull(0))
    }

    /**
     * Blank view-model values leave the current labels untouched rather than clearing them. The
     * suspension card appears only when the theme text equals SUSPEND_SERVICE_THEME.
     */
    private fun updateSelectedThemeAndObject() {
        binding.apply {
            if (viewModel.uniqNumberSelectedObject.isNotBlank()) {
                idObjectView.text = viewModel.uniqNumberSelectedObject
                idObjectView.visibleOrGone(true)
            }

            if (viewModel.selectedThemeOfAppeal.isNotBlank()) {
                suspendServiceCard.visibleOrGone(
                    viewModel.selectedThemeOfAppeal == SUSPEND_SERVICE_THEME
                )
                themeOfAppealView.text = viewModel.selectedThemeOfAppeal
                themeOfAppealView.visibleOrGone(true)
            }

            sendButton.enabled(viewModel.isSelectedTheme() && viewModel.lengthInputText > 0)
        }

    }

    /**
     * true opens the dialog for choosing an object, false for choosing a theme; its answer comes
     * back through infoOfMessage.
     */
    private fun navigate(isObject: Boolean) = findNavController().navigate(
        SupportMessageFragmentDirections.actionSupportMessageFragmentToInfoOfMessageDialog(isObject)
    )

    private fun popBackStackWithArgs() =
        findNavController().saveArgsAndPopBackStack(IS_NAVIGATE_FROM_SUPPORT,true)


    override fun onResume() {
        super.onResume()
        // Re-applies the selection when returning from the theme or object dialog.
        updateSelectedThemeAndObject()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the ADJUST_NOTHING set when the message field is touched, so other screens get
        // the default keyboard behaviour.
        requireActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_UNSPECIFIED)
    }

    companion object {
        /**
         * Sent as forChief when the message should also go to the chief.
         */
        private const val SEND_TO_CHIEF = 1
        private const val RESULT_OK = "Ok"
        private const val SUSPEND_SERVICE_THEME =
            "\u041f\u0440\u0438\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0430 \u043e\u0431\u0441\u043b\u0443\u0436\u0438\u0432\u0430\u043d\u0438\u044f"

        /**
         * Public so the destination receiving the popped result can read the same key.
         */
        const val IS_NAVIGATE_FROM_SUPPORT = "isNavigateFromSupport"
    }
}
