/*
 * Shows a paged list of contracts under a single add-contract banner, and routes each contract's
 * button taps to navigation, a payment-period dialog or a payment request. Contract data is
 * requested once in onCreate, while the adapters and the paging list are built again in initView.
 * The banner and contract adapters must exist before initializePagingRecyclerView hands them to
 * the builder. Payment results come back through isPaymentProgressLoading, whose observer hides
 * the progress bar and chooses a success or failure dialog.
 */
package com.jalbemex.office.ui.fragments.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentPaymentBinding
import com.jalbemex.office.databinding.ItemAddContractBinding
import com.jalbemex.office.databinding.ItemContractBinding
import com.jalbemex.office.domain.model.Contract
import com.jalbemex.office.domain.model.StatusType
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.comparator.ContractDiffUtil
import com.jalbemex.office.ui.dialogs.FailureDialog
import com.jalbemex.office.ui.dialogs.PaymentPeriodDialog
import com.jalbemex.office.ui.dialogs.PaymentSuccessDialog
import com.jalbemex.office.ui.holders.AddContractViewHolder
import com.jalbemex.office.ui.holders.ContractViewHolder
import com.jalbemex.office.ui.views.paging.PagingAdapter
import com.jalbemex.office.ui.views.paging.PagingRecyclerView
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.navigateSafe
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController
import service.utils.logEvent
import service.utils.logScreen

class PaymentFragment : BaseFragment<FragmentPaymentBinding, PaymentViewModel>(R.layout.fragment_payment) {

    override val viewModel: PaymentViewModel by viewModel()
    override val binding by viewBinding(FragmentPaymentBinding::bind)

    /**
     * Both adapters are assigned anew on every initView call, so nothing should keep a reference
     * to an older instance.
     */
    private var contractsAdapter by autoCleared<PagingAdapter<Contract, ItemContractBinding>>()
    private var contractBannerAdapter by autoCleared<BaseAdapter<Unit, ItemAddContractBinding>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so recreating the view does not repeat this
        // request.
        viewModel.requestContractsInfo()
    }

    override fun FragmentPaymentBinding.initView(view: View, savedInstanceState: Bundle?) {
        updateCounterUnreadMessages()
        visibleBottomNavigation(true)
        logScreen(R.string.analytics_screen_agreements)
        // This order is required because initializePagingRecyclerView reads both adapters, which
        // must be assigned first.
        initializeBannerAdapter()
        initializeContractAdapter()
        initializePagingRecyclerView()
    }

    private fun initializePagingRecyclerView() {
        with(binding) {
            // The banner adapter becomes the list's header. When content finishes loading,
            // loadState() runs with its default false and hides the progress bar.
            val data = PagingRecyclerView.InitializeData.InitializeDataBuilder(
                viewModel.pagingManager,
                contractsAdapter,
                viewLifecycleOwner
            ).setHeaderAdapter(contractBannerAdapter)
                .setOnContentLoadedAction { loadState() }
                .build()
            contractsList.init(data)
        }
    }

    private fun initializeBannerAdapter() {
        contractBannerAdapter = BaseAdapter(
            { inflater: LayoutInflater, parent: ViewGroup ->
                ItemAddContractBinding.inflate(inflater, parent, false)
            },
            { itemBinding ->
                AddContractViewHolder(itemBinding) { _, _ ->
                    val action = PaymentFragmentDirections
                        .actionPaymentFragmentToAddContractFragment(true)
                    findNavController().navigate(action)
                }
            }
        ).also {
            // The banner always has exactly one row. Unit is its item because the row carries no
            // data.
            it.items(listOf(Unit))
        }
    }

    private fun initializeContractAdapter() {
        // The view holder reports each tap with the tapped contract and a button tag string. The
        // when dispatches on that tag and ignores any tag it does not list.
        contractsAdapter = PagingAdapter(ContractDiffUtil(),
            { inflater: LayoutInflater, parent: ViewGroup ->
                ItemContractBinding.inflate(inflater, parent, false)
            },
            { itemBinding ->
                ContractViewHolder(itemBinding) { data, tag ->
                    when (tag) {
                        "balanceButton" -> handleBalanceClick(data)
                        "requestButton" -> handleRequestClick(data)
                        "historyButton" -> handleHistoryClick(data)
                        "requisitesButton" -> handleRequisitesClick(data)
                    }
                }
            }
        )
    }

    private fun handleRequisitesClick(data: Contract) {
        val action = PaymentFragmentDirections.actionPaymentFragmentToRequisitesFragment(
            data.id.toString()
        )
        findNavController().navigateSafe(action)
    }

    private fun handleBalanceClick(data: Contract) {
        // isDialogShowed works as a one-shot guard. It is cleared before navigating, so further
        // balance taps do nothing until something sets it true again.
        if (viewModel.isDialogShowed) {
            viewModel.isDialogShowed = false
            logEvent(R.string.analytics_action_add_funds_in_agreements)
            val action = PaymentFragmentDirections.actionPaymentFragmentToPaymentMethodDialog(
                data.extNumber
            )
            findNavController().navigateSafe(action)
        }
    }

    private fun handleRequestClick(data: Contract) {
        // The dialog's callback sends the chosen date and count, together with the contract id, to
        // requestPayment. The outcome arrives later through isPaymentProgressLoading.
        PaymentPeriodDialog.show(parentFragmentManager) { date, count ->
            viewModel.requestPayment(data.id, date, count)
        }
    }

    private fun handleHistoryClick(data: Contract) {
        logEvent(R.string.analytics_action_add_funds_in_payment_history)
        val action = PaymentFragmentDirections.actionPaymentFragmentToPaymentHistoryFragment(
            data.id,
            data.extNumber
        )
        findNavController().navigateSafe(action)
    }

    /**
     * The base fragment's loader close is redirected to hiding this screen's own progress bar.
     */
    override fun closeLoader() {
        loadState()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.apply {
            isPaymentProgressLoading.observe(viewLifecycleOwner) { status ->
                loadState()
                // A null status is treated as a failed request and shows the payment_request_fail
                // message. Otherwise the value, with null mapped to zero, is resolved to a
                // StatusType. Its dialogsVisibility flag chooses between the success dialog, which
                // receives that type, and the plain failure dialog.
                if (status != null) {
                    with(StatusType.getByValue(status.orZero())) {
                        if (dialogsVisibility) {
                            PaymentSuccessDialog(requireContext(), this).show()
                        } else {
                            FailureDialog(requireContext()).show()
                        }
                    }
                } else {
                    FailureDialog(requireContext(), getString(R.string.payment_request_fail)).show()
                }
            }
        }
    }

    private fun loadState(isLoading: Boolean = false) {
        binding.progressBar.visibleOrGone(isLoading)
    }
}
