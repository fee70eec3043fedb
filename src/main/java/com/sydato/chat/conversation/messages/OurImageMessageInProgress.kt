/*
 * Shows a pending photo upload as a conversation item. The sid, file, dimensions, listener
 * registration and retry all pass through to the wrapped PhotoUploadInProgress.
 */
package com.sydato.chat.conversation.messages

import com.sydato.chat.util.PhotoUploadInProgress
import java.io.File

class OurImageMessageInProgress(private val uploadInProgress: PhotoUploadInProgress) : BaseConversationItem() {
    /**
     * Nullable, so any code comparing sids must allow for null.
     */
    val sid: String? get() = uploadInProgress.getSid()
    val image: File get() = uploadInProgress.file
    val width: Int get() = uploadInProgress.width
    val height: Int get() = uploadInProgress.height
    override val isOurs: Boolean get() = true

    fun addListener(listener: PhotoUploadInProgress.Listener) {
        uploadInProgress.addListener(listener)
    }

    fun removeListener(listener: PhotoUploadInProgress.Listener) {
        uploadInProgress.removeListener(listener)
    }

    fun retry() {
        uploadInProgress.retry()
    }
}
