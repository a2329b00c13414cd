/*
 * Keeps one access token and a set of Retrofit services built for it, and builds further HTTP
 * services on demand. The current token and its services live together in one
 * NetworkServicesHolder inside an AtomicReference, and only updateNetworkServiceStore replaces
 * that holder. It is called solely from selfCallback, when a token call succeeds or a token is
 * assigned directly. Login, auth-code and refresh requests are serialized on the isUpdating
 * monitor and flag: the flag is set before a request is enqueued and cleared by selfCallback once
 * the request completes. Outside listeners subscribe to the same observable, and
 * runWithFreshAccessToken and the suspend helpers are built on it; ServiceBuilderImpl assembles
 * OkHttp clients, and the companion's Gson configuration feeds every converter.
 */
package com.zentarix.sdk.network.service

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zentarix.sdk.core.stringmasking.StringMapper
import com.zentarix.sdk.core.stringmasking.mapOrSelf
import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.calladapter.NetworkCallAdapterFactory
import com.zentarix.sdk.network.data.error.AuthError
import com.zentarix.sdk.network.data.error.ExceptionError
import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.network.data.v4.GranteePermissions
import com.zentarix.sdk.network.data.v4.NotificationChannels
import com.zentarix.sdk.network.data.v4.SharedEvent
import com.zentarix.sdk.network.data.v4.User
import com.zentarix.sdk.network.data.v5.ArchiveDateRangeResponseItem
import com.zentarix.sdk.network.data.v5.ArchiveRecordsList
import com.zentarix.sdk.network.data.v5.CloudInfo
import com.zentarix.sdk.network.data.v5.RecordingDayScheduleInterval
import com.zentarix.sdk.network.data.v5.RecordingSchedule
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.data.v5.auth.AccessTokenHolder
import com.zentarix.sdk.network.networkcall.CallStatusListener
import com.zentarix.sdk.network.networkcall.CallStatusObservable
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.serialization.AccessTokenDeserializer
import com.zentarix.sdk.network.serialization.AccessTokenHolderDeserializer
import com.zentarix.sdk.network.serialization.ArchiveDateRangeResponseItemDeserializer
import com.zentarix.sdk.network.serialization.ArchiveRecordListDeserializer
import com.zentarix.sdk.network.serialization.DateDeserializer
import com.zentarix.sdk.network.serialization.DateSerializer
import com.zentarix.sdk.network.serialization.DayRecordingScheduleIntervalSerializer
import com.zentarix.sdk.network.serialization.GranteePermissionsDeserializer
import com.zentarix.sdk.network.serialization.NotificationChannelsDeserializer
import com.zentarix.sdk.network.serialization.ObjectedArrayTypeAdapterFactory
import com.zentarix.sdk.network.serialization.RecordingScheduleSerializer
import com.zentarix.sdk.network.serialization.SdkResponseTypeAdapterFactory
import com.zentarix.sdk.network.serialization.SharedEventDeserializer
import com.zentarix.sdk.network.serialization.V4UserDeserializer
import com.zentarix.sdk.network.service.firebase.FirebaseService
import com.zentarix.sdk.network.service.secretkeeper.NetworkSecretStringMapper
import com.zentarix.sdk.network.service.v4.Api4Service
import com.zentarix.sdk.network.service.v5.Api5Service
import com.zentarix.sdk.network.service.v5.api.Api5AuthorizationInterceptor
import com.zentarix.sdk.network.service.v5.auth.Auth5Service
import com.zentarix.sdk.network.service.v5.external.ExternalService
import com.zentarix.sdk.network.service.v5.idam.IdamService
import com.zentarix.sdk.network.service.v5.publicaccess.PublicAccessApi5Service
import com.zentarix.sdk.network.utils.CallsTimeoutHandler
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Byte limit for each per-service disk cache: 1024 * 1024 * 4 = 4,194,304 bytes.
 */
private const val CACHE_MAX_SIZE: Long = 1024 * 1024 * 4

/**
 * accessTokenExpirationThreshold is subtracted from the token's expiresAt in milliseconds.
 * subscribersToDeriveFrom hands its token listeners over to this instance. A null
 * cacheRootDirectory makes useCache() only log a warning.
 */
