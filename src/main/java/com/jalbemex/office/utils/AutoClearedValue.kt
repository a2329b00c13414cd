/*
 * Lets a fragment keep a view-bound object in a delegated property. When the fragment is created,
 * the delegate starts watching the fragment's view lifecycle owners. It adds a destroy observer to
 * each new view lifecycle, and that observer nulls the stored value.
 */
package com.jalbemex.office.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a value bound to the fragment's view: it is dropped when the view is destroyed, and reading
 * it while unset throws IllegalStateException.
 */
class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // viewLifecycleOwnerLiveData also emits null when the view goes away; only
                // non-null owners get an observer, one for each view created.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            value = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read while the view of ${fragment.javaClass.simpleName} is not there")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}

/**
 * The fragment defaults to the receiver, so `by autoCleared()` inside a fragment binds to that
 * fragment.
 */
fun <T : Any> Fragment.autoCleared(fragment: Fragment = this) = AutoClearedValue<T>(fragment)
