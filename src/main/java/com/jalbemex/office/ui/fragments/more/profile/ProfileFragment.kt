/*
 * Shows the user's profile (name, formatted phone, email, avatar and time) and sends taps to the
 * security, card, push, local time and phone or email editing screens. To change the avatar, the
 * camera permissions are checked first, then a dialog launches either the camera or the picker
 * launcher. The returned Uri goes to the view model for saving in storage, and the view model's
 * setImage LiveData later delivers a file that is saved as the profile photo and displayed. On
 * each resume the profile is refreshed, and the observers then re-render it.
 */
package com.jalbemex.office.ui.fragments.more.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentProfileBinding
import com.jalbemex.office.domain.model.User
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.views.TitledField
import com.jalbemex.office.utils.CameraUsageUtils
import com.jalbemex.office.utils.PermissionManager
import com.jalbemex.office.utils.extensions.navigateSafe
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logEvent

class ProfileFragment :
    BaseFragment<FragmentProfileBinding, ProfileViewModel>(R.layout.fragment_profile) {

    override val binding by viewBinding(FragmentProfileBinding::bind)

    override val viewModel: ProfileViewModel by viewModel()

    /**
     * Both launchers are assigned only in registerActivityResult, so a dialog choice made before
     * that call would throw UninitializedPropertyAccessException.
     */
    private lateinit var resultCamera: ActivityResultLauncher<Intent>
    private lateinit var resultPhotoChoice: ActivityResultLauncher<Intent>

    private val permissionManager = PermissionManager(this)

    override fun registerActivityResult() {
        // The picker's chosen Uri comes from the result Intent's data, which can be null and is
        // passed on as null.
        resultPhotoChoice = activityResultLauncher { setImage(it?.data) }
        // The camera branch ignores the result Intent and takes the Uri from
        // CameraUsageUtils.getImageUri() instead.
        resultCamera = activityResultLauncher { setImage(CameraUsageUtils.getImageUri()) }
    }

    private fun setImage(uri: Uri?) {
        // A null Uri is forwarded unchanged, together with the fixed "user" argument.
        viewModel.savePhotoProfileInTheStorage(uri, "user")
    }

    override fun FragmentProfileBinding.initView(view: View, savedInstanceState: Bundle?) {
        profileSecurityView.setOnClickListener {
            findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToPersonSecurity()
            )
        }
        profileCardView.setOnClickListener {
            findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToBankCardFragment()
            )
        }
        profilePushView.setOnClickListener {
            findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToPushFragment()
            )
        }
        avatarView.setOnClickListener {
            // If any permission is denied, nothing happens. If the user LiveData has no value yet,
            // its avatar reads as null and the set-photo dialog is shown.
            permissionManager.action({ it.cameraPermissions }) { isAllGranted ->
                if (isAllGranted) {
                    when (viewModel.user.value?.avatar) {
                        null -> alertSetPhoto()
                        else -> alertDeletePhoto()
                    }
                }
            }.start()
        }
        profileLogoutView.setOnClickListener {
            logEvent(R.string.analytics_action_exit)
            viewModel.logout()
        }
        localTimeLayout.setOnSingleClickListener {
            findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToLocalTimeDialog()
            )
        }
    }

    internal fun alertDeletePhoto() {
        val action = resources.getStringArray(R.array.profile_alert_delete_photo)
        MaterialAlertDialogBuilder(requireContext(), R.style.customDialog).apply {
            setItems(action) { _, which ->
                when {
                    // A choice is matched by comparing its text with entries 0, 1 and 2 (camera,
                    // picker, delete). If two entries share the same text, the first matching
                    // branch wins.
                    action[which] == action[0] -> resultCamera.launch(
                        CameraUsageUtils.takePhotoFromCamera(requireContext())
                    )
                    action[which] == action[1] -> resultPhotoChoice.launch(
                        CameraUsageUtils.getPhotoChoiceIntent()
                    )
                    action[which] == action[2] -> {
                        viewModel.deletePhotoProfile()
                        // The placeholder is shown right away instead of waiting for the view
                        // model to report the deletion.
                        binding.avatarView.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_profile_avatar)
                        )
                    }
                }
            }.show()
        }
    }

    internal fun alertSetPhoto() {
        val action = resources.getStringArray(R.array.profile_alert_set_photo)
        MaterialAlertDialogBuilder(requireContext(), R.style.customDialog).apply {
            setItems(action) { _, which ->
                when {
                    // With no photo set, the camera option opens the front camera, while the
                    // delete dialog uses takePhotoFromCamera.
                    action[which] == action[0] -> resultCamera.launch(
                        CameraUsageUtils.takePhotoFromFrontCamera(requireContext())
                    )
                    action[which] == action[1] -> resultPhotoChoice.launch(
                        CameraUsageUtils.getPhotoChoiceIntent()
                    )
                }
            }.show()
        }
    }

    private fun updatePhoneFields(it: User) {
        val isPhoneEmpty = it.phone.isBlank()
        // Formats a digit string as "+7 (XXX) XXX-XX-X..."
        val formattedPhoneNumber = Regex("(\\d{3})(\\d{3})(\\d{2})(\\d+)")
            .replaceFirst(it.phone, "+7 ($1) $2-$3-$4")
        val mainPhone = if (isPhoneEmpty) getString(R.string.profile_phone_empty)
        else formattedPhoneNumber
        binding.phoneField.run {
            text = mainPhone
            setListener(object : TitledField.OnIconClickListener {
                override fun onClick() {
                    // The edit screen receives formattedPhoneNumber, not mainPhone, so a blank
                    // phone is passed as blank rather than as the placeholder text.
                    findNavController().navigateSafe(
                        ProfileFragmentDirections.actionProfileFragmentToEditPhone(formattedPhoneNumber)
                    )
                }
            })
        }
    }

    private fun updateEmailField(it: User) {
        binding.emailField.run {
            text = it.email
            setListener(object : TitledField.OnIconClickListener {
                override fun onClick() {
                    // it here is the User from this emission, so the edit screen gets the email as
                    // it was when the listener was set.
                    findNavController().navigateSafe(
                        ProfileFragmentDirections.actionProfileFragmentToEditEmail(it.email)
                    )
                }
            })
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(binding) {
            // nonNullObserve skips null users. Each emission replaces both field listeners with
            // ones bound to the new User.
            viewModel.user.nonNullObserve(viewLifecycleOwner) {
                updatePhoneFields(it)
                updateEmailField(it)
                nameView.text = it.name
                avatarView.setImageURI(it.avatar)
            }
            viewModel.time.observe(viewLifecycleOwner) { profileTimeView.text = it }
        }
        viewModel.run {
            successLogout.observe(viewLifecycleOwner) {
                // activityControl is cleared before navigating to the login screen.
                activityControl.clear()
                // A call that found the token ended may have shown the login screen already.
                findNavController().navigateSafe(
                    ProfileFragmentDirections.actionProfileFragmentToLoginFragment()
                )
            }
            setImage.observe(viewLifecycleOwner) { file ->
                viewModel.savePhotoProfile(Uri.parse(file.path))
                binding.avatarView.setImageURI(Uri.fromFile(file))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume makes changes made on the edit screens appear when the user
        // returns.
        viewModel.updateUserProfile()
    }
}
