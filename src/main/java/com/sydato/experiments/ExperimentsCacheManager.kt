/*
 * Keeps one process-wide manager that saves experiment values through an ExperimentsPersister and
 * answers flag queries from it. initialize must run before get, because instance is lateinit and
 * get throws otherwise. Calling initialize again replaces the instance.
 */
package com.sydato.experiments

import java.util.HashMap

class ExperimentsCacheManager(private val persister: ExperimentsPersister) {

    companion object {
        private lateinit var instance: ExperimentsCacheManager
        @JvmStatic
        fun get(): ExperimentsCacheManager { return instance }
        @JvmStatic
        fun initialize(persister: ExperimentsPersister) { instance = ExperimentsCacheManager(persister) }
    }

    enum class Experiments(val key: String) {
        APP_REVIEW_ENABLED("app_review_enabled_android")
    }

    fun save(experimentsMap: HashMap<String, Any>) {
        persister.save(experimentsMap)
    }

    /* ----- Experiments ----- */

    fun isAppReviewEnabled() : Boolean {
        // An absent key reads as false.
        if (persister.hasBoolean(Experiments.APP_REVIEW_ENABLED.key)) {
            return persister.getBoolean(Experiments.APP_REVIEW_ENABLED.key)
        }
        return false
    }
}
