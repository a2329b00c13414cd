package com.jalbemex.office.di

import com.jalbemex.office.utils.PushTokenManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import service.PushTokenManagerImpl

val serviceModule = module {
    single<PushTokenManager> { PushTokenManagerImpl(androidContext()) }
}
