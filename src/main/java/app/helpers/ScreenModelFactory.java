/*
 * Dagger factory that returns a new ScreenModel on every get(); the ScreenModule is only
 * null-checked.
 */
package app.helpers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModelFactory implements Factory {

    public final ScreenModule screenModule;

    public ScreenModelFactory(ScreenModule screenModule) {
        this.screenModule = screenModule;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // getClass() throws NullPointerException when the module is null.
        this.screenModule.getClass();
        return (ScreenModel) Preconditions.checkNotNullFromProvides(new ScreenModel());
    }
}
