package com.sydato.common.presenter_utils

/**
 * Receives debug messages.
 */
interface Logger {
    fun debug(tag: String, message: String)
}
