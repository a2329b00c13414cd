// Stand-in for the SPay payment SDK's entry point (spay.sdk), which no registry serves.
// It keeps only what the app calls. It talks to no bank and no server: nothing it starts is ever
// paid, and its config stays null (no remote config is fetched) unless a test sets one.
package spay.sdk

import android.content.Context
import spay.sdk.api.SPayHelperConfig
import spay.sdk.api.SPayStage

class SPaySdkApp private constructor() {

    /** The SDK's remote config; null until one is set, as the stand-in fetches none. */
    var config: Config? = null

    class Config(val images: Images?)

    class Images(val logoIcon: String?)

    /**
     * Accepts the app's settings and starts nothing: there is no bank app or payment server
     * behind the stand-in, so no token is ever issued.
     */
    fun initialize(
        context: Context,
        scanQrForPaymentEnable: Boolean,
        stage: SPayStage,
        helperConfig: SPayHelperConfig
    ) {
        // Nothing to start: the stand-in has no bank app or server to reach.
    }

    companion object {
        @get:JvmName("instance")
        val instance: SPaySdkApp = SPaySdkApp()

        fun getInstance(): SPaySdkApp = instance
    }
}
