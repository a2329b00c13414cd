/*
 * Shows a full-screen bottom dialog that either adds a person's access to an object or edits an
 * existing one, set up entirely from its navigation arguments. initView fills the title, button
 * text, email and three permission checkboxes from those arguments. It keeps the submit button
 * enabled only while the email text passes isValidEmail. On submit it builds a
 * PersonControlRequest from the form and passes it to the ObjectAccessViewModel shared with the
 * first fragment of the parent FragmentManager: addPerson when no id was passed, editPerson
 * otherwise. Then the dialog closes itself.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.jalbemex.office.R
import com.jalbemex.office.data.dto.request.PersonControlRequest
import com.jalbemex.office.databinding.DialogAddAccessBinding
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.ui.fragments.access.ObjectAccessViewModel
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.isValidEmail
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Диалог добавления и редактирование доступа объекту.
 */

class AddAccessDialog : BaseBottomFullScreenDialog<DialogAddAccessBinding>() {

    /**
     * [navArgs] Аргументы навигации диалога.
     */
    private val args: AddAccessDialogArgs by navArgs()

    /**
     * ViewModel доступа к объекту, взятая у первого фрагмента родительского FragmentManager.
     */
    private val objectAccessViewModel by lazy {
        // Resolved lazily on first use, through Koin against that fragment, so the dialog works on
        // the same ViewModel instance the fragment uses instead of creating its own.
        parentFragmentManager.fragments[0].getViewModel<ObjectAccessViewModel>()
    }

    /**
     * Инициализация ViewBinding.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogAddAccessBinding.inflate(inflater)

    /**
     * Инициализация диалога добавления или редактирования доступа.
     *
     * @param view Корневое представление диалога.
     * @param savedInstanceState Сохраненное состояние.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.apply {

            // Заголовок и текст кнопки
            titleView.setText(args.title)
            addPersonButton.setText(args.buttonText)
            // The watcher is registered before the email is prefilled below. In edit mode, setText
            // therefore fires afterTextChanged, and the button state already reflects the passed
            // email.
            emailInputLayout.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    addPersonButton.enabled(s.toString().isValidEmail())
                }
            })

            iconClose.setOnClickListener {
                dismiss()
            }

            args.email?.let {
                emailInputLayout.editText?.setText(it)
            }

            canRemoteSettingsCheckBox.isChecked = args.canRemoteSettings
            canTransferRightsCheckBox.isChecked = args.canTransferRights
            canChangeCodeCheckBox.isChecked = args.canChangeCodeSettings

            infoLayout.setOnClickListener {
                requireContext().alert(
                    message = getString(R.string.add_access_alert_info)
                )
            }

            addPersonButton.setOnClickListener {
                // Arguments are positional and must follow the order of PersonControlRequest's
                // constructor. The fourth is always true, whatever the form shows.
                val addRequest = PersonControlRequest(
                    emailInputLayout.editText?.text.toString(),
                    canTransferRightsCheckBox.isChecked,
                    canRemoteSettingsCheckBox.isChecked,
                    true,
                    canChangeCodeCheckBox.isChecked
                )
                // A null id selects add mode. For example, id = null calls addPerson, while id =
                // "42" calls editPerson with "42" and the same request.
                if (args.id == null) {
                    objectAccessViewModel.addPerson(addRequest)
                } else {
                    objectAccessViewModel.editPerson(args.id!!, addRequest)
                }
                // Closes right after handing the request to the ViewModel, without waiting for any
                // result of addPerson or editPerson.
                dismiss()
            }
        }
    }
}
