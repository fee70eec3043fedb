package com.sydato.ui.ui

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegated property that keeps its own backing value and pushes every new value to the view.
 */
open class BackedViewProperty<T, V : View>(val view: () -> V, val set: (V, T) -> Unit, initialValue: T)
    : ReadWriteProperty<Any, T> {

    /**
     * Getter returns only this value and never reads the view, so edits made directly on the view
     * are not seen here.
     */
    var backing: T = initialValue

    override fun getValue(thisRef: Any, property: KProperty<*>): T = backing

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Stored before the view is touched, so the value is kept even if the setter lambda
        // throws. The initial value is not pushed to the view until the first assignment.
        backing = value
        set(view(), value)
    }
}
