/*
 * Dagger factory that builds a RepoBinder from a repository source, data contract, token store and
 * reducer. Each get() fetches all four values in field order and makes a new RepoBinder.
 */
package app.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoBinderFactory implements Factory {

    public final Provider<RepoSource> repoSourceProvider;

    public final Provider<DataContract> dataContractProvider;

    public final Provider<TokenStore> tokenStoreProvider;

    public final Provider<SdkReducer> sdkReducerProvider;

    /**
     * Only the first parameter is concretely typed. The other three raw Providers are stored
     * unchecked, so a provider of the wrong type fails with ClassCastException in get().
     */
    public RepoBinderFactory(RepoSourceProvider repoSourceProvider, Provider dataContractProvider, Provider tokenStoreProvider, Provider sdkReducerProvider) {
        this.repoSourceProvider = repoSourceProvider;
        this.dataContractProvider = dataContractProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.sdkReducerProvider = sdkReducerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        RepoSource repoSource = this.repoSourceProvider.get();
        DataContract dataContract = this.dataContractProvider.get();
        TokenStore tokenStore = this.tokenStoreProvider.get();
        SdkReducer sdkReducer = this.sdkReducerProvider.get();
        return new RepoBinder(repoSource, dataContract, tokenStore, sdkReducer);
    }
}
