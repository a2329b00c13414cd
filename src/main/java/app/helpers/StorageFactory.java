/*
 * Dagger factory that returns a new StorageImpl typed as SdkStorage on every get(); the
 * StorageModule is only null-checked.
 */
package app.helpers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory {

    public final StorageModule storageModule;

    public StorageFactory(StorageModule storageModule) {
        this.storageModule = storageModule;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // getClass() throws NullPointerException when the module is null.
        this.storageModule.getClass();
        return (SdkStorage) Preconditions.checkNotNullFromProvides(new StorageImpl());
    }
}
