/*
 * Wraps a Kotlin function as a lifecycle Observer whose equals and hashCode follow the wrapped
 * function, so two wrappers around the same function object compare equal.
 */
package com.sydato.android.feed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PostDetailObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun equals(obj: Any?): Boolean {
        // Only another object that is both an Observer and a FunctionAdapter can be equal;
        // anything else is unequal even if it wraps the same function.
        if (obj is Observer<*> && obj is FunctionAdapter) {
            return getFunctionDelegate() == (obj as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
