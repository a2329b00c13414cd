/*
 * Parses JSON with a new Gson on each call: a failed parse gives null for a single object, or an
 * empty list with a printed stack trace for lists.
 */
package com.jalbemex.office.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> String?.toObject(): T? =
    runCatching { Gson().fromJson(this, T::class.java) }.getOrNull()

inline fun <reified T> String?.toObjectsList(): List<T> =
    this?.run {
        runCatching<List<T>> {
            Gson().fromJson(this, object : TypeToken<List<T>>() {}.type)
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(emptyList())
    } ?: listOf()
