/*
 * Describes the reflective type List<T> for a given Kotlin class, so a deserializer such as Gson
 * can be given the list's element type at runtime.
 */
package com.zentarix.sdk.network.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass

class ListOfJson<T : Any>(wrapper: KClass<T>) : ParameterizedType {

    private val wrapped: KClass<*> = wrapper

    override fun getRawType(): Class<List<*>> = List::class.java

    override fun getOwnerType(): Nothing? = null

    override fun getActualTypeArguments(): Array<Type> = arrayOf(wrapped.java)

}
