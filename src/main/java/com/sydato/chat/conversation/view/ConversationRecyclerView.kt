/*
 * Shows a channel's messages anchored to the bottom. It loads the newest page once the channel is
 * fully synchronized, then loads older pages as the user scrolls near the top. Callers set the
 * identity and listeners and then call setChannel; the first successful fetch builds the adapter,
 * which addMessage and the pending-item methods rely on. An arriving message either replaces the
 * in-progress item with the same sid or is appended, and the view follows the bottom only if it
 * was already there. Bottom padding includes the composer height and the typing indicator offset.
 */
package com.sydato.chat.conversation.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.chat.conversation.ConversationAdapter
import com.sydato.chat.conversation.messages.BaseMessage
import com.sydato.chat.conversationlist.EmptyChannelListener
import com.sydato.chat.util.PhotoUploadInProgress
import com.sydato.chat.util.TextMessageInProgress
import com.sydato.util.DimensionUtil
import com.sydato.util.KeyboardUtil
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Message

class ConversationRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    // Data Members

    private val bottomPadding = DimensionUtil.dpToPx(context, 8f)
    /**
     * Created only when the first fetch succeeds; onSizeChanged checks isInitialized before using
     * it.
     */
    private lateinit var adapter: ConversationAdapter
    private lateinit var channel: Channel
    /**
     * Composer overlay height, added to the bottom padding.
     */
    private var composerHeight: Int = 0
    private var typingIndicatorOffset: Int = 0
    /**
     * Invoked after the first page is added and scrolled to.
     */
    private var onComplete: (() -> Unit)? = null
    /**
     * Receives errors from both the first fetch and older-page loads.
     */
    public var errorListener: ((ErrorInfo) -> Unit)? = null
    /**
     * Must be set before setChannel, since the adapter built after fetching reads it.
     */
    private lateinit var currentUserIdentity: String

    init {
        // stackFromEnd keeps a short list anchored to the bottom.
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        updatePadding()
    }

    /**
     * Event listener that allows us to be notified about error events
     */
    interface ErrorListener {
        fun onError(errorInfo: ErrorInfo)
    }

    private fun attachScrollListener() {
        addOnScrollListener(OnScrollListener())
    }

    private fun fetchMessages() {
        // Until the status is ALL, a listener waits, removes itself and calls fetchMessages again,
        // so the page request only runs on a synchronized channel.
        if (channel.synchronizationStatus != Channel.SynchronizationStatus.ALL) {
            channel.addListener(object : EmptyChannelListener() {
                override fun onSynchronizationChanged(channel: Channel) {
                    if (channel.synchronizationStatus == Channel.SynchronizationStatus.ALL) {
                        channel.removeListener(this)
                        fetchMessages()
                    }
                }
            })
        } else {
            channel.messages.getLastMessages(loadCount, object : CallbackListener<List<Message>>() {
                override fun onSuccess(messages: List<Message>) {
                    // The adapter and scroll listener are created only here, so paging cannot
                    // start before the first page exists.
                    initAdapter()
                    attachScrollListener()
                    adapter.addMessages(messages)
                    // Jumps without animation to the newest item; with 100 loaded messages, that
                    // is position 99.
                    scrollToPosition(adapter.itemCount - 1)
                    onComplete?.invoke()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    errorListener?.invoke(errorInfo)
                }
            })
        }
    }

    private fun initAdapter() {
        adapter = ConversationAdapter(currentUserIdentity)
        setAdapter(adapter)
    }

    private fun updatePadding() {
        // Example: a composer of 120px, an indicator offset of 40px and 8dp equal to 16px give
        // bottom padding of 16 + 120 + 40 = 176px.
        setPadding(0, bottomPadding, 0, bottomPadding + composerHeight + typingIndicatorOffset)
    }

    fun addMessage(message: Message) {
        // Measured before inserting, so the new item does not change whether the user counted as
        // being at the bottom.
        val lastVisiblePosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val lastPosition = adapter.itemCount - 1
        val wasAtBottom = lastVisiblePosition == lastPosition

        // A pending item with this sid turns into the delivered message instead of appearing
        // twice.
        if (adapter.hasMessageInProgressWithSid(message.sid)) {
            adapter.replaceMessage(message)
        } else {
            this.adapter.addMessage(message)
        }

        if (wasAtBottom) {
            scrollToBottom()
        }
    }

    fun addPendingMessage(pendingMessage: TextMessageInProgress) {
        adapter.addMessageInProgress(pendingMessage)
    }

    fun addUploadingImage(uploadInProgress: PhotoUploadInProgress) {
        adapter.addUploadInProgress(uploadInProgress)
    }

    fun onComposerSizeChanged(composerHeight: Int) {
        this.composerHeight = composerHeight
        updatePadding()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A shrinking height keeps the newest message in view; the isInitialized check skips this
        // before the first page loads.
        if (::adapter.isInitialized && oldh > h) {
            scrollToBottom()
        }
    }

    fun onTypingIndicatorOffsetChanged(typingIndicatorOffset: Int) {
        this.typingIndicatorOffset = typingIndicatorOffset
        updatePadding()
    }

    fun scrollToBottom() {
        // Skips the scroll when the list is empty, avoiding a scroll to position -1.
        if (adapter.itemCount > 0) {
            smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    fun setChannel(channel: Channel) {
        this.channel = channel
        // Starts loading at once, so the identity and listeners should already be set.
        fetchMessages()
    }

    fun setCurrentUserIdentity(currentUserIdentity: String) {
        this.currentUserIdentity = currentUserIdentity
    }

    fun setLoadingCompleteListener(onComplete: () -> Unit) {
        this.onComplete = onComplete
    }

    inner class OnScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Prevents overlapping requests for older pages; it is cleared on both success and error.
         */
        private var isLoadingNextPage: Boolean = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (dy < 0) {
                // Scrolling up (negative dy) hides the keyboard, which requires the context to be
                // an Activity.
                KeyboardUtil.hideKeyboard(context as Activity)
            }

            // Holds the first visible position; older messages load once it falls below
            // loadThreshold, for example 7 < 10.
            val lastVisiblePosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

            if (lastVisiblePosition < loadThreshold && !isLoadingNextPage && adapter.itemCount > 0) {
                // The anchor is the first real message, skipping in-progress items, because only
                // BaseMessage has a messageIndex.
                val firstBaseMessage = when {
                    adapter.getItemAt(0) is BaseMessage -> {
                        adapter.getItemAt(0) as BaseMessage
                    }
                    adapter.itemCount == 0 -> {
                        return // cannot request batch of previous messages if there's no first message
                    }
                    else -> {
                        (1 until adapter.itemCount)
                            .mapNotNull { adapter.getItemAt(it) as? BaseMessage }
                            .firstOrNull()
                    }
                }?.also {
                    // Index 0 is the channel's first message, so nothing older exists.
                    if (it.messageIndex == 0L) return // already loaded to start of channel
                } ?: return // no BaseMessage was found

                isLoadingNextPage = true

                // Requests up to loadCount messages before the anchor's index, and the adapter
                // prepends them at position 0.
                channel.messages.getMessagesBefore(firstBaseMessage.messageIndex, loadCount, object : CallbackListener<List<Message>>() {
                    override fun onSuccess(messages: List<Message>) {
                        adapter.addMessages(0, messages)
                        isLoadingNextPage = false
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        isLoadingNextPage = false
                        errorListener?.invoke(errorInfo)
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Page size for the first and older fetches; loadThreshold is the first-visible position
         * below which paging starts.
         */
        const val loadCount = 100
        const val loadThreshold = 10
    }
}
