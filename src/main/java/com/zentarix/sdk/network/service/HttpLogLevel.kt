package com.zentarix.sdk.network.service

/**
 * How much of each HTTP exchange the SDK logs; mirrors HttpLoggingInterceptor.Level.
 */
enum class HttpLogLevel { NONE, BASIC, HEADERS, BODY }
