/*
 * Presents one Twilio chat channel to a View: it receives the fetched Channel, forwards incoming
 * messages and typing state to the view, and sends text and photo messages with pending
 * placeholders that can be retried. The presenter does nothing with a channel until it is fully
 * synchronized. Once it is, the presenter registers itself as the channel listener, marks all
 * messages consumed and looks up the other member. The channel, the other user's metadata and a
 * one-shot dialog flag are shared by these paths. currentUserIdentity and a fetched channel must
 * exist before any callback, keystroke or send reaches the presenter.
 */
package com.sydato.chat.conversation

import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.chat.conversationlist.EmptyChannelListener
import com.sydato.chat.util.EmptyCallbackListener
import com.sydato.chat.util.PhotoUploadInProgress
import com.sydato.chat.util.TextMessageInProgress
import com.sydato.chat.util.UserMetadata
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChannelListener
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Member
import com.twilio.chat.Message
import org.json.JSONObject
import java.io.File

class ConversationPresenter(
    private val metrics: Metrics,
    private val view: View
) : ChannelListener, ChannelFetcher.Listener {

    /**
     * Read only when a send succeeds, to fill the analytics event; guideId is added only when it
     * is non-null.
     */
    var chatContext: String? = null
    var guideId: Int? = null
    /**
     * Must be set before any listener callback or send, since isUs reads it and an unset lateinit
     * throws.
     */
    lateinit var currentUserIdentity: String

    /**
     * Assigned only in onChannelFetched; onTextChanged, the send paths and onMessageAdded
     * dereference it directly, while shutDown checks isInitialized first.
     */
    private lateinit var channel: Channel
    /**
     * Stays null until a non-self member's attributes pass UserMetadata.matches; while it is null,
     * sync changes retry the lookup and metrics omit target_user_id.
     */
    private var otherUser: UserMetadata? = null
    /**
     * Latches once and is never reset, so repeated removal signals, such as several failed sends,
     * show the removal dialog only once.
     */
    private var viewShowingDialog = false

    fun shutDown() {
        if (this::channel.isInitialized) channel.removeListener(this)
    }

    fun onUserRemovedFromChannel() {
        if (!viewShowingDialog) {
            viewShowingDialog = true
            view.showRemovedFromChannelMessageThenFinish()
        }
    }

    override fun onMemberAdded(member: Member) {
        // no-op
    }

    override fun onMemberDeleted(member: Member) {
        // no-op
    }

    override fun onMemberUpdated(member: Member, updateReason: Member.UpdateReason) {
        // no-op
    }

    /**
     * Only other members' messages are appended here, because the send success callbacks add our
     * own. Every added message then marks all messages consumed while the screen is open.
     */
    override fun onMessageAdded(message: Message) {
        val member = message.member
        if (!isUs(member)) {
            view.addMessage(message)
            view.scrollToBottom()
        }
        channel.messages.setAllMessagesConsumedWithResult(EmptyCallbackListener())
    }

    /**
     * Typing indicators reflect only the other side; our own typing events are ignored.
     */
    override fun onTypingEnded(channel: Channel, member: Member) {
        if (isUs(member)) {
            return
        }
        view.setUserTyping(false)
    }

    override fun onTypingStarted(channel: Channel, member: Member) {
        if (isUs(member)) {
            return
        }
        view.setUserTyping(true)
    }

    /**
     * Called for each text edit; it throws if it runs before a channel has been fetched.
     */
    fun onTextChanged() {
        channel.typing()
    }

    override fun onChannelFetched(channel: Channel) {
        this.channel = channel
        // Until the status is ALL, a one-shot listener waits and re-enters this method, so the
        // code below runs only with a fully synchronized channel.
        if (channel.synchronizationStatus != Channel.SynchronizationStatus.ALL) {
            // Wait for full synchronization, then handle the channel again
            channel.addListener(
                object : EmptyChannelListener() {
                    override fun onSynchronizationChanged(channel: Channel) {
                        if (channel.synchronizationStatus == Channel.SynchronizationStatus.ALL) {
                            // The temporary listener is removed before re-entering, so later sync
                            // changes cannot trigger onChannelFetched again and register this
                            // presenter twice.
                            channel.removeListener(this)
                            this@ConversationPresenter.onChannelFetched(channel)
                        }
                    }
                })
            return
        }
        channel.addListener(this)
        channel.messages.setAllMessagesConsumedWithResult(object : CallbackListener<Long>() {
            override fun onSuccess(lastConsumedMessageIndex: Long) {
            }

            override fun onError(errorInfo: ErrorInfo) {
                // Routing errors here means a not-in-channel response starts the removal flow.
                handleError(errorInfo)
            }
        })
        if (channel.synchronizationStatus.isAtLeast(Channel.SynchronizationStatus.METADATA)) {
            fetchOtherUser(channel)
        }
    }

    /**
     * Scans all members and keeps the last one in list order that isn't the current user. If its
     * attributes fail UserMetadata.matches, otherUser stays null and the view is not updated.
     */
    private fun fetchOtherUser(channel: Channel) {
        var otherMember: Member? = null
        for (member in channel.members.membersList) {
            if (!isUs(member)) {
                otherMember = member
            }
        }
        otherMember?.let {
            if (UserMetadata.matches(otherMember.attributes)) {
                otherUser = UserMetadata(otherMember.attributes)
                view.setOtherUser(otherUser!!)
            }
        }
    }

    private fun handleError(errorInfo: ErrorInfo) {
        // Code 50400 triggers the removal dialog, codes 1401 and 1 are ignored silently, and any
        // other code shows the generic error.
        if (errorInfo.code == ERROR_USER_NOT_IN_CHANNEL) {
            onUserRemovedFromChannel()
        } else if (errorInfo.code != 1401 && errorInfo.code != 1) {
            view.showUnknownError()
        }
    }

    override fun onSynchronizationChanged(channel: Channel) {
        val syncStatus = channel.synchronizationStatus
        // This retries the lookup only while otherUser is still null, so a found user is not
        // fetched again on later sync changes.
        if (syncStatus.isAtLeast(Channel.SynchronizationStatus.ALL) && otherUser == null) {
            fetchOtherUser(channel)
        }
    }

    override fun onMessageDeleted(message: Message) {
        // no-op
    }

    override fun onMessageUpdated(message: Message, updateReason: Message.UpdateReason) {
        // no-op
    }

    private fun isUs(member: Member): Boolean {
        return member.identity == currentUserIdentity
    }

    fun sendMessage(messageText: String) {
        // Whitespace-only input is dropped, and the rest is trimmed, so "  hi " is sent as "hi".
        // The retry listener resends the same object with addPending false, so no second
        // placeholder appears.
        if (!messageText.trim().isEmpty()) {
            val textMessageInProgress = TextMessageInProgress(messageText.trim())
            textMessageInProgress.retryListener = {
                sendTextMessage(textMessageInProgress, false)
            }
            sendTextMessage(textMessageInProgress, true)
        }
    }

    private fun sendTextMessage(messagePayload: TextMessageInProgress, addPending: Boolean) {
        val messageOptions = Message.options().withBody(messagePayload.text)
        if (addPending) {
            view.addPendingMessage(messagePayload)
            view.scrollToBottom()
        }

        channel.messages.sendMessage(messageOptions, object : CallbackListener<Message>() {
            override fun onError(errorInfo: ErrorInfo) {
                // The payload is told of the failure before handleError, so it is updated even
                // when the removal dialog follows.
                messagePayload.onError(errorInfo)
                handleError(errorInfo)
            }

            override fun onSuccess(m: Message) {
                fireMetricsEvent()
                // The sid is set before onSuccess, and the confirmed message is then added to the
                // view.
                messagePayload.sid = m.sid
                messagePayload.onSuccess()
                view.addMessage(m)
                view.scrollToBottom()
            }
        })
    }

    fun sendMediaMessage(file: File, mimeType: String, sizeInBytes: Long, height: Int, width: Int) {
        val photoUploadInProgress = PhotoUploadInProgress(file, height, width, mimeType, sizeInBytes)
        photoUploadInProgress.retryListener = {
            sendMediaMessage(photoUploadInProgress, false)
        }
        sendMediaMessage(photoUploadInProgress, true)
    }

    private fun sendMediaMessage(photoUploadInProgress: PhotoUploadInProgress, addPending: Boolean) {
        // A fresh input stream is opened from the file on each attempt, so a retry uploads from
        // the start. The upload object also serves as the media progress listener.
        val messageOptions = Message.options()
                .withMedia(photoUploadInProgress.file.inputStream(), photoUploadInProgress.mimeType)
                .withAttributes(makeImageAttributes(photoUploadInProgress.height, photoUploadInProgress.width))
                .withMediaProgressListener(photoUploadInProgress)

        if (addPending) {
            view.addPendingImageMessage(photoUploadInProgress)
            view.scrollToBottom()
        }

        channel.messages.sendMessage(messageOptions, object : CallbackListener<Message>() {
            override fun onError(errorInfo: ErrorInfo) {
                photoUploadInProgress.onError()
                handleError(errorInfo)
            }

            override fun onSuccess(m: Message) {
                fireMetricsEvent()
                // The uploaded file is stored in the shared media cache under the media sid, so
                // the image handler can serve it without downloading. The put is skipped while no
                // handler has set the cache, and the local file is deleted last.
                TwilioMediaRequestHandler.Companion.cache?.putFile(m.media.sid, photoUploadInProgress.file)
                photoUploadInProgress.setSid(m.sid)
                photoUploadInProgress.messageIndex = m.messageIndex
                view.addMessage(m)
                view.scrollToBottom()
                photoUploadInProgress.file.delete()
            }
        })
    }

    /**
     * The ChatSent event always carries context, channel sid and user id. guide_id and
     * target_user_id are added only when known.
     */
    private fun fireMetricsEvent() {
        val builder = TrackerEventBuilder()
                .setEvent("ChatSent")
                .addProperty("context", chatContext)
                .addProperty("twilio_channel_sid", channel.sid)
                .addProperty("user_id", currentUserIdentity)

        if (guideId != null) {
            builder.addProperty("guide_id", guideId)
        }

        otherUser?.let {
            builder.addProperty("target_user_id", otherUser!!.id)
        }

        metrics.trackEvent(builder.build())
    }

    /**
     * Example: a height of 480 and a width of 640 give {"image":{"height":480,"width":640}}.
     */
    private fun makeImageAttributes(height: Int, width: Int): JSONObject {
        val attributesJson = JSONObject()
        val imageJson = JSONObject()
        imageJson.put("height", height)
        imageJson.put("width", width)
        attributesJson.put("image", imageJson)
        return attributesJson
    }

    interface View {
        fun addPendingMessage(textMessageInProgress: TextMessageInProgress)

        fun addPendingImageMessage(photoUploadInProgress: PhotoUploadInProgress)

        fun addMessage(m: Message)

        fun scrollToBottom()

        fun setOtherUser(metadata: UserMetadata)

        fun showRemovedFromChannelMessageThenFinish()

        fun showUnknownError()

        fun setUserTyping(isTyping: Boolean)
    }

    interface Metrics {
        fun trackEvent(build: TrackerEvent)
    }

    companion object {
        /**
         * This is the code handleError matches to start the removal flow.
         */
        const val ERROR_USER_NOT_IN_CHANNEL = 50400
    }
}
