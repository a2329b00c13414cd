// Stand-in for the SPay payment SDK (not served by any registry): the error that
// PaymentTokenResult.Error carries when no payment token is had.
package spay.sdk.api

data class MerchantError(val description: String)
