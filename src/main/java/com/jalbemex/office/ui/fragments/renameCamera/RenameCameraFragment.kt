/*
 * Shows a screen for renaming a camera. It fills the input with the camera's current name and
 * sends the edited name to RenameCameraViewModel on save or keyboard action. Once the view model
 * reports success, it asks for a camera info refresh and leaves the screen. The id sent with the
 * request is stored on the view model by the camera observer.
 */
package com.jalbemex.office.ui.fragments.renameCamera

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentRenameCameraBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.hideKeyboard
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel

class RenameCameraFragment :
    BaseFragment<FragmentRenameCameraBinding,RenameCameraViewModel>(R.layout.fragment_rename_camera) {
    override val binding: FragmentRenameCameraBinding by viewBinding(FragmentRenameCameraBinding::bind)
    override val viewModel: RenameCameraViewModel by viewModel()

    override fun FragmentRenameCameraBinding.initView(
        view: View, savedInstanceState: Bundle?
    ) {
        visibleBottomNavigation(false)
        renameInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Keeps save disabled while the field is empty, so the button path never sends a
                // blank name.
                saveButton.enabled(!(s == null || s.isEmpty()))
            }
        })

        saveButton.setOnSingleClickListener {
            viewModel.renameCamera(viewModel.cameraId, renameInputView.text.toString())
        }

        renameInputView.setOnEditorActionListener { _, _, _ ->
            viewModel.renameCamera(viewModel.cameraId, renameInputView.text.toString())
            // Returning false leaves the keyboard's default action handling in place after the
            // rename request is sent.
            false
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.stateRenameCamera.nonNullObserve(viewLifecycleOwner) {
            // The reply counts as success only when it reads "true" in any letter case; any other
            // value keeps the user on this screen.
            if (it.toBoolean()) {
                viewModel.updateCamerasInfo(viewModel.cameraId)
                findNavController().popBackStack()
            }
        }

        viewModel.camera.observe(viewLifecycleOwner) {
            binding.renameInputView.text = SpannableStringBuilder(it.name)
            // Copies the id so both rename triggers send the id of the camera being shown; until
            // this runs it stays 0.
            viewModel.cameraId = it.id
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.progressBar.visibleOrGone(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.root.hideKeyboard()
    }

}
