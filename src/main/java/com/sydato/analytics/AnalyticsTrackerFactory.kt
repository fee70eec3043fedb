/*
 * Lazily created singleton whose only job is to carry a settable AnalyticsTracker, which stays
 * null until some caller assigns the field.
 */
package com.sydato.analytics

class AnalyticsTrackerFactory private constructor() {
    companion object {
        @Volatile private var instance: AnalyticsTrackerFactory? = null

        @JvmStatic
        fun getInstance(): AnalyticsTrackerFactory? {
            // Double-checked locking on the class object, with the volatile field making the built
            // instance visible to other threads.
            if (instance == null) {
                synchronized(AnalyticsTrackerFactory::class.java) {

                    if (instance == null) {
                        instance = AnalyticsTrackerFactory()
                    }
                }
            }
            return instance
        }
    }

    @JvmField
    var tracker: AnalyticsTracker? = null

    fun getTracker(): AnalyticsTracker? = tracker
}
