/*
 * Dagger factory that wraps a fetched MenuDataSource in a new MenuSource on every get(), keeping
 * nothing between calls.
 */
package app.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuSourceFactory implements Factory {

    public final Provider<MenuDataSource> menuDataSourceProvider;

    public MenuSourceFactory(Provider<MenuDataSource> menuDataSourceProvider) {
        this.menuDataSourceProvider = menuDataSourceProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        MenuDataSource menuDataSource = this.menuDataSourceProvider.get();
        return new MenuSource(menuDataSource);
    }
}
