package com.jalbemex.office.di

import com.jalbemex.office.data.interactor.CameraSettingsInteractorImpl
import com.jalbemex.office.data.interactor.SessionInteractorImpl
import com.jalbemex.office.domain.interactor.CameraSettingsInteractor
import com.jalbemex.office.domain.interactor.SessionInteractor
import org.koin.dsl.module

val interactorModule = module {
    single<SessionInteractor> {
        SessionInteractorImpl(repository = get(), pushRepository = get())
    }
    single<CameraSettingsInteractor> {
        CameraSettingsInteractorImpl(repository = get())
    }
}
