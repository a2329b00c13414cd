/*
 * Builds Navigation-component actions leading away from the payment screen. Each private data
 * class pairs one action resource id with the arguments that action carries, and the companion
 * factories are the only way to create them. The navigation controller reads actionId and
 * arguments from the returned NavDirections.
 */
package com.jalbemex.office.ui.fragments.payment

import android.os.Bundle

import androidx.navigation.NavDirections

import com.jalbemex.office.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class PaymentFragmentDirections private constructor() {
  private data class ActionPaymentFragmentToPaymentMethodDialog(
    val agreementNumber: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentFragment_to_paymentMethodDialog

    /**
     * A fresh Bundle is built on every read, and agreementNumber is always put, so the key exists
     * even when the value is empty.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("agreementNumber", this.agreementNumber)
        return result
      }
  }

  private data class ActionPaymentFragmentToAddContractFragment(
    val isLogIn: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentFragment_to_addContractFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isLogIn", this.isLogIn)
        return result
      }
  }

  private data class ActionPaymentFragmentToPaymentHistoryFragment(
    val id: Int = 0,
    val contractNumber: String = "\"\""
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentFragment_to_paymentHistoryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("id", this.id)
        result.putString("contractNumber", this.contractNumber)
        return result
      }
  }

  private data class ActionPaymentFragmentToSpinnerDatePickerDialog(
    val startDate: String = "",
    val contractNumber: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentFragment_to_spinnerDatePickerDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("startDate", this.startDate)
        result.putInt("contractNumber", this.contractNumber)
        return result
      }
  }

  private data class ActionPaymentFragmentToRequisitesFragment(
    val contractId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentFragment_to_requisitesFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("contractId", this.contractId)
        return result
      }
  }

  /**
   * Each factory returns its private data class typed as NavDirections, so callers never name it,
   * and calls with equal arguments give equal objects.
   */
  companion object {
    fun actionPaymentFragmentToPaymentMethodDialog(agreementNumber: String = ""): NavDirections =
        ActionPaymentFragmentToPaymentMethodDialog(agreementNumber)

    fun actionPaymentFragmentToAddContractFragment(isLogIn: Boolean): NavDirections =
        ActionPaymentFragmentToAddContractFragment(isLogIn)

    fun actionPaymentFragmentToPaymentHistoryFragment(id: Int = 0, contractNumber: String = "\"\""):
        NavDirections = ActionPaymentFragmentToPaymentHistoryFragment(id, contractNumber)

    fun actionPaymentFragmentToSpinnerDatePickerDialog(startDate: String = "", contractNumber: Int =
        0): NavDirections = ActionPaymentFragmentToSpinnerDatePickerDialog(startDate, contractNumber)

    fun actionPaymentFragmentToRequisitesFragment(contractId: String): NavDirections =
        ActionPaymentFragmentToRequisitesFragment(contractId)
  }
}
