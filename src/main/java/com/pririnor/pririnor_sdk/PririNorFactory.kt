/*
 * Wires the SDK together: create builds one HTTP-backed API service, a socket service, a
 * database-backed message repository and a client repository from the same Settings, then hands
 * them with stored preferences to PririNor, while flushAll separately wipes preferences and cached
 * messages. The JvmName annotation makes Java callers reach these functions through a PririNorKt
 * class.
 */
@file:JvmName("PririNorKt")

package com.pririnor.pririnor_sdk

import android.content.Context

import com.pririnor.pririnor_sdk.datasource.cache.multiplatform_settings.PreferenceManagerImpl
import com.pririnor.pririnor_sdk.datasource.network.HttpClient
import com.pririnor.pririnor_sdk.datasource.network.WebSocket
import com.pririnor.pririnor_sdk.datasource.services.ApiServiceImpl
import com.pririnor.pririnor_sdk.datasource.services.SocketAdapterImpl
import com.pririnor.pririnor_sdk.datasource.utils.database
import com.pririnor.pririnor_sdk.datasource.utils.MultiplatformSettingsWrapper
import com.pririnor.pririnor_sdk.repositories.ClientRepositoryIml
import com.pririnor.pririnor_sdk.repositories.MessageRepositoryImpl
import com.pririnor.pririnor_sdk.services.SocketServiceImpl

import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier

/**
 * Builds an IPririNor from settings. Each call creates its own API, socket, database and
 * repository instances.
 */
fun PririNor.Companion.create(
    settings: Settings,
    context: Context,
): IPririNor {
    // One API service instance is shared by both repositories built below.
    val apiService = ApiServiceImpl(HttpClient(settings), settings)

    // withLog is nullable, so only an explicit true installs the debug logger.
    if (settings.withLog == true) {
        Napier.base(DebugAntilog())
    }

    val preference = PreferenceManagerImpl(MultiplatformSettingsWrapper(context).createSettings())
    // Socket layers nest from the inside out: raw WebSocket, then adapter, then service, each
    // given the settings.
    val socketService = SocketServiceImpl(SocketAdapterImpl(WebSocket(settings)), settings)
    val messageRepository = MessageRepositoryImpl(
        settings,
        database(settings), apiService
    )
    val clientRepository = ClientRepositoryIml(settings, apiService)

    // Arguments are positional, so their order must follow the PririNor constructor.
    return PririNor(
        preference,
        socketService,
        messageRepository,
        clientRepository,
        settings
    )
}


/**
 * Clears stored preferences and cached messages without needing a PririNor instance. The realm
 * opened here is closed after flushing.
 */
suspend fun PririNor.Companion.flushAll(context: Context) {
    val preference = PreferenceManagerImpl(MultiplatformSettingsWrapper(context).createSettings())
    val realm = database()
    preference.clearPreferences()
    MessageRepositoryImpl.flushMessage(realm)
    realm.close()
}
