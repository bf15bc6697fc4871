/*
 * Wraps a plain function as a lifecycle Observer that forwards each value it receives to that
 * function.
 */
package com.galvedex.ryde.mvvm.ui.trip.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class TripDetailObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function


    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equality and hash code follow the wrapped function, so two adapters around the same function
     * are treated as the same observer.
     */
    override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
