/*
 * Adapts a plain function into a LiveData Observer, passing each changed value straight through.
 */
package com.jalbemex.office.ui.fragments.main

import androidx.lifecycle.Observer

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
