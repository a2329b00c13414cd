/*
 * Dagger factory that builds a FeatureGraph from five providers: cursor source, params source,
 * reducer, data contract and event store. Each get() fetches all five values in field order and
 * constructs a new FeatureGraph, keeping no instance between calls.
 */
package app.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureGraphFactory implements Factory {

    public final Provider<CursorSource> cursorSourceProvider;

    public final Provider<ParamsSource> paramsSourceProvider;

    public final Provider<SdkReducer> sdkReducerProvider;

    public final Provider<DataContract> dataContractProvider;

    public final Provider<EventStore> eventStoreProvider;

    public FeatureGraphFactory(Provider<CursorSource> cursorSourceProvider, Provider<ParamsSource> paramsSourceProvider, Provider<SdkReducer> sdkReducerProvider, Provider<DataContract> dataContractProvider, Provider<EventStore> eventStoreProvider) {
        this.cursorSourceProvider = cursorSourceProvider;
        this.paramsSourceProvider = paramsSourceProvider;
        this.sdkReducerProvider = sdkReducerProvider;
        this.dataContractProvider = dataContractProvider;
        this.eventStoreProvider = eventStoreProvider;
    }

    /**
     * Every value is fetched before construction. An exception from any provider propagates and no
     * graph is built.
     */
    @Override // javax.inject.Provider
    public final Object get() {
        CursorSource cursorSource = this.cursorSourceProvider.get();
        ParamsSource paramsSource = this.paramsSourceProvider.get();
        SdkReducer sdkReducer = this.sdkReducerProvider.get();
        DataContract dataContract = this.dataContractProvider.get();
        EventStore eventStore = this.eventStoreProvider.get();
        // The argument order matches the fields and must stay aligned with FeatureGraph's
        // constructor.
        return new FeatureGraph(cursorSource, paramsSource, sdkReducer, dataContract, eventStore);
    }
}
