/*
 * Registers a Koin module that turns a Retrofit instance, resolved from the container, into typed
 * service proxies, one per API interface, each held as a singleton. A Retrofit definition must be
 * available from another loaded module, or each get() here fails when the definition is first
 * resolved. Each proxy is built on first request and then reused.
 */
package com.jalbemex.office.di

import com.jalbemex.office.data.api.AddContractApi
import com.jalbemex.office.data.api.Api
import com.jalbemex.office.data.api.CameraApi
import com.jalbemex.office.data.api.ChatApi
import com.jalbemex.office.data.api.DownloadFileApi
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.api.MoreApi
import com.jalbemex.office.data.api.PaymentApi
import com.jalbemex.office.data.api.PushApi
import com.jalbemex.office.data.api.SessionApi
import com.jalbemex.office.data.api.StoriesApi
import com.jalbemex.office.data.api.SupportApi
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin keys each single by its return type, so these twelve entries register twelve distinct
 * interfaces; a second entry for the same type would clash.
 */
val apiModule = module {
    single { provideApi(get()) }
    single { provideMainApi(get()) }
    single { provideAddContractApi(get()) }
    single { provideChatApi(get()) }
    // Despite the provider's name, this binding is injected as PaymentApi.
    single { provideContractApi(get()) }
    single { provideMoreApi(get()) }
    single { provideSupportApi(get()) }
    single { provideCameraApi(get()) }
    single { provideStoriesApi(get()) }
    single { providePushApi(get()) }
    single { provideDownloadFileApi(get()) }
    single { provideSessionApi(get()) }
}

/**
 * Only this provider declares its return type; the rest take the interface type inferred from
 * create.
 */
private fun provideApi(retrofit: Retrofit): Api = retrofit.create(Api::class.java)
private fun provideAddContractApi(retrofit: Retrofit) = retrofit.create(AddContractApi::class.java)
private fun provideMainApi(retrofit: Retrofit) = retrofit.create(MainApi::class.java)
private fun provideChatApi(retrofit: Retrofit) = retrofit.create(ChatApi::class.java)
/**
 * Retrofit's create builds a dynamic proxy and throws if given a class that is not an interface.
 */
private fun provideContractApi(retrofit: Retrofit) = retrofit.create(PaymentApi::class.java)
private fun provideMoreApi(retrofit: Retrofit) = retrofit.create(MoreApi::class.java)
private fun provideSupportApi(retrofit: Retrofit) = retrofit.create(SupportApi::class.java)
private fun provideCameraApi(retrofit: Retrofit) = retrofit.create(CameraApi::class.java)
private fun provideStoriesApi(retrofit: Retrofit) = retrofit.create(StoriesApi::class.java)
private fun providePushApi(retrofit: Retrofit) = retrofit.create(PushApi::class.java)
private fun provideDownloadFileApi(retrofit: Retrofit) = retrofit.create(DownloadFileApi::class.java)
private fun provideSessionApi(retrofit: Retrofit) = retrofit.create(SessionApi::class.java)
