/*
 * Binds each domain repository interface to its data-layer implementation inside a Koin module, so
 * code that asks for the interface receives the implementation. Every binding uses single, so the
 * container builds one instance on first request and returns that same object to every later
 * request. Constructor arguments come from get(), which Koin resolves from the type each parameter
 * declares. If no definition matches, the failure appears only when that binding is first resolved
 * at runtime, not at compile time.
 */
package com.jalbemex.office.di

import com.jalbemex.office.data.repositories.AddContractRepositoryImpl
import com.jalbemex.office.data.repositories.CameraRepositoryImpl
import com.jalbemex.office.data.repositories.ChatRepositoryImpl
import com.jalbemex.office.data.repositories.CounterMessageRepositoryImpl
import com.jalbemex.office.data.repositories.DownloadFileRepositoryImpl
import com.jalbemex.office.data.repositories.LoginRepositoryImpl
import com.jalbemex.office.data.repositories.MainRepositoryImpl
import com.jalbemex.office.data.repositories.MoreRepositoryImpl
import com.jalbemex.office.data.repositories.PaymentRepositoryImpl
import com.jalbemex.office.data.repositories.PushRepositoryImpl
import com.jalbemex.office.data.repositories.SessionRepositoryImpl
import com.jalbemex.office.data.repositories.StoriesRepositoryImpl
import com.jalbemex.office.data.repositories.SupportRepositoryImpl
import com.jalbemex.office.domain.repositories.AddContractRepository
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.domain.repositories.ChatRepository
import com.jalbemex.office.domain.repositories.CounterMessageRepository
import com.jalbemex.office.domain.repositories.DownloadFileRepository
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.domain.repositories.PushRepository
import com.jalbemex.office.domain.repositories.SessionRepository
import com.jalbemex.office.domain.repositories.StoriesRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import org.koin.dsl.module

/**
 * Declaration order inside this block does not matter, because get() runs only when an instance is
 * built. A repository may therefore depend on a binding declared later or in another loaded
 * module.
 */
val repositoryModule = module {

    // Login
    single<LoginRepository> {
        // Named arguments tie each get() to one constructor parameter. Reordering the
        // constructor's parameters still compiles correctly, while renaming one breaks compilation
        // here.
        LoginRepositoryImpl(
            api = get(),
            datastore = get(),
            keyStoreHelper = get(),
        )
    }

    // Main
    single<MainRepository> {
        MainRepositoryImpl(
            context = get(),
            api = get(),
            dataStore = get(),
        )
    }

    // Chat
    single<ChatRepository> {
        ChatRepositoryImpl(
            dataStore = get(),
            api = get(),
        )
    }

    // Add Contract
    single<AddContractRepository> {
        AddContractRepositoryImpl(
            api = get(),
            dataStore = get(),
        )
    }

    // Payment
    single<PaymentRepository> {
        // The two API parameters are resolved separately, each by the type its own parameter
        // declares.
        PaymentRepositoryImpl(
            paymentApi = get(),
            mainApi = get(),
            dataStore = get(),
        )
    }

    // Counter messages
    single<CounterMessageRepository> {
        CounterMessageRepositoryImpl(
            mainApi = get(),
        )
    }

    // More
    single<MoreRepository> {
        MoreRepositoryImpl(
            context = get(),
            api = get(),
            keyStoreHelper = get(),
            dataStore = get(),
        )
    }

    // Support
    single<SupportRepository> {
        SupportRepositoryImpl(
            api= get(),
            dataStore = get(),
        )
    }

    // Camera
    single<CameraRepository> {
        // This constructor takes four resolved dependencies. If any of them has no matching
        // definition, creating the repository fails the first time CameraRepository is requested.
        CameraRepositoryImpl(
            context = get(),
            cameraApi = get(),
            zentarixSdk = get(),
            dataStore = get(),
        )
    }

    // Stories
    single<StoriesRepository> {
        StoriesRepositoryImpl(
            dataStore = get(),
            api = get(),
        )
    }

    // Push
    single<PushRepository> {
        PushRepositoryImpl(
            api = get(),
            context = get(),
            pushTokenManager = get(),
        )
    }

    // DownloadFile
    single<DownloadFileRepository> {
        DownloadFileRepositoryImpl(
            downloadFileApi = get(),
        )
    }

    // Session
    single<SessionRepository> {
        // A single lives as long as the Koin container, so any state a repository keeps persists
        // until the container is stopped.
        SessionRepositoryImpl(
            api = get(),
        )
    }
}