class ZentarixNetworkSdk(
    accessToken: AccessToken?,
    val baseApiUrl: String,
    val streamingBaseUrl: String,
    val customerCloudsBaseUrl: String,
    val publicApi5Url: String?,
    private val authClientId: String,
    private val partnerId: String,
    private val clientVersion: String,
    private val clientInfo: ClientInfo,
    private val accessTokenExpirationThreshold: Int,
    val updateAccessTokenBeforeRequest: Boolean,
    val updateAccessTokenOnAuthError: Boolean,
    val maxRetriesAllowed: Int = 3,
    val isRequestSigningEnabled: Boolean = false,
    private val log: Logger,
    subscribersToDeriveFrom: ZentarixNetworkSdk? = null,
    enableSecretKeeper: Boolean = false,
    private val cacheRootDirectory: File? = null,
    private val logLevel: HttpLogLevel = HttpLogLevel.NONE,
    private val addStethoInterceptor: Boolean = false
) {
    // Maps secrets out of HTTP log messages when enabled
    internal val _secretKeeper = if (enableSecretKeeper) NetworkSecretStringMapper(accessToken) else null
    /**
     * Same mapper typed as StringMapper; null when enableSecretKeeper was false.
     */
    val secretKeeper: StringMapper? get() = _secretKeeper

    /**
     * Holds the login call started by requestAccessToken, so repeat calls made during an update
     * can return it. Auth-code requests, refreshes and clear() reset it to null.
     */
    private val lastTokenRequest = AtomicReference<NetworkCall<AccessToken>>()

    /**
     * Base timeout stretched by one step: 30000 ms * 1.1 = 33000 ms.
     */
    val timeout: Long = modifiedTimeout(1)

    internal val callsTimeoutHandler: CallsTimeoutHandler

    /**
     * Initializers and init blocks run in textual order, so timeout is already computed here.
     */
    init {
        callsTimeoutHandler = CallsTimeoutHandler(timeout)
    }

    // кеш для каждого retrofit'а
    private val caches: MutableMap<String, Cache> = mutableMapOf()

    // окошко попытки рефреша не позволит сделать рефрешь из любого другого потока
    private val isUpdating: AtomicBoolean = AtomicBoolean()

    /**
     * Starts from the constructor token. Readers call get() each time, so they see the holder
     * installed by the latest successful token event.
     */
    private val networkServiceStore = AtomicReference(
        NetworkServicesHolder(
            this, accessToken, authClientId, partnerId, clientVersion, clientInfo, log
        )
    )

    /**
     * Skips non-terminal statuses, so the flag stays set until the request finishes. On SUCCEEDED
     * it installs value, even a null one, which is how clearing works. On failure it keeps the old
     * holder; in both cases it releases the flag.
     */
    private val selfCallback: CallStatusListener<AccessToken> = object : CallStatusListener<AccessToken> {
        override fun onChanged(
            call: NetworkCall<AccessToken>?,
            status: CallStatusListener.CallStatus,
            value: AccessToken?,
            error: NetworkError?
        ) {
            logCall(call, "accessToken request status changed: $status")
            if (!status.isCompleted) return
            synchronized(isUpdating) {
                when (status) {
                    CallStatusListener.CallStatus.SUCCEEDED -> {
                        updateNetworkServiceStore(value)
                        logCall(call, "accessToken updated by call: $call; value: $value")
                    }
                    else -> logCall(call, "accessToken failed to update by call: $call; error: $error")
                }
                // Releasing on failure too matters: otherwise refreshAccessToken would keep
                // returning true without ever enqueuing another request.
                isUpdating.set(false)
                log.debug("refreshAccessToken selfCallback.lock=false, $call")
            }
        }
    }

    /**
     * Every token call is enqueued with innerListener, and direct assignments go through it as
     * well, so all subscribers including selfCallback receive each outcome.
     */
    private val observable = CallStatusObservable<AccessToken>(log).apply { subscribe(selfCallback) }

    val globalCallObservable = CallStatusObservable<Any>(log)

    init {
        // Only a masked marker is logged for the token id, never its value.
        log.debug("AccessTokenProvider inited, accessToken: ${accessToken?.id?.let { "***" }}, expiresInMs: ${accessToken?.expiresIn}")

        // Each listener is detached from the other instance before being attached here, so one
        // token event is not delivered by both instances.
        subscribersToDeriveFrom?.observable?.callbacks?.forEach {
            subscribersToDeriveFrom.unsubscribe(it)
            subscribe(it)
        }
    }

    private fun logCall(call: NetworkCall<*>?, t: String) {
        log.debug("${call?.request()?.url}; $t")
    }

    /**
     * Gives each service name a single Cache object, so repeated builds of one service class share
     * it. Example: a class named a.b.Api maps to the file "cache.a.b.Api" under
     * cacheRootDirectory.
     */
    private fun getOrCreateCache(serviceName: String): Cache {
        val cache = caches[serviceName]
        if (cache != null) return cache;

        val file = File(cacheRootDirectory, "cache.$serviceName")
        log.debug("Service '${serviceName}' will be cached to '${file}'")
        val newCache = Cache(file, CACHE_MAX_SIZE)
        caches[serviceName] = newCache

        return newCache
    }

    /**
     * The secret keeper learns a non-null token before the new holder becomes visible. A null
     * token leaves the mapper as it was and installs a holder with no token.
     */
    private fun updateNetworkServiceStore(accessToken: AccessToken?) {
        if (accessToken != null) {
            _secretKeeper?.onNewAccessToken(accessToken)
        }

        // пересоздаём networkServiceStore только здесь
        networkServiceStore.set(
            NetworkServicesHolder(
                this, accessToken, authClientId, partnerId, clientVersion, clientInfo, log
            )
        )
    }

    /**
     * Treated exactly like a successful call: subscribers are notified, selfCallback installs the
     * token, and the update flag is released.
     */
    fun assignAccessToken(accessToken: AccessToken) {
        observable.innerListener.onChanged(null, CallStatusListener.CallStatus.SUCCEEDED, accessToken, null)
    }

    fun subscribe(callback: CallStatusListener<AccessToken>) {
        observable.subscribe(callback)
    }

    fun unsubscribe(callback: CallStatusListener<AccessToken>) {
        observable.unsubscribe(callback)
    }

    /**
     * setAccessToken(null) passes through selfCallback as a null success, which empties the holder
     * and releases the flag. Dropping lastTokenRequest makes the next login start a new call.
     */
    @Synchronized
    fun clear() {
        setAccessToken(null)
        lastTokenRequest.set(null)
    }

    /**
     * Unlike the other request methods, this sets the flag unconditionally, even while another
     * request is in flight. Its result reaches callers only through subscribers.
     */
    fun requestAccessTokenByCode(authCode: String, redirectUri: String) {
        synchronized(isUpdating) {
            isUpdating.set(true)
            lastTokenRequest.set(null)
            log.debug("requestAccessTokenByCode updating.lock=true FORCED for byCode")
            networkServiceStore.get().authService
                .getAccessTokenByCode(authCode, redirectUri)
                .enqueue(observable.innerListener)

            log.debug("requestAccessTokenByCode was enqueued")
        }
    }

    /**
     * Because of short-circuiting, when the flag was false compareAndSet sets it and a new login
     * starts. When the flag was already true and an earlier login call exists, that call is
     * returned, whatever credentials it used. When the flag was true but no login call is stored
     * (during a refresh, for example), a new login starts anyway and the flag stays set.
     */
    fun requestAccessToken(login: String, password: String): NetworkCall<AccessToken> {
        return synchronized(isUpdating) {
            val last = lastTokenRequest.get()
            if (!isUpdating.compareAndSet(false, true) && last != null) {
                log.debug("requestAccessToken had been ignored")
                last
            } else {
                log.debug("requestAccessToken updating.lock=true")
                networkServiceStore.get().authService
                    .getAccessToken(login, password)
                    .apply {
                        // Stored so that later calls made while the flag is set get this same call
                        // back.
                        lastTokenRequest.set(this)

                        enqueue(observable.innerListener)
                        log.debug("requestAccessToken was enqueued for login: $login")
                    }
            }
        }
    }

    /**
     * The listener is subscribed before the request starts, so a fast completion cannot be missed.
     * It accepts any terminal token event, not only this call's, so a concurrent refresh or
     * assignment also resumes it.
     */
    suspend fun requestAccessTokenAsync(login: String, password: String): AccessToken =
        suspendCancellableCoroutine { cont ->
            subscribe(object : CallStatusListener<AccessToken> {
                override fun onChanged(
                    call: NetworkCall<AccessToken>?,
                    status: CallStatusListener.CallStatus,
                    value: AccessToken?,
                    error: NetworkError?
                ) {
                    // Unsubscribing on either terminal status keeps the listener from firing again
                    // after the continuation has resumed.
                    if (status.isCompleted) {
                        unsubscribe(this)
                    }

                    when (status) {
                        CallStatusListener.CallStatus.SUCCEEDED -> {
                            if (value != null) {
                                cont.resume(value)
                            } else {
                                // Reached, for example, when clear() or setAccessToken(null) fires
                                // while the login is pending.
                                cont.resumeWithException(ExceptionError(Throwable("auth token request succeeded with null token")))
                            }
                        }
                        CallStatusListener.CallStatus.FAILED -> {
                            cont.resumeWithException(
                                error ?: ExceptionError(Throwable("auth token request fail with null error"))
                            )
                        }
                        else -> { }
                    }
                }
            })
            // This may be an earlier in-flight login call, in which case cancelling the coroutine
            // cancels that shared call.
            val call = requestAccessToken(login, password)
            cont.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * Returns false only when there is no refresh token. Returns true when a refresh was enqueued
     * now or some token request is already running, so either way the caller can wait for an
     * event.
     */
    fun refreshAccessToken(): Boolean {
        // Requesting and updating the access token are synchronized on isUpdating.
        synchronized(isUpdating) {
            val at = networkServiceStore.get().accessToken
            if (at?.refreshToken == null) {
                log.debug("refreshAccessToken had been ignored, at=${at}, refreshToken=${at?.refreshToken}")
                return false
            }
            if (!isUpdating.compareAndSet(false, true)) {
                log.debug("refreshAccessToken had been ignored, it's updating now")
                return true
            }
            log.debug("refreshAccessToken updating.lock=true")
            lastTokenRequest.set(null)

            networkServiceStore.get().authService
                .refreshAccessToken(at)
                .enqueue(observable.innerListener)

            log.debug("refreshAccessToken was enqueued for user id: ${at.ownerId}")
            return true
        }
    }

    fun hasAccessToken(): Boolean {
        return !networkServiceStore.get().accessToken?.id.isNullOrBlank()
    }

    /**
     * Returns at once if the current token id is non-blank; otherwise it waits for the next
     * terminal token event. suspendCoroutine does not react to cancellation, and any success
     * resumes it, including a null assignment.
     */
    suspend fun awaitUntilAuthIsCompleted() {
        if (hasAccessToken()) {
            return
        }

        return suspendCoroutine { cont ->
            subscribe(object : CallStatusListener<AccessToken> {
                override fun onChanged(
                    call: NetworkCall<AccessToken>?,
                    status: CallStatusListener.CallStatus,
                    value: AccessToken?,
                    error: NetworkError?
                ) {
                    if (status.isCompleted) {
                        unsubscribe(this)
                    }

                    when (status) {
                        CallStatusListener.CallStatus.SUCCEEDED -> cont.resume(Unit)
                        CallStatusListener.CallStatus.FAILED -> {
                            if (error != null) {
                                cont.resumeWithException(error)
                            } else {
                                throw IllegalStateException("auth error")
                            }
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * These getters read the holder current at call time. A service reference kept by a caller is
     * not swapped when a new token installs a new holder.
     */
    val api4Service: Api4Service
        get() = networkServiceStore.get().api4

    val api5Service: Api5Service?
        get() = networkServiceStore.get().api5

    val idamService: IdamService
        get() = networkServiceStore.get().idamService

    internal val api5AuthService: Auth5Service
        get() = networkServiceStore.get().authService

    /**
     * Creates a new instance on every call.
     */
    fun createFirebaseService(authKey: String): FirebaseService {
        return FirebaseService(this, authKey)
    }

    val publicApi5Service: PublicAccessApi5Service?
        get() = networkServiceStore.get().publicApi5Service

    val directService: ExternalService
        get() = networkServiceStore.get().externalService

    val accessToken: AccessToken? get() = networkServiceStore.get().accessToken

    /**
     * Goes through the same path as a successful call, so subscribers see SUCCEEDED even for null.
     * The second log reads the getter and so shows what was actually installed.
     */
    fun setAccessToken(value: AccessToken?) {
        log.debug("START: setAccessToken, value=$value")
        observable.innerListener.onChanged(null, CallStatusListener.CallStatus.SUCCEEDED, value, null)
        log.debug("DONE: setAccessToken, value=$accessToken")
    }

    /**
     * Calls block once, with required, whether this call started the update, and success. Without
     * the need to update, block gets false, false, true at once. With no refresh token, update()
     * falls straight through to failure, giving true, true, false. A failure from the awaited
     * request triggers update(), which tries one refresh before failure is posted. block can run
     * while the isUpdating monitor is held.
     */
    fun runWithFreshAccessToken(
        force: Boolean,
        block: (
            required: Boolean,
            updated: Boolean,
            success: Boolean
        ) -> Unit
    ) {
        // Requesting and updating the access token are synchronized on isUpdating.
        synchronized(isUpdating) {
            // Example: an expired token with no update running gives required=true and
            // updateRequired=true. The same with an update running gives true and false, and cb
            // then only waits for that request's outcome.
            val required: Boolean = isAccessTokenExpired || force
            val updateRequired: Boolean = required && !isUpdating.get()
            val cb = object : CallStatusListener<AccessToken> {
                @Volatile
                var refreshTried: Boolean = false

                @Volatile
                var refreshFailedByAuthError: Boolean = false

                fun postResult(status: CallStatusListener.CallStatus) {
                    log.debug("postResult, status = $status, refreshFailedByAuthError = $refreshFailedByAuthError")
                    unsubscribe(this)
                    val success: Boolean = status == CallStatusListener.CallStatus.SUCCEEDED
                    block(true, updateRequired, success)
                    // сейчас пользователь потеряет связь с приложением, время попрощаться
                    val noFate = status == CallStatusListener.CallStatus.FAILED && refreshFailedByAuthError
                    log.debug("noFate = $noFate")
                    if (noFate) {
                        setAccessToken(null)
                    }
                    log.debug("Update token: (4) done, ${if (success) "SUCCESS" else if (noFate) "NO_FATE" else "FAILED"}")
                }

                // The first pass tries a refresh. The second pass never sends credentials, it only
                // posts FAILED.
                fun update() {
                    log.debug("update, refreshTried = $refreshTried, refreshFailedByAuthError = $refreshFailedByAuthError")
                    when (refreshTried) {
                        false -> {
                            log.debug("Update token: refresh (1) starting...")
                            log.debug("refreshAccessToken call() - updateAccessToken()")
                            if (!refreshAccessToken()) {
                                log.debug("Update token: refresh (1) skipped, try request")
                                refreshTried = true
                                update() // пробуем раз
                            }
                        }
                        true -> {
                            log.debug("Update token: request (2) ignored (we don't keep credentials anymore)...")
                            postResult(CallStatusListener.CallStatus.FAILED) // пока отправим fail
                        }
                    }
                }

                override fun onChanged(
                    call: NetworkCall<AccessToken>?,
                    status: CallStatusListener.CallStatus,
                    value: AccessToken?,
                    error: NetworkError?,
                ) {
                    log.debug("runWithFreshAccessToken:onChanged, status = $status, refreshTried = $refreshTried")
                    when (status) {
                        CallStatusListener.CallStatus.SUCCEEDED -> {
                            log.debug("Update token succeeded")
                            postResult(status)
                        }
                        CallStatusListener.CallStatus.FAILED -> {
                            when (refreshTried) {
                                false -> {
                                    // AuthError tells a rejected refresh token apart from other
                                    // failures; only this flag later triggers clearing the token.
                                    val isAuthError = error is AuthError
                                    log.debug("Update token: refresh (1) failed, try request, $error, is AUTH error: $isAuthError")
                                    if (isAuthError) {
                                        // прочитали ошибку:
                                        refreshFailedByAuthError = true // *1, может быть фатальной, сохраним
                                    }
                                    refreshTried = true
                                    update()
                                }
                                true -> {
                                    // post failure, it's fatal if refresh cause was auth error
                                    log.debug("Update token: request (2) failed, post FAILED, $error")
                                    postResult(status) // отправим fail
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            if (required) {
                subscribe(cb)
                if (updateRequired) {
                    cb.update()
                }
            } else {
                block(false, false, true)
            }
        }
    }

    /**
     * Placeholder string returned when no token is held.
     */
    val accessTokenId: String get() = accessToken?.id ?: "unknown-access-token"

    /**
     * A missing token counts as expired. Example: expiresAt.time = 1,000,000 ms and a threshold of
     * 60,000 put the cutoff at 940,000 ms, so the token reports expired once now passes that
     * point.
     */
    val isAccessTokenExpired: Boolean get() {
        val at = accessToken ?: return true
        val now = Date()
        val exp = Date(at.expiresAt.time - accessTokenExpirationThreshold)
        return now.after(exp).also {
            log.debug(
                "EXPRD isAccessTokenExpired: " +
                        "now = $now, expiresAt = ${at.expiresAt}, safeExpiresAt=$exp, threshold=$accessTokenExpirationThreshold, result=$it")
        }
    }

    /**
     * Settings accumulate in one clientBuilder, and prepareHttpClient appends its interceptors
     * every time build or buildBinary runs.
     */
    private inner class ServiceBuilderImpl(
        private val baseUrl: String
    ) : ServiceBuilder {
        /**
         * Each log line goes through _secretKeeper.mapOrSelf before reaching the logger.
         */
        private val logInterceptor =
            HttpLoggingInterceptor({msg -> log.info(_secretKeeper.mapOrSelf(msg)) }).apply {
                level = when (logLevel) {
                    HttpLogLevel.NONE -> HttpLoggingInterceptor.Level.NONE
                    HttpLogLevel.BASIC -> HttpLoggingInterceptor.Level.BASIC
                    HttpLogLevel.HEADERS -> HttpLoggingInterceptor.Level.HEADERS
                    HttpLogLevel.BODY -> HttpLoggingInterceptor.Level.BODY
                }
            }
        private val networkCallAdapterFactory: NetworkCallAdapterFactory =
            NetworkCallAdapterFactory.create(this@ZentarixNetworkSdk, log)

        private val converterFactory: GsonConverterFactory =
            GsonConverterFactory.create(defaultGson)

        private var isCached: Boolean = false

        /**
         * Allows TLS 1.0 through 1.3 with the compatible cipher suites. Listing CLEARTEXT as well
         * lets plain http base URLs connect.
         */
        private val tlsConnectionSpec: ConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            .build()

        /**
         * Connect and read timeouts use the raw 30 s from TIMEOUT_INFO, not the stretched timeout
         * field.
         */
        private val clientBuilder: OkHttpClient.Builder = OkHttpClient()
            .newBuilder()
            .connectionSpecs(listOf(tlsConnectionSpec, ConnectionSpec.CLEARTEXT))
            .connectTimeout(TIMEOUT_INFO.first, TIMEOUT_INFO.second)
            .readTimeout(TIMEOUT_INFO.first, TIMEOUT_INFO.second)

        private var useAuthorization: Boolean = false
        /**
         * The lambda reads the sdk's accessToken getter on each request, so authorized clients
         * pick up a replaced token without being rebuilt.
         */
        private val defaultAccessTokenProvider: () -> AccessToken? = {
            accessToken
        }
        private var authorizationAttributes: AuthorizationAttributes =
            AuthorizationAttributes(
                isSigningRequired = isRequestSigningEnabled,
                accessTokenProvider = defaultAccessTokenProvider,
            )

        /**
         * A null argument keeps the default attributes but still switches authorization on.
         */
        override fun withAuthorization(authorizationAttributes: AuthorizationAttributes?): ServiceBuilder {
            useAuthorization = true
            if (authorizationAttributes != null) {
                this.authorizationAttributes = authorizationAttributes
            }

            return this
        }

        override fun interceptor(interceptor: Interceptor): ServiceBuilderImpl {
            clientBuilder.addInterceptor(interceptor)
            return this
        }

        override fun useCache(): ServiceBuilderImpl {
            isCached = true
            return this
        }

        /**
         * Retrofit tries converter factories in the order they were added, so the scalars
         * converter handles String and primitive bodies before Gson sees them.
         */
        override fun <T> build(serviceClass: Class<T>): T {
            prepareHttpClient(serviceClass)

            return createRetrofitBuilder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(converterFactory)
                .build()
                .create(serviceClass)
        }

        /**
         * No converter factories are added, so only Retrofit's built-in converters, such as those
         * for ResponseBody, apply.
         */
        override fun <T> buildBinary(serviceClass: Class<T>): T {
            prepareHttpClient(serviceClass)

            return createRetrofitBuilder()
                .build()
                .create(serviceClass)
        }

        /**
         * The client is built here, so anything added to clientBuilder afterwards is not part of
         * it.
         */
        private fun createRetrofitBuilder(): Retrofit.Builder {
            val client = clientBuilder.build()

            return Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(networkCallAdapterFactory)
        }

        /**
         * Application interceptors run in the order added. Custom ones from interceptor() come
         * first, then logging, then authorization, so the logged request lacks whatever the
         * authorization interceptor adds. The cache is keyed by serviceClass.name.
         */
        private fun <T> prepareHttpClient(serviceClass: Class<T>) {
            clientBuilder.addInterceptor(logInterceptor)

            if (addStethoInterceptor) {
                clientBuilder.addNetworkInterceptor(StethoInterceptor())
            }

            if (isCached) {
                if (cacheRootDirectory != null) {
                    clientBuilder.cache(getOrCreateCache(serviceClass.name))
                } else {
                    log.warn("Cache requested, but cacheRootDirectory is null")
                }
            }

            if (useAuthorization) {
                authorizationAttributes.run {
                    clientBuilder.addInterceptor(
                        Api5AuthorizationInterceptor(
                            isSigningRequired,
                            accessTokenProvider
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns a new builder on each call, targeting baseApiUrl unless another URL is given.
     */
    fun serviceBuilder(baseUrl: String = baseApiUrl): ServiceBuilder = this.ServiceBuilderImpl(
        baseUrl = baseUrl,
    )

    fun getCustomerClouds(): NetworkCall<List<CloudInfo>> {
        return networkServiceStore.get().customerCloudsService.getCustomerClouds()
    }

    /**
     * Options for the authorization interceptor: whether requests are signed, and a lambda that
     * supplies the token for each request.
     */
    data class AuthorizationAttributes(
        val isSigningRequired: Boolean,
        val accessTokenProvider: () -> AccessToken?
    )

    companion object {
        private val TIMEOUT_INFO: Pair<Long, TimeUnit> = 30L to TimeUnit.SECONDS
        /**
         * 30 seconds expressed in milliseconds: 30000.
         */
        private val TIMEOUT: Long = TIMEOUT_INFO.second.toMillis(TIMEOUT_INFO.first)

        @JvmStatic
        val loginPlaceholder: String = "loginPlaceholderFromExtUrl"

        /**
         * Grows the base timeout geometrically and rounds it: pow=0 gives 30000 ms, 1 gives 33000
         * ms, 2 gives 30000 * 1.21 = 36300 ms.
         */
        internal fun modifiedTimeout(pow: Int): Long {
            return (TIMEOUT * 1.1.pow(pow)).roundToLong()
        }

        /**
         * Shared by every Retrofit converter and by toJson/fromJson. Date gets separate serializer
         * and deserializer registrations, and RecordingSchedule is registered for its whole type
         * hierarchy, so subclasses use the same serializer.
         */
        val defaultGson: Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(Date::class.java, DateSerializer())
            .registerTypeAdapter(NotificationChannels::class.java, NotificationChannelsDeserializer())
            .registerTypeAdapter(SharedEvent::class.java, SharedEventDeserializer())
            .registerTypeAdapter(User::class.java, V4UserDeserializer())
            .registerTypeAdapter(GranteePermissions::class.java, GranteePermissionsDeserializer())
            .registerTypeAdapter(AccessToken::class.java, AccessTokenDeserializer())
            .registerTypeAdapter(AccessTokenHolder::class.java, AccessTokenHolderDeserializer())
            .registerTypeAdapter(ArchiveDateRangeResponseItem::class.java, ArchiveDateRangeResponseItemDeserializer())
            .registerTypeAdapter(ArchiveRecordsList::class.java, ArchiveRecordListDeserializer())
            .registerTypeHierarchyAdapter(RecordingSchedule::class.java, RecordingScheduleSerializer())
            .registerTypeAdapter(RecordingDayScheduleInterval::class.java, DayRecordingScheduleIntervalSerializer())
            .registerTypeAdapterFactory(ObjectedArrayTypeAdapterFactory())
            .registerTypeAdapterFactory(SdkResponseTypeAdapterFactory())
            .create()

        /**
         * Uses the same Gson setup as network responses, so values round-trip with the network
         * format.
         */
        @JvmStatic
        fun toJson(value: Any?): String {
            return defaultGson.toJson(value)
        }

        @JvmStatic
        fun <T> fromJson(json: String, classOfT: Class<T>): T {
            return defaultGson.fromJson(json, classOfT)
        }
    }
}
