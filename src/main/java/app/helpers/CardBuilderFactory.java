/*
 * Dagger factory that builds a CardBuilder from six injected providers. The constructor only
 * stores them. Each get() call asks every provider for a value, in field order, and passes the
 * values to a new CardBuilder. Nothing is cached here, so whether dependencies are shared between
 * builds depends on how each provider is bound.
 */
package app.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardBuilderFactory implements Factory {

    public final Provider<EventSink> eventSinkProvider;

    public final Provider<DataContract> dataContractProvider;

    public final Provider<ClearSdkUtil> clearSdkUtilProvider;

    public final Provider<SdkReducer> sdkReducerProvider;

    public final Provider<SdkStorage> sdkStorageProvider;

    public final Provider<HelperManager> helperManagerProvider;

    public CardBuilderFactory(Provider<EventSink> eventSinkProvider, Provider<DataContract> dataContractProvider, Provider<ClearSdkUtil> clearSdkUtilProvider, Provider<SdkReducer> sdkReducerProvider, Provider<SdkStorage> sdkStorageProvider, Provider<HelperManager> helperManagerProvider) {
        this.eventSinkProvider = eventSinkProvider;
        this.dataContractProvider = dataContractProvider;
        this.clearSdkUtilProvider = clearSdkUtilProvider;
        this.sdkReducerProvider = sdkReducerProvider;
        this.sdkStorageProvider = sdkStorageProvider;
        this.helperManagerProvider = helperManagerProvider;
    }

    /**
     * All six values are fetched before construction. If any provider throws, no CardBuilder is
     * made and the exception leaves get().
     */
    @Override // javax.inject.Provider
    public final Object get() {
        EventSink eventSink = this.eventSinkProvider.get();
        DataContract dataContract = this.dataContractProvider.get();
        ClearSdkUtil clearSdkUtil = this.clearSdkUtilProvider.get();
        SdkReducer sdkReducer = this.sdkReducerProvider.get();
        SdkStorage sdkStorage = this.sdkStorageProvider.get();
        HelperManager helperManager = this.helperManagerProvider.get();
        // Values are passed in field order. CardBuilder's constructor gives each position its
        // meaning, so adding or moving a dependency means changing the fields, the constructor
        // parameters and this call together.
        return new CardBuilder(eventSink, dataContract, clearSdkUtil, sdkReducer, sdkStorage, helperManager);
    }
}
