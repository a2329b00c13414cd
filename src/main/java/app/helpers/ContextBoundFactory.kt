/*
 * Dagger factory whose every get call wraps the current Context from contextProvider in a new
 * ContextHolder.
 */
package app.helpers

import android.content.Context

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class ContextBoundFactory(
    val module: BnplCommonModule,
    contextProvider: Factory<Context>
) :
    Factory<ContextHolder> {
    val contextProvider: Provider<Context> = contextProvider

    /**
     * Each call builds a new ContextHolder, so callers never share one holder instance.
     */
    override fun get(): ContextHolder =
        Preconditions.checkNotNullFromProvides(ContextHolder(contextProvider.get()))
}
