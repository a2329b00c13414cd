package com.zentarix.sdk.network.service.annotation

import java.lang.reflect.Method

import okhttp3.Request

import retrofit2.Invocation

// Interceptors tag api
val okhttp3.Request.authorizationMethod: AuthorizationMethod
    get() {
        // Requests not created by Retrofit carry no Invocation tag, so they get NONE.
        val method = tag(Invocation::class.java)?.method() ?: return AuthorizationMethod.NONE
        // NoAuth is checked first, so a method annotated with both NoAuth and
        // AuthorizedStaticContent gets NONE.
        return when {
            // server doesn't need auth / special request like login
            method.isAnnotatedBy<NoAuth>() -> AuthorizationMethod.NONE
            // server will give us static content even with access token in header
            method.isAnnotatedBy<AuthorizedStaticContent>() -> AuthorizationMethod.AUTHORIZATION_HEADER
            else -> AuthorizationMethod.QUERY_TOKEN
        }
    }

inline fun <reified T : Annotation> Request.isAnnotatedBy(): Boolean {
    return tag(Invocation::class.java)?.method()?.isAnnotatedBy<T>() ?: false
}

inline fun <reified T : Annotation> Method.isAnnotatedBy() = isAnnotationPresent(T::class.java)

/**
 * An untagged request counts as needing auth here, even though authorizationMethod gives NONE for
 * it.
 */
fun Request.isAuthRequired(): Boolean = tag(Invocation::class.java)?.method()
    ?.isAnnotatedBy<NoAuth>() != true

fun Request.isSigningRequired(): Boolean =
    tag(Invocation::class.java)?.method()?.isAnnotatedBy<ZentarixSignedRequest>() == true
