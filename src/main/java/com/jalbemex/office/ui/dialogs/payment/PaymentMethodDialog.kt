/*
 * Loads the payment options for an agreement in a bottom dialog and lets the user pick a bank
 * card, SBP or SberPay before moving on to the pay screen. initView starts the load, sets up the
 * wallet client, hides the SberPay tile and observes the progress and result streams. A null
 * result closes the dialog with an error alert. A non-null result sets which tiles are visible and
 * wires click listeners that write the chosen type into the same PaymentMethods object before
 * navigating. Dismissal sets a flag on the PaymentViewModel held by the first fragment of the
 * parent fragment manager.
 */
package com.jalbemex.office.ui.dialogs.payment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogPaymentMethodBinding
import com.jalbemex.office.domain.model.PaymentMethods
import com.jalbemex.office.ui.common.BaseBottomDialog
import com.jalbemex.office.ui.fragments.pay.PaymentType
import com.jalbemex.office.ui.fragments.payment.PaymentViewModel
import com.jalbemex.office.utils.GooglePayUtils
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logEvent
import service.utils.logScreen

class PaymentMethodDialog:BaseBottomDialog<DialogPaymentMethodBinding>() {
    // Shared with the first fragment of the parent fragment manager
    private val paymentViewModel by lazy { parentFragmentManager.fragments[0].getViewModel<PaymentViewModel>() }
    private val viewModel:PaymentMethodViewModel by viewModel()
    private val args: PaymentMethodDialogArgs by navArgs()
    /**
     * Assigned in initializeGooglePaymentClient, which runs before possiblyShowGooglePayButton
     * reads it.
     */
    private var paymentsClient: PaymentsClient by autoCleared()



    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogPaymentMethodBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        logScreen(R.string.analytics_screen_help_payment_methods)
        // The load starts before observeViewModel attaches observers; a value set earlier still
        // arrives, since LiveData delivers its latest value when an observer is attached.
        viewModel.getPaymentMethods(args.agreementNumber)
        initializeGooglePaymentClient()
        initializeSberPayCard()


        observeViewModel()
        binding.closeButton.setOnClickListener {
            dismiss()
        }




    }

    private fun initializeSberPayCard() {
        binding.sberCardView.isVisible = false
    }

    private fun initializeGooglePaymentClient() {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()
        // The client must be assigned before the readiness check that follows uses it.
        paymentsClient = Wallet.getPaymentsClient(requireActivity(), walletOptions)
        possiblyShowGooglePayButton()
    }

    private fun observeViewModel() {

        viewModel.showProgress.observe(viewLifecycleOwner){
            binding.progressBar.visibleOrGone(it)
        }

        viewModel.paymentMethods.observe(viewLifecycleOwner) {
            // A null list of methods is treated as a failed load.
            if (it == null) {
                showErrorAlert()
            } else updateUiWithPayMethod(it)
        }



    }

    private fun updateUiWithPayMethod(payMethod: PaymentMethods) {
        // Content becomes visible only once a result arrives; online payment and the SBP tile each
        // follow their own flag.
        binding.root.visibleOrGone(true) // show content
        binding.payLayout.visibleOrGone(payMethod.mayPayOnline)
        binding.sbpCardView.visibleOrGone(payMethod.mayPaySbp)

        // The same payMethod instance is changed and passed on, so it carries whichever type was
        // tapped last.
        val selectListener = { type:PaymentType ->
            payMethod.paymentType = type
            selectPayment(payMethod)
        }

        // Only the card tile logs an analytics event.
        binding.bankCardCardView.setOnClickListener {
            logEvent(R.string.analytics_action_add_funds_with_card_enter_sum)
            selectListener(PaymentType.Card())
        }
        binding.sbpCardView.setOnClickListener {
            selectListener(PaymentType.SBP())
        }
        // The SberPay tile is hidden in initView, so this listener fires only if the tile is shown
        // again.
        binding.sberCardView.setOnClickListener {
            selectListener(PaymentType.SberPay())
        }


    }

    private fun showErrorAlert() {
        dismiss()
        requireContext().alert(
            getString(R.string.error),
            positiveButton = getString(R.string.ok)
        )
    }

    private fun selectPayment(payMethod:PaymentMethods) {
        // The chosen PaymentMethods, with its paymentType set, becomes the argument of the pay
        // screen.
        val action = PaymentMethodDialogDirections.actionPaymentMethodDialogToPayFragment(payMethod)
        findNavController().navigate(action)

    }

    private fun possiblyShowGooglePayButton() {
        // A null request from the utility skips the readiness check entirely.
        val isReadyToPayJson = GooglePayUtils.isReadyToPayRequest() ?: return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())


        val task = paymentsClient.isReadyToPay(request)
        // The result is read only so that an ApiException is caught and printed to the stack
        // trace.
        task.addOnCompleteListener { completedTask ->
            try {
                completedTask.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                exception.printStackTrace()

            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The flag is set before the base dismissal runs.
        paymentViewModel.isDialogShowed = true
        super.onDismiss(dialog)
    }

}
