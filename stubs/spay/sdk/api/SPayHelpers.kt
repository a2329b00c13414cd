// Stand-in for the SPay payment SDK (not served by any registry): the helper kinds whose tag a
// banner's type names.
package spay.sdk.api

enum class SPayHelpers(val tag: String) {
    DEBIT_CARD("debit_card"),
    SBP("sbp")
}
