/*
 * Shows the people who have access to an object and lets the user add, edit or remove them. The
 * setup step builds the list adapter, wiring a holder callback to delete and a row click to edit;
 * both pass through the view model's validForeEditOrDelete check first. The add button opens the
 * same add-access dialog that editing uses, but with empty values. Each new access list from the
 * view model sets the control flags, shows or hides the controls, sorts the list and hands it to
 * the adapter.
 */
package com.jalbemex.office.ui.fragments.access

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentObjectAccessBinding
import com.jalbemex.office.databinding.ItemPersonsAccessBinding
import com.jalbemex.office.domain.model.PersonsAccess
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.PersonsViewHolder
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.toDate
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel

class ObjectAccessFragment : BaseFragment<FragmentObjectAccessBinding, ObjectAccessViewModel>(R.layout.fragment_object_access) {

    override val binding by viewBinding(FragmentObjectAccessBinding::bind)
    override val viewModel by viewModel<ObjectAccessViewModel>()

    /**
     * Held through autoCleared, so it has no value until initView assigns a new adapter.
     */
    private var adapter by autoCleared<BaseAdapter<PersonsAccess, ItemPersonsAccessBinding>>()

    override fun FragmentObjectAccessBinding.initView(view: View, savedInstanceState: Bundle?) {
        // Tapping the holder's control asks to delete that person, and tapping the row opens it
        // for editing. Both do nothing when validForeEditOrDelete returns false for the person's
        // fromUser value.
        adapter = BaseAdapter(
            bindingFactory = { inflater, root -> ItemPersonsAccessBinding.inflate(inflater, root, false) },
            holderFactory = { PersonsViewHolder(it) { person ->
                if (viewModel.validForeEditOrDelete(person.fromUser)) requireContext().alert(
                    title = getString(R.string.object_access_delete_person),
                    message = getString(R.string.object_access_delete_info, viewModel.address, person.email),
                    positive = getString(R.string.delete), negative = getString(R.string.cancel),
                    onPositiveClick = { viewModel.deletePerson(person.id) }
                )
            } },
            onItemClick = { person, _, _ ->
                if (viewModel.validForeEditOrDelete(person.fromUser)) findNavController().navigate(
                    ObjectAccessFragmentDirections.actionObjectAccessFragmentToAddAccessDialog(
                        title = getString(R.string.add_access_edit_person),
                        buttonText = getString(R.string.save),
                        id = person.id,
                        email = person.email,
                        canTransferRights = person.admin,
                        canRemoteSettings = person.manage,
                        canChangeCodeSettings = person.changeCode
                    )
                )
            }
        )

        personsAccessList.adapter = adapter

        // Add mode sends a null id and email and turns all three permission flags off.
        addPersonButton.setOnClickListener {
            findNavController().navigate(
                ObjectAccessFragmentDirections.actionObjectAccessFragmentToAddAccessDialog(
                    title = getString(R.string.add_access_add_person),
                    buttonText = getString(R.string.add),
                    id = null,
                    email = null,
                    canTransferRights = false,
                    canRemoteSettings = false,
                    canChangeCodeSettings = false
                )
            )
        }
    }

    override fun closeLoader() {
        super.closeLoader()
        // The progress bar is also hidden here, on top of whatever the base closeLoader does.
        binding.progressBar.visibleOrGone(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.personsAccess.nonNullObserve(viewLifecycleOwner) {
            // The current user is matched by email. A null user compares as an empty string, and
            // no match or a null admin value gives false.
            viewModel.canControl = it.find { access -> access.email == viewModel.user.value?.email.orEmpty() }?.admin.orFalse()
            it.forEach { access -> access.canEditCard = viewModel.validForeEditOrDelete(access.fromUser) }
            // The add button stays visible for an admin found in the list, and for the object's
            // owner even when no admin is found.
            binding.addPersonButton.visibleOrGone(it.find { access -> access.email == viewModel.user.value?.email.orEmpty() }?.admin.orFalse() || viewModel.isObjOwner)
            binding.progressBar.visibleOrGone(false)
            // Sorting goes ascending by parsed createAt and is then reversed, so the newest comes
            // first. Entries made at 10:00 and 12:00 show as 12:00, then 10:00.
            val sortedAccessList = it.sortedBy { person -> person.createAt.toDate(DateFormat.UTC) }.reversed()
            // The empty layout and the list with its info view are never shown together.
            binding.emptyPersonsLayout.visibleOrGone(it.isEmpty())
            binding.personsAccessList.visibleOrGone(it.isNotEmpty())
            binding.infoView.visibleOrGone(it.isNotEmpty())
            adapter.items(sortedAccessList)
        }
    }

    override fun onDestroy() {
        // The bottom navigation is shown again when this screen is destroyed.
        visibleBottomNavigation(true)
        super.onDestroy()
    }
}
