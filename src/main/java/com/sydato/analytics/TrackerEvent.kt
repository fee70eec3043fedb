/*
 * An analytics event made of a name and a property map kept by reference, each instance tagged
 * with its own random UUID.
 */
package com.sydato.analytics

import java.util.UUID

/**
 * The caller's map is stored as is, so changes made through it or through addProperty show up on
 * both sides.
 */
class TrackerEvent(private val eventName: String, private val properties: MutableMap<String, Any>) {
    val uuid: String = UUID.randomUUID().toString()

    fun getEventName(): String {
        return eventName
    }

    fun getProperties(): Map<String, Any> {
        return properties
    }

    fun getPropertyMap(): Map<String, Any> {
        return properties
    }

    fun addProperty(key: String, value: Any): TrackerEvent {
        properties?.let {
            it.put(key, value)
        }
        return this
    }

    fun getProperty(key: String) = properties[key]?.toString() ?: ""

    /**
     * Writes one tab-indented line per property, so name login with user=42 gives "Event:
     * login\n\tuser: 42\n".
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("Event: ")
        builder.append(eventName)
        builder.append("\n")
        for (key in properties.keys) {
            builder.append("\t")
            builder.append(key)
            builder.append(": ")
            builder.append(properties[key])
            builder.append("\n")
        }

        return builder.toString()
    }
}
