/*
 * Dagger factory that builds a RepoImpl from a repository source, data contract, reducer and
 * storage. Each get() fetches all four values and makes a new instance.
 */
package app.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoImplFactory implements Factory {

    public final Provider<RepoSource> repoSourceProvider;

    public final Provider<DataContract> dataContractProvider;

    public final Provider<SdkReducer> sdkReducerProvider;

    public final Provider<SdkStorage> sdkStorageProvider;

    public RepoImplFactory(RepoSourceProvider repoSourceProvider, Provider dataContractProvider, Provider sdkReducerProvider, Provider sdkStorageProvider) {
        this.repoSourceProvider = repoSourceProvider;
        this.dataContractProvider = dataContractProvider;
        this.sdkReducerProvider = sdkReducerProvider;
        this.sdkStorageProvider = sdkStorageProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        RepoSource repoSource = this.repoSourceProvider.get();
        DataContract dataContract = this.dataContractProvider.get();
        SdkReducer sdkReducer = this.sdkReducerProvider.get();
        SdkStorage sdkStorage = this.sdkStorageProvider.get();
        // RepoImpl takes repoSource last, unlike the field order, so the fetched values are
        // reordered in this call.
        return new RepoImpl(dataContract, sdkReducer, sdkStorage, repoSource);
    }
}
