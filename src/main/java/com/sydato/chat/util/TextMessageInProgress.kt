/*
 * Follows the send status of one text message and remembers a failure, so listeners added later
 * are told of it at once. Success is ignored, and retry runs the callback supplied by the owner.
 */
package com.sydato.chat.util

import com.twilio.chat.ErrorInfo
import com.twilio.chat.StatusListener

import java.util.ArrayList

class TextMessageInProgress(val text: String) : StatusListener() {
    private var error = false
    var sid: String? = null
    var retryListener: (() -> Unit)? = null
    private val listeners = ArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
        if (error) {
            listener.onError()
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * The error flag is never cleared here, even if a later send succeeds.
     */
    override fun onError(errorInfo: ErrorInfo?) {
        error = true
        listeners.forEach { it.onError() }
    }

    override fun onSuccess() {

    }

    fun retry() {
        retryListener?.invoke()
    }

    interface Listener {
        fun onError()
    }
}
