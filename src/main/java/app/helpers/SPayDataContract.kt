/*
 * Order screen data comes as a Flow that may emit null, and the other values come from direct
 * calls. A card's amount sits four levels down, from screen data to cards response to tool info to
 * amount, and each level may be null.
 */
package app.helpers

import kotlinx.coroutines.flow.Flow

/**
 * The merchant's and the order's data that the checkout screens and requests read.
 */
interface SPayDataContract {
    fun orderScreenData(): Flow<OrderScreenData?>
    fun orderNumber(): String?
    fun orderId(): String?
    fun netAddSource(): String?
    fun appName(): String
    fun merchantCredentials(): MerchantCredentials
}

data class MerchantCredentials(val apiKey: String, val merchantLogin: String)

data class OrderScreenData(val listOfCardsResponseBody: CardsResponse?)

data class CardsResponse(val paymentToolInfo: List<PaymentToolInfo>?)

data class PaymentToolInfo(val cardNumber: String?, val amountData: AmountData?)

data class AmountData(val amount: Double?)
