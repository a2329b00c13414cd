package com.jalbemex.office.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each entry hands the Koin scope (this) and the definition parameters (it) to one definition
 * object. Bindings are resolved only when a view model is requested, so a missing one fails then,
 * not when the module loads.
 */
val viewModuleModule: Module = module {
    viewModel { LoginViewModelDefinition(this, it) }
    viewModel { EnterPasswordViewModelDefinition(this, it) }
    viewModel { SupportViewModelDefinition(this, it) }
    viewModel { SettingsViewModelDefinition(this, it) }
    viewModel { SecurityInterfaceViewModeDefinition(this, it) }
    viewModel { AddContractViewModelDefinition(this, it) }
    viewModel { MainActivityViewModelDefinition(this, it) }
    // The first parameter passed by the caller is forwarded to the view model
    viewModel { params -> EnterPhoneViewModelDefinition(this, params) }
    viewModel { EnterSmsCodeViewModelDefinition(this, it) }
    viewModel { ChangePasswordViewModelDefinition(this, it) }
    viewModel { StopControlViewModelDefinition(this, it) }
    viewModel { PaymentMethodViewModelDefinition(this, it) }
    viewModel { PayViewModelDefinition(this, it) }
    viewModel { PaymentHistoryViewModelDefinition(this, it) }
    viewModel { StopInfoViewModelDefinition(this, it) }
}
