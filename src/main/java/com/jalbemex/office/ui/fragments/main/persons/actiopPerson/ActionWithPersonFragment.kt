/*
 * Fills a trust-person form from args, keeps the chosen priority in a field, and sends name,
 * phones, e-mail and priority to ActionWithPersonViewModel.addOrEdit on save. The save button
 * follows updateSaveButton on every name or e-mail edit. The priority changes only through
 * PriorityDialog, and any personActionResult closes the form.
 */
package com.jalbemex.office.ui.fragments.main.persons.actiopPerson

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.data.dto.request.TrustPersonRequest
import com.jalbemex.office.databinding.FragmentActionWithPersonBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.dialogs.PriorityDialog
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.isValidEmail
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Adds a trust person (args.person is null) or edits the one passed in args.
 */
class ActionWithPersonFragment :
    BaseFragment<FragmentActionWithPersonBinding, ActionWithPersonViewModel>(R.layout.fragment_action_with_person) {

    private val args: ActionWithPersonFragmentArgs by navArgs()

    override val binding by viewBinding(FragmentActionWithPersonBinding::bind)
    override val viewModel: ActionWithPersonViewModel by viewModel()

    /**
     * A new person goes last in the calling order; an edited one keeps their place.
     */
    private var priority = 0

    override fun FragmentActionWithPersonBinding.initView(view: View, savedInstanceState: Bundle?) {
        visibleBottomNavigation(false)
        trustPersonToolbar.setTitleText(args.title)
        trustPersonToolbar.setOnBackClick { findNavController().popBackStack() }

        // Example: editing a person with priority 2 keeps 2; adding with prioritySize 4 starts at
        // 4.
        priority = args.person?.priority ?: args.prioritySize
        args.person?.let { person ->
            nameInputText.setText(person.name)
            phoneInputText.setText(person.phone)
            mobilePhoneInputText.setText(person.mobilePhone)
            emailInputText.setText(person.email)
        }
        priorityInputText.setText(priority.toString())
        // Not focusable, so a tap opens PriorityDialog instead of letting the user type a value.
        priorityInputText.isFocusable = false
        priorityInputText.setOnClickListener { openPriorityDialog() }

        // Editing either field clears that field's error and checks the save button again.
        nameInputText.doAfterTextChanged {
            nameInputLayout.error = null
            updateSaveButton()
        }
        emailInputText.doAfterTextChanged {
            emailInputLayout.error = null
            updateSaveButton()
        }
        // Runs once here so the button matches the prefilled fields: an edited person with a name
        // and a valid or blank e-mail can be saved at once, while an empty new form starts
        // disabled.
        updateSaveButton()
        saveButton.setOnClickListener { save() }
    }

    /**
     * The name is required; an e-mail, when given, must be valid.
     */
    private fun updateSaveButton() = with(binding) {
        val email = emailInputText.text.toString().trim()
        saveButton.enabled(
            nameInputText.text.toString().isNotBlank() && (email.isEmpty() || email.isValidEmail())
        )
    }

    /**
     * Offers the places 1..prioritySize; an existing person can be moved to any of them.
     */
    private fun openPriorityDialog() {
        // Example: prioritySize 3 with a current priority of 5 offers 1..5, so the current place
        // is always in the list.
        val size = maxOf(args.prioritySize, priority)
        PriorityDialog(requireContext(), (1..size).toList(), priority) {
            // Only the dialog's pick changes this field; save reads this value, not the text.
            priority = it
            binding.priorityInputText.setText(it.toString())
        }.show()
    }

    private fun save() = with(binding) {
        // Every field is trimmed, matching the trimmed e-mail that updateSaveButton validated.
        val request = TrustPersonRequest(
            name = nameInputText.text.toString().trim(),
            phone = phoneInputText.text.toString().trim(),
            mobilePhone = mobilePhoneInputText.text.toString().trim(),
            email = emailInputText.text.toString().trim(),
            priority = priority
        )
        // true means add; when adding, the number is an empty string.
        viewModel.addOrEdit(args.person == null, request, args.person?.number.orEmpty())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any answer ends the form: the list screen shows the persons blocked while the change is
        // applied.
        viewModel.personActionResult.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }

    override fun doOnError(message: String) {
        // Keeps the base handling and also marks the name field.
        super.doOnError(message)
        binding.nameInputLayout.error = message
    }
}
