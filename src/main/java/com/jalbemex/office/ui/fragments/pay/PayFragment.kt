package com.jalbemex.office.ui.fragments.pay

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentPayBinding
import com.jalbemex.office.databinding.ItemPayBinding
import com.jalbemex.office.domain.model.Pay
import com.jalbemex.office.domain.model.SubscriberFee
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.PayViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.getFee
import com.jalbemex.office.utils.extensions.navigateSafe
import okhttp3.FormBody
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pays an agreement with the method chosen in PaymentMethodDialog: the sum is posted as a form to
 * the method's payment url, and the bank page the server answers with opens in the web view.
 */
class PayFragment : BaseFragment<FragmentPayBinding, PayViewModel>(R.layout.fragment_pay) {

    private val args: PayFragmentArgs by navArgs()

    override val binding by viewBinding(FragmentPayBinding::bind)
    override val viewModel: PayViewModel by viewModel()

    private var feeAdapter by autoCleared<BaseAdapter<Pay, ItemPayBinding>>()

    override fun FragmentPayBinding.initView(view: View, savedInstanceState: Bundle?) {
        visibleBottomNavigation(false)
        deltaToolbar.setOnBackClick { findNavController().popBackStack() }
        infoTextView.text = args.payMethods.name

        feeAdapter = BaseAdapter(
            { inflater, parent -> ItemPayBinding.inflate(inflater, parent, false) },
            { PayViewHolder(it) },
            onItemClick = { pay, _, _ -> amountInputText.setText(pay.amount) }
        )
        feeList.adapter = feeAdapter

        amountInputText.doAfterTextChanged {
            amountInputLayout.error = null
            payButton.enabled(enteredAmount() != null)
        }
        // The recommended sum (the debt, or the next fee) is offered first.
        amountInputText.setText(args.payMethods.recomended)
        payButton.setOnClickListener { pay() }

        viewModel.requestFee()
    }

    /**
     * A positive sum with at most two decimals, a comma read as the point: "1 200,5" gives "1200.5".
     */
    private fun enteredAmount(): String? {
        val text = binding.amountInputText.text.toString().replace("\\s".toRegex(), "").replace(',', '.')
        val value = text.toBigDecimalOrNull() ?: return null
        return if (value.signum() > 0 && value.scale() <= 2) text else null
    }

    private fun pay() {
        val amount = enteredAmount() ?: return
        val payMethods = args.payMethods
        val type = payMethods.paymentType
        val form = FormBody.Builder()
            .add("abonent_id", payMethods.abonentId)
            .add("amount", amount)
            .add("return_to", payMethods.returnTo)
            .apply { (type as? PaymentType.GooglePay)?.token?.let { add("token", it) } }
            .build()
        viewModel.postPaymentData(paymentUrl(type), form)
    }

    /**
     * The card, SBP and SberPay types come from the method dialog without a url: each is paid at
     * its own path of the payments API, the way Google Pay's default names one.
     */
    private fun paymentUrl(type: PaymentType): String = type.url.ifEmpty {
        when (type) {
            is PaymentType.SBP -> "payments-sbp-mobile/"
            is PaymentType.SberPay -> "payments-sberpay-mobile/"
            else -> "payments-mobile/"
        }
    }

    private fun showFee(fee: SubscriberFee?) {
        val agreementFee = fee.getFee(args.payMethods.abonentId)
        feeAdapter.items(
            if (agreementFee.isEmpty()) emptyList()
            else listOf(Pay(agreementFee, getString(R.string.payment_subscription_fee, agreementFee)))
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.subscriptionFee.observe(viewLifecycleOwner, ::showFee)
        viewModel.requestPayment.observe(viewLifecycleOwner) { url ->
            findNavController().navigateSafe(
                PayFragmentDirections.actionPayFragmentToWebViewFragment(url, true)
            )
        }
        // SberPay answers with an invoice of its own; without one the payment was not created.
        viewModel.sberData.observe(viewLifecycleOwner) { (invoiceId, _) ->
            if (invoiceId.isEmpty()) {
                requireContext().alert(
                    getString(R.string.error),
                    getString(R.string.payment_request_fail)
                )
            }
        }
    }

    override fun doOnError(message: String) {
        super.doOnError(message)
        binding.amountInputLayout.error = message
    }
}
