// Stand-in for the SPay payment SDK (not served by any registry): the helper settings the app
// passes to SPaySdkApp.initialize.
package spay.sdk.api

data class SPayHelperConfig(
    val enableSdkLog: Boolean,
    val cardWhiteList: List<String>
)
