/*
 * Shows the trust-person list and lets the user add, edit or delete entries, unless the view
 * model's blockMoreButton flag stops it. initView builds the adapter and wires up clicks, and
 * observeViewModel feeds each new list into that adapter. Each list update reports to setBlock
 * whether any person is blocked. A true flag starts waitingForFinishBlocking. Add and edit both
 * navigate to one destination, and delete asks for confirmation before calling the view model.
 * Error messages are read as JSON DetailDto and shown in an alert.
 */
package com.jalbemex.office.ui.fragments.main.persons

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.R
import com.jalbemex.office.data.dto.response.DetailDto
import com.jalbemex.office.databinding.FragmentTrustPersonsBinding
import com.jalbemex.office.databinding.ItemTrustPersonBinding
import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.TrustPersonViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.nonNullObserve
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logEvent
import service.utils.logScreen

class TrustPersonFragment :
    BaseFragment<FragmentTrustPersonsBinding, TrustPersonsViewModel>(R.layout.fragment_trust_persons) {
    override val binding by viewBinding(FragmentTrustPersonsBinding::bind)
    override val viewModel: TrustPersonsViewModel by viewModel()
    /**
     * This is assigned in initView, which must run before navigateToActionPerson reads its items.
     */
    private var trustPersonAdapter: BaseAdapter<TrustPerson, ItemTrustPersonBinding> by autoCleared()

    override fun FragmentTrustPersonsBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        logScreen(R.string.analytics_screen_contacts)
        visibleBottomNavigation(false)
        trustPersonAdapter = BaseAdapter(
            { inflater, parent -> ItemTrustPersonBinding.inflate(inflater, parent, false) },
            { TrustPersonViewHolder(it) },
            onItemClick = { item, _, _ ->
                if (viewModel.blockMoreButton.value == false) {
                    alertChoiceAction(item)
                } else {
                    requireContext().alert(
                        title = getString(R.string.warning2),
                        message = getString(R.string.trust_persons_block_info)
                    )
                }
            }
        )

        listPersons.apply {
            adapter = trustPersonAdapter
            setHasFixedSize(true)
        }
        apply {
            addButton.setOnClickListener {
                if (viewModel.blockMoreButton.value == false) {
                    navigateToActionPerson(null)
                } else {
                    requireContext().alert(
                        title = getString(R.string.warning2),
                        message = getString(R.string.trust_persons_add_block_info)
                    )
                }
            }
            swiperLayout.setOnRefreshListener {
                viewModel.refreshTrustPersonsList()
                // The spinner is hidden as soon as the refresh is requested, without waiting for
                // the new list.
                swiperLayout.isRefreshing = false
            }
        }
    }

    private fun alertChoiceAction(person: TrustPerson) {
        // Each action is matched by its text at a fixed index. Index 0 edits, 1 asks to delete and
        // 2 closes, so the string array must keep that order.
        val options: Array<String> = resources.getStringArray(R.array.trust_person_actions)
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.customDialog)
        val dialog = builder.create()
        builder.setItems(options) { _, i ->
            when (options[i]) {
                options[0] -> navigateToActionPerson(person)
                options[1] -> {
                    dialog.dismiss()
                    // Deletion happens only from the positive button. The analytics event is
                    // logged just before deletePerson runs.
                    requireContext().alert(
                        title = getString(R.string.trust_persons_delete),
                        message = getString(R.string.trust_persons_delete_info, person.name),
                        positiveButton = getString(R.string.delete),
                        negativeButton = getString(R.string.cancel),
                        actionWithPositive = {
                            logEvent(R.string.analytics_action_remove_contact)
                            viewModel.deletePerson(person)
                        }
                    )
                }
                options[2] -> dialog.dismiss()
            }
        }
        builder.show()
    }

    private fun navigateToActionPerson(item: TrustPerson?) {
        // A null item means a new person, so the destination gets the "add" title, and an existing
        // person gets "edit".
        val title = getString(if (item == null) R.string.add else R.string.edit)
        // The third argument is the current list size plus one, so a list of 3 persons passes 4.
        val directions =
            TrustPersonFragmentDirections.actionTrustPersonFragmentToActionWithPersonFragment(
                title,
                item,
                trustPersonAdapter.items.size + 1
            )
        findNavController().navigate(directions)
    }

    override fun doOnError(message: String) {
        super.doOnError(message)
        try {
            // Malformed JSON gives null and no alert. Other Gson parse failures reach the outer
            // catch and return without an alert.
            val error = try {
                Gson().fromJson(message, DetailDto::class.java)
            } catch (_: JsonSyntaxException) {
                null
            }
            if (error != null) {
                // The alert shows only the detail field of the parsed body.
                requireContext().alert(
                    title = getString(R.string.error),
                    message = error.detail
                )
            }
        } catch (_: JsonParseException) {
            return
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.trustPersons.nonNullObserve(viewLifecycleOwner) { persons ->
            viewModel.setBlock(persons.any { it.blocked })
            trustPersonAdapter.items(persons)
        }
        viewModel.blockMoreButton.observe(viewLifecycleOwner) { isNotFinished ->
            if (isNotFinished) {
                // This runs for each true value the flag emits.
                viewModel.waitingForFinishBlocking()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Jobs are cancelled when the fragment itself is destroyed, not when only its view is
        // destroyed.
        viewModel.cancelJobs()
    }
}
