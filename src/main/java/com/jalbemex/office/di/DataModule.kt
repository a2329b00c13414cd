package com.jalbemex.office.di

import com.jalbemex.office.R
import com.jalbemex.office.data.repositories.SupportChatRepositoryImpl
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.repositories.SupportChatRepository
import com.jalbemex.office.utils.Downloader
import com.jalbemex.office.utils.ZentarixSdk
import com.jalbemex.office.utils.crypto.KeyStoreHelper
import com.pririnor.pririnor_sdk.IPririNor
import com.pririnor.pririnor_sdk.PririNor
import com.pririnor.pririnor_sdk.Settings
import com.pririnor.pririnor_sdk.create
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Local storage, the keystore, the camera and chat SDK clients and the system downloader, one of
 * each for the whole app.
 */
val dataModule = module {
    single { DataStore(androidContext()) }
    single { KeyStoreHelper(androidContext()) }
    single { ZentarixSdk(androidContext(), get()) }
    single { Downloader(androidContext()) }
    single<IPririNor> {
        PririNor.create(
            // Support chat service: the REST host, its websocket and the chat widget token (res/values/chat_service.xml).
            with(androidContext()) {
                Settings(authToken = getString(R.string.chat_widget_token), baseUrl = getString(R.string.chat_base_url),
                    socketUrl = getString(R.string.chat_socket_url))
            },
            androidContext()
        )
    }
    single<SupportChatRepository> {
        SupportChatRepositoryImpl(moreRepository = get(), pririnor = get(), dataStore = get())
    }
}
