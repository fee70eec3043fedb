package com.sydato.ui.ui

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegated property that reads its value from the view and writes it back to the view.
 */
open class ViewProperty<T, V : View>(val view: () -> V, val get: (V) -> T, val set: (V, T) -> Unit)
    : ReadWriteProperty<Any, T> {

    /**
     * No cached copy: the view is the only source of truth, and view() is resolved on every read
     * and write, so it must exist by then.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T = get(view())

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = set(view(), value)
}
