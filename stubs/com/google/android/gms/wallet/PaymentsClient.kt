// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet), which no registry
// serves. It is a billing service, so it is not rebuilt: it answers that Google Pay is not ready and
// that no payment was made, unless a test's own call to WalletStandIn sets an answer.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * What the stand-in answers. Only tests set these.
 */
object WalletStandIn {
    var readyToPay: Boolean = false
    var paymentDataJson: String? = null
}

class PaymentsClient internal constructor() {
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(WalletStandIn.readyToPay)
}

class IsReadyToPayRequest private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String): IsReadyToPayRequest = IsReadyToPayRequest(json)
    }
}

class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        /**
         * No payment data comes back from the stand-in unless a test set it.
         */
        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = WalletStandIn.paymentDataJson?.let { PaymentData(it) }
    }
}

object AutoResolveHelper {
    const val RESULT_ERROR = 1
}

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}

object Wallet {
    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            fun setEnvironment(environment: Int) = apply { this.environment = environment }
            fun build() = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions): PaymentsClient = PaymentsClient()
}
