/*
 * Dagger factory that builds an ItemRepo from seven providers: repository source, data contract,
 * reducer, storage, item source, event queue and mapper source. Each get() fetches all seven
 * values in field order and passes them to a fresh ItemRepo, caching nothing. Any provider
 * exception aborts the build before construction.
 */
package app.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemRepoFactory implements Factory {

    public final Provider<RepoSource> repoSourceProvider;

    public final Provider<DataContract> dataContractProvider;

    public final Provider<SdkReducer> sdkReducerProvider;

    public final Provider<SdkStorage> sdkStorageProvider;

    public final Provider<ItemSource> itemSourceProvider;

    public final Provider<EventQueue> eventQueueProvider;

    public final Provider<MapperSource> mapperSourceProvider;

    /**
     * Only repoSourceProvider has a concrete type. The other six are raw Providers stored
     * unchecked, so a wrongly typed provider fails with ClassCastException inside get().
     */
    public ItemRepoFactory(RepoSourceProvider repoSourceProvider, Provider dataContractProvider, Provider sdkReducerProvider, Provider sdkStorageProvider, Provider itemSourceProvider, Provider eventQueueProvider, Provider mapperSourceProvider) {
        this.repoSourceProvider = repoSourceProvider;
        this.dataContractProvider = dataContractProvider;
        this.sdkReducerProvider = sdkReducerProvider;
        this.sdkStorageProvider = sdkStorageProvider;
        this.itemSourceProvider = itemSourceProvider;
        this.eventQueueProvider = eventQueueProvider;
        this.mapperSourceProvider = mapperSourceProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        RepoSource repoSource = this.repoSourceProvider.get();
        DataContract dataContract = this.dataContractProvider.get();
        SdkReducer sdkReducer = this.sdkReducerProvider.get();
        SdkStorage sdkStorage = this.sdkStorageProvider.get();
        ItemSource itemSource = this.itemSourceProvider.get();
        EventQueue eventQueue = this.eventQueueProvider.get();
        MapperSource mapperSource = this.mapperSourceProvider.get();
        // The argument order follows the fields and must match ItemRepo's constructor.
        return new ItemRepo(repoSource, dataContract, sdkReducer, sdkStorage, itemSource, eventQueue, mapperSource);
    }
}
