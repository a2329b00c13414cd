/*
 * Lets the user type an 11-character contract number and asks AddContractViewModel for that
 * contract's phones. The next button and the keyboard action both call getPhones with the field's
 * text. When phones emits, the fragment hides loading, closes the keyboard and navigates to the
 * phone-entry screen, passing the typed text as contractId. Error messages are read as a JSON list
 * of strings, and the first one is shown in an alert.
 */
package com.jalbemex.office.ui.fragments.contract

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentAddContractBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logScreen

/**
 * Находим номер с договором
 */
class AddContractFragment :
    BaseFragment<FragmentAddContractBinding, AddContractViewModel>(R.layout.fragment_add_contract) {

    private val args: AddContractFragmentArgs by navArgs()

    override val binding: FragmentAddContractBinding by viewBinding(FragmentAddContractBinding::bind)

    override val viewModel: AddContractViewModel by viewModel()

    override fun FragmentAddContractBinding.initView(view: View, savedInstanceState: Bundle?) {

        this@AddContractFragment.logScreen(R.string.analytics_screen_add_agreement)

        // The back button appears only when the isLogIn argument is true; otherwise it is gone.
        toolbarAddContract.backButton.visibleOrGone(args.isLogIn)
        toolbarAddContract.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        toolbarAddContract.titleView.text = getString(R.string.add_contract)

        nextButton.setOnClickListener {
            viewModel.getPhones(inputContractView.text.toString())
        }

        inputContractView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Rechecked after every edit: 10 characters disables the button, 11 enables it,
                // and 12 disables it again.
                nextButton.enabled(inputContractView.getRawText().length == 11)
            }
        })

        // Submits only when the raw text has 11 characters and the key event is non-null with
        // ACTION_DOWN. Returning false leaves the action to default handling.
        inputContractView.setOnEditorActionListener { _, _, event ->
            if (inputContractView.getRawText().length == 11 && event != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    viewModel.getPhones(inputContractView.text.toString())
                }
            }
            false
        }
    }

    override fun doOnError(message: String) {
        super.doOnError(message)
        var errorResponse: List<String>? = null
        try {
            // A message such as ["Contract not found"] becomes a one-element list. Text that is
            // not valid JSON throws, and errorResponse stays null.
            errorResponse = Gson().fromJson(message, List::class.java) as List<String>?
        } catch (e: JsonSyntaxException) {
            // empty
        }

        val error = errorResponse ?: emptyList()
        // A null or empty list still shows the alert, with empty text.
        requireContext().alert(getString(R.string.error), error.firstOrNull() ?: "")
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.phones.observe(viewLifecycleOwner) {
            activityControl.showLoading(false)
            closeKeyboard()
            // The id is read from the field when phones emits, not taken from the value that was
            // sent to getPhones.
            val contractId = binding.inputContractView.text.toString()
            val action = AddContractFragmentDirections.actionAddContractFragmentToEnterPhoneFragment(contractId)
            findNavController().navigate(action)
        }
    }
}
