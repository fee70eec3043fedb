/*
 * Implements Logger with a debug method that discards every message.
 */
package com.sydato.common.presenter_utils

class DebugLogger : Logger {
    override public fun debug(tag: String, message: String) {
    }
}
