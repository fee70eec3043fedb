/*
 * Tracks one photo upload as a Twilio ProgressListener and passes its events on to registered UI
 * listeners. The last progress fraction and the completion flag are kept, so a listener added
 * later is brought up to date at once. The media sid from the finished upload and the message sid
 * set from outside are stored separately. retry only runs whatever callback the owner has
 * installed.
 */
package com.sydato.chat.util

import com.twilio.chat.ProgressListener

import java.io.File
import java.util.ArrayList

class PhotoUploadInProgress(
    val file: File,
    val height: Int,
    val width: Int,
    val mimeType: String,
    val sizeBytes: Long
) : ProgressListener() {

    private var completed = false
    private var mediaSid: String? = null
    private var messageSid: String? = null
    private val listeners = ArrayList<Listener>()
    private var progress: Float = 0f
    var messageIndex: Long = -1
    var retryListener: (() -> Unit)? = null

    /**
     * A listener added after completion gets onCompleted only. Otherwise it gets onStarted
     * followed by the last known progress fraction.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
        if (completed) {
            listener.onCompleted()
        } else {
            listener.onStarted()
            listener.onProgress(progress)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onCompleted(sid: String) {
        mediaSid = sid
        completed = true
        listeners.forEach { it.onCompleted() }
    }

    fun onError() {
        listeners.forEach { it.onError() }
    }

    override fun onProgress(bytes: Long) {
        // Fraction of the file sent. For example, 250000 of 1000000 bytes gives 0.25.
        progress = bytes.toFloat() / sizeBytes
        listeners.forEach { it.onProgress(progress) }
    }

    override fun onStarted() {
        completed = false
        listeners.forEach { it.onStarted() }
    }

    fun retry() {
        retryListener?.invoke()
    }

    /**
     * Sid of the message that carries this upload.
     */
    fun getSid(): String? {
        return messageSid
    }

    fun setSid(sid: String) {
        messageSid = sid
    }

    interface Listener {

        fun onProgress(progress: Float)

        fun onError()

        fun onStarted()

        fun onCompleted()
    }
}
