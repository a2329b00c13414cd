/*
 * Payment state held in memory, starting with neither outcome nor card; callers may replace it.
 */
package app.helpers

class StorageImpl : SdkStorage {
    override var paymentState = PaymentState()
}
