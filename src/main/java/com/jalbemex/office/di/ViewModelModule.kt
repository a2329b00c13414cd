package com.jalbemex.office.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every screen's view model, registered by ViewModelModuleInit: each entry hands the Koin scope
 * and the definition parameters to one definition object. Bindings are resolved only when a view
 * model is requested, so a missing one fails then, not when the module loads.
 */
val viewModuleModule: Module = module(moduleDeclaration = ViewModelModuleInit)
