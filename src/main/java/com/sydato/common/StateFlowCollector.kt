/*
 * Declares a callback that receives each new value as a String.
 */
package com.sydato.common

interface StateFlowCollector {
    fun onNewValue(value: String)
}
