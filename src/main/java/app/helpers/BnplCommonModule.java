/*
 * Dagger module with no provider methods, so including it contributes no bindings.
 */
package app.helpers;

@dagger.Module
public final class BnplCommonModule {
}
