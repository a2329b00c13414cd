package com.jalbemex.office.data

import android.os.Looper
import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.interceptors.SessionInterceptor
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.utils.errors.ErrorState
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app as Robolectric starts it (App and its Koin modules), with the app's Retrofit set up as
 * ConnectionModule does it (SessionInterceptor, Gson) but with its base URL set to a local
 * MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ApiTestBase {

    protected val server = MockWebServer()
    protected lateinit var dataStore: DataStore
    protected lateinit var retrofit: Retrofit

    @Before
    fun startServer() {
        server.start()
        dataStore = GlobalContext.get().get()
        runBlocking { dataStore.deleteResult(stringPreferencesKey("TOKEN")) }
        retrofit = Retrofit.Builder()
            .baseUrl(server.url("/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(SessionInterceptor(dataStore)).build())
            .build()
    }

    @After
    fun stopServer() {
        server.shutdown()
        stopKoin()
    }

    /** The last error the repositories handed to ApiExceptionHandler. */
    protected fun lastError(): ErrorState? {
        shadowOf(Looper.getMainLooper()).idle()
        return ApiExceptionHandler.apiException.value
    }
}
