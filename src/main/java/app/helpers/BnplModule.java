/*
 * Dagger module that only groups the network, storage, key, common and config modules and adds no
 * bindings of its own.
 */
package app.helpers;

@dagger.Module(
        includes = {
                NetworkModule.class,
                StorageModule.class,
                KeyModule.class,
                BnplCommonModule.class,
                ConfigModule.class
        }
)
public final class BnplModule {
}
