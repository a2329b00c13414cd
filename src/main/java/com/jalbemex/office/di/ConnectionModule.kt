/*
 * Registers the HTTP stack with Koin: a SessionInterceptor built from the DataStore is added to
 * the OkHttpClient, and Retrofit uses that client. Koin resolves these singletons by type when
 * they are first requested, so their order in the module does not matter, and each one is created
 * only once.
 */
package com.jalbemex.office.di

import com.jalbemex.office.data.interceptors.SessionInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val connectionModule = module {

    single {
        SessionInterceptor(dataStore = get())
    }

    single {
        provideRetrofit(okHttpClient = get())
    }

    single {
        provideOkhttpClient(interceptor = get())
    }
}

private fun provideOkhttpClient(
    interceptor: SessionInterceptor
): OkHttpClient = OkHttpClient.Builder().run {
    // A connection that takes longer than 25 seconds, or a read that takes longer than 30 seconds,
    // fails the call with an IOException.
    connectTimeout(25, TimeUnit.SECONDS)
    readTimeout(30, TimeUnit.SECONDS)
    addInterceptor(interceptor)
    followRedirects(true)
    build()
}

private fun provideRetrofit(
    okHttpClient: OkHttpClient
): Retrofit = Retrofit.Builder()
    .baseUrl("https://lk2.service.example/api/")
    .addConverterFactory(GsonConverterFactory.create())
    .client(okHttpClient)
    .build()
