/*
 * Declares storage for experiment values: a bulk save, a boolean read and a key presence check.
 */
package com.sydato.experiments

import java.util.HashMap

interface ExperimentsPersister {
    fun save(experiments: HashMap<String, Any>)
    fun getBoolean(key: String): Boolean
    fun hasBoolean(key: String): Boolean
}
