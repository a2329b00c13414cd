/*
 * Dagger factory that builds a HelpersViewModel from six providers: event sink, data contract,
 * clear utility, reducer, storage and helper manager. Each get() fetches all six values in field
 * order and creates a new HelpersViewModel, caching nothing. Sharing of dependencies depends on
 * how each provider is bound.
 */
package app.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSessionFactory implements Factory {

    public final Provider<EventSink> eventSinkProvider;

    public final Provider<DataContract> dataContractProvider;

    public final Provider<ClearSdkUtil> clearSdkUtilProvider;

    public final Provider<SdkReducer> sdkReducerProvider;

    public final Provider<SdkStorage> sdkStorageProvider;

    public final Provider<HelperManager> helperManagerProvider;

    public PaymentSessionFactory(Provider<EventSink> eventSinkProvider, Provider<DataContract> dataContractProvider, Provider<ClearSdkUtil> clearSdkUtilProvider, Provider<SdkReducer> sdkReducerProvider, Provider<SdkStorage> sdkStorageProvider, Provider<HelperManager> helperManagerProvider) {
        this.eventSinkProvider = eventSinkProvider;
        this.dataContractProvider = dataContractProvider;
        this.clearSdkUtilProvider = clearSdkUtilProvider;
        this.sdkReducerProvider = sdkReducerProvider;
        this.sdkStorageProvider = sdkStorageProvider;
        this.helperManagerProvider = helperManagerProvider;
    }

    /**
     * Every value is fetched before construction. If one provider throws, no view model is made
     * and the exception leaves get().
     */
    @Override // javax.inject.Provider
    public final Object get() {
        EventSink eventSink = this.eventSinkProvider.get();
        DataContract dataContract = this.dataContractProvider.get();
        ClearSdkUtil clearSdkUtil = this.clearSdkUtilProvider.get();
        SdkReducer sdkReducer = this.sdkReducerProvider.get();
        SdkStorage sdkStorage = this.sdkStorageProvider.get();
        HelperManager helperManager = this.helperManagerProvider.get();
        // The argument order mirrors the fields and must match HelpersViewModel's constructor.
        return new HelpersViewModel(eventSink, dataContract, clearSdkUtil, sdkReducer, sdkStorage, helperManager);
    }
}
