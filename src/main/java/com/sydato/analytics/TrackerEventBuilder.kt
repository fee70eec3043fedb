/*
 * Fluent builder that gathers a name and properties, then hands its own map, not a copy, to the
 * TrackerEvent it builds.
 */
package com.sydato.analytics

open class TrackerEventBuilder {
    private var event: String? = null
    private var properties: MutableMap<String, Any>

    constructor() {
        properties = HashMap()
    }

    constructor(properties: Map<String, Any>?) {
        this.properties = HashMap(properties)
    }

    fun addProperty(name: String?, value: Any?): TrackerEventBuilder {
        // A pair with a null name or a null value is dropped without notice.
        if (name != null && value != null) {
            properties[name] = value
        }
        return this
    }

    fun build(): TrackerEvent {
        // Throws NullPointerException unless setEvent was called with a non-null name.
        return TrackerEvent(event!!, properties)
    }

    fun setEvent(event: String?): TrackerEventBuilder {
        this.event = event
        return this
    }
}
