package com.jalbemex.office.di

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

/** Support chat service: the REST host, its websocket and the chat widget token. */
private const val CHAT_BASE_URL = "https://chat.service.example/"
private const val CHAT_SOCKET_URL = "wss://chat.service.example/ws/"
private const val CHAT_WIDGET_TOKEN = ""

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
            Settings(authToken = CHAT_WIDGET_TOKEN, baseUrl = CHAT_BASE_URL, socketUrl = CHAT_SOCKET_URL),
            androidContext()
        )
    }
    single<SupportChatRepository> {
        SupportChatRepositoryImpl(moreRepository = get(), pririnor = get(), dataStore = get())
    }
}
