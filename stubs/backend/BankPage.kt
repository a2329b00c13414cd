/*
 * Stand-in for the bank's payment page (https://pay.bank.example/pay/<order>/), where the company's payments API
 * (payments-mobile/, payments-sbp-mobile/) sends the payer and the app opens it in its web view. It is no bank and
 * takes no payment: it keeps the orders that the REST stand-in (Backend.kt) places and serves each as a plain HTML
 * page that names the amount, the contract and the method. Backend's server answers it for the host name that
 * stubs/backend/hosts points here.
 */
package backend

import com.sun.net.httpserver.HttpExchange
import java.util.UUID

class BankPage(private val log: MutableList<String>) {

    class Order(val id: String, val contract: String, val amount: String, val method: String)

    val orders = LinkedHashMap<String, Order>()

    /** Places an order for [amount] on [contract] and gives the address of its page. */
    @Synchronized
    fun place(contract: String, amount: String, method: String): String {
        val order = Order(UUID.randomUUID().toString().replace("-", ""), contract, amount, method)
        orders[order.id] = order
        return "https://$HOST/pay/${order.id}/"
    }

    fun answer(exchange: HttpExchange) {
        val host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
        val path = exchange.requestURI.rawPath
        val order = synchronized(this) { orders[path.split('/').getOrNull(2)] }
            ?.takeIf { host == HOST && exchange.requestMethod == "GET" }
        val html = if (order == null) "<html><body><p>Not found.</p></body></html>" else """
            <html><head><title>Payment</title></head><body>
            <h1>Payment of ${order.amount} RUB</h1>
            <p>Contract ${order.contract}</p>
            <p>Method: ${order.method}</p>
            </body></html>
        """.trimIndent()
        val code = if (order == null) 404 else 200
        log += "${exchange.requestMethod} $host$path $code"
        val bytes = html.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val HOST = "pay.bank.example"
    }
}
