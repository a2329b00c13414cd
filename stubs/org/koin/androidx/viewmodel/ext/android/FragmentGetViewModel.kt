// Shim for Koin 3.0.1 (the served koin-android): the Fragment.getViewModel overloads that take a
// ViewModelOwner came with later Koin versions. Both hand on to Koin 3.0.1's own
// Koin.getViewModel(qualifier, state, owner, clazz, parameters).
package org.koin.androidx.viewmodel.ext.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

fun <T : ViewModel> Fragment.getViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> DefinitionParameters)?
): T = getKoin().getViewModel(qualifier, state, owner, clazz, parameters)

inline fun <reified T : ViewModel> Fragment.getViewModel(
    qualifier: Qualifier? = null,
    noinline state: (() -> Bundle)? = null,
    noinline owner: () -> ViewModelOwner,
    noinline parameters: (() -> DefinitionParameters)? = null
): T = getViewModel(qualifier, state, owner, T::class, parameters)
