/*
 * Dagger factory that builds a CheckoutController from seven providers: repository source, data
 * contract, reducer, storage, analytics sink, request executor and queue source. Each get()
 * fetches all seven values in field order and passes them to a fresh CheckoutController, caching
 * nothing between calls. A provider that throws stops the build before construction.
 */
package app.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutControllerFactory implements Factory {

    public final Provider<RepoSource> repoSourceProvider;

    public final Provider<DataContract> dataContractProvider;

    public final Provider<SdkReducer> sdkReducerProvider;

    public final Provider<SdkStorage> sdkStorageProvider;

    public final Provider<AnalyticsSink> analyticsSinkProvider;

    public final Provider<RequestExecutor> requestExecutorProvider;

    public final Provider<QueueSource> queueSourceProvider;

    /**
     * Only the first parameter has a concrete type, RepoSourceProvider. The other six are raw
     * Providers stored unchecked into typed fields, so a provider of the wrong type fails with
     * ClassCastException at get(), not here.
     */
    public CheckoutControllerFactory(RepoSourceProvider repoSourceProvider, Provider dataContractProvider, Provider sdkReducerProvider, Provider sdkStorageProvider, Provider analyticsSinkProvider, Provider requestExecutorProvider, Provider queueSourceProvider) {
        this.repoSourceProvider = repoSourceProvider;
        this.dataContractProvider = dataContractProvider;
        this.sdkReducerProvider = sdkReducerProvider;
        this.sdkStorageProvider = sdkStorageProvider;
        this.analyticsSinkProvider = analyticsSinkProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.queueSourceProvider = queueSourceProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        RepoSource repoSource = this.repoSourceProvider.get();
        DataContract dataContract = this.dataContractProvider.get();
        SdkReducer sdkReducer = this.sdkReducerProvider.get();
        SdkStorage sdkStorage = this.sdkStorageProvider.get();
        AnalyticsSink analyticsSink = this.analyticsSinkProvider.get();
        RequestExecutor requestExecutor = this.requestExecutorProvider.get();
        QueueSource queueSource = this.queueSourceProvider.get();
        // Argument order matches the field order and must follow CheckoutController's constructor.
        return new CheckoutController(repoSource, dataContract, sdkReducer, sdkStorage, analyticsSink, requestExecutor, queueSource);
    }
}
