// Stand-in for the SPay payment SDK (not served by any registry): the stage the app runs against.
package spay.sdk.api

enum class SPayStage {
    Prod
}
