package app.helpers

import androidx.lifecycle.ViewModel

/**
 * Base of the checkout SDK's view models: they send metrics through metricUtil.
 */
abstract class BaseViewModel(
    protected val metricUtil: MetricUtil,
    sPayDataContract: SPayDataContract,
    clearSdkUtil: ClearSdkUtil,
    sPaySdkReducer: SPaySdkReducer
) : ViewModel()
