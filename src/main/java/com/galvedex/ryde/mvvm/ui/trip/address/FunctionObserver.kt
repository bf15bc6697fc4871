package com.galvedex.ryde.mvvm.ui.trip.address

import androidx.lifecycle.Observer

/**
 * A simple Observer wrapper that accepts a lambda function
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equality and hash follow the wrapped lambda, so two wrappers of one lambda compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
