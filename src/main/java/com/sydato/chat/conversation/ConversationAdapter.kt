/*
 * Holds a chat conversation as a list of view items, turning Twilio messages into items through
 * MessageFactory and binding each item type to its own layout via registered delegates. Pending
 * text and photo sends are appended as in-progress items. When the sent message arrives,
 * replaceMessage swaps it in at the position set by its message index. Other senders' items show
 * an avatar only at the end of their run of messages, so adding such a message also redraws the
 * one before it.
 */
package com.sydato.chat.conversation

import com.sydato.bindableadapter.BindableAdapter
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.chat.R
import com.sydato.chat.conversation.messages.BaseConversationItem
import com.sydato.chat.conversation.messages.BaseMessage
import com.sydato.chat.conversation.messages.MessageFactory
import com.sydato.chat.conversation.messages.OurImageMessage
import com.sydato.chat.conversation.messages.OurImageMessageInProgress
import com.sydato.chat.conversation.messages.OurTextMessage
import com.sydato.chat.conversation.messages.OurTextMessageInProgress
import com.sydato.chat.conversation.messages.TheirImageMessage
import com.sydato.chat.conversation.messages.TheirTextMessage
import com.sydato.chat.conversation.view.messages.OurImageMessageInProgressView
import com.sydato.chat.conversation.view.messages.OurImageMessageView
import com.sydato.chat.conversation.view.messages.OurTextMessageInProgressView
import com.sydato.chat.conversation.view.messages.OurTextMessageView
import com.sydato.chat.conversation.view.messages.TheirImageMessageView
import com.sydato.chat.conversation.view.messages.TheirTextMessageView
import com.sydato.chat.util.PhotoUploadInProgress
import com.sydato.chat.util.TextMessageInProgress
import com.twilio.chat.Message

class ConversationAdapter(val currentUserIdentity: String) : DelegateAdapter<BaseConversationItem>(), BindableAdapter.DiffDelegate<Message> {
    /**
     * Built with the same identity that isOurs compares against.
     */
    private val messageFactory = MessageFactory(currentUserIdentity)

    init {
        registerDelegate(Delegate(OurTextMessage::class.java, OurTextMessageView::class.java, R.layout.view_our_text_message_item))
        // Their message shows the avatar only when it is the last one or the next message is ours.
        registerDelegate(object : Delegate<TheirTextMessage, TheirTextMessageView>(TheirTextMessage::class.java, TheirTextMessageView::class.java, R.layout.view_their_text_message_item) {
            // The check position == count - 1 comes first, so getItemAt(position + 1) is never
            // read past the end; with 3 items, the item at position 2 always shows its avatar.
            override fun onBindViewHolder(holder: BindableViewHolder<TheirTextMessage, TheirTextMessageView>, data: TheirTextMessage, position: Int, count: Int) {
                super.onBindViewHolder(holder, data, position, count)

                if (position == count - 1 || getItemAt(position + 1).isOurs) {
                    holder.itemView.setAvatarVisible(true)
                } else {
                    holder.itemView.setAvatarVisible(false)
                }
            }
        })
        registerDelegate(Delegate(OurImageMessage::class.java, OurImageMessageView::class.java, R.layout.view_our_image_message_item))
        // Applies the same avatar rule as their text messages, here to their images.
        registerDelegate(object : Delegate<TheirImageMessage, TheirImageMessageView>(TheirImageMessage::class.java, TheirImageMessageView::class.java, R.layout.view_their_image_message_item) {
            override fun onBindViewHolder(holder: BindableViewHolder<TheirImageMessage, TheirImageMessageView>, data: TheirImageMessage, position: Int, count: Int) {
                super.onBindViewHolder(holder, data, position, count)

                if (position == count - 1 || getItemAt(position + 1).isOurs) {
                    holder.itemView.setAvatarVisible(true)
                } else {
                    holder.itemView.setAvatarVisible(false)
                }
            }
        })

        registerDelegate(Delegate(OurImageMessageInProgress::class.java, OurImageMessageInProgressView::class.java, R.layout.view_our_image_message_in_progress_item))
        registerDelegate(Delegate(OurTextMessageInProgress::class.java, OurTextMessageInProgressView::class.java, R.layout.view_our_text_message_in_progress_item))
    }

    fun Message.isOurs(): Boolean {
        return author == currentUserIdentity
    }

    fun addMessage(message: Message) {
        addItem(messageFactory.createMessage(message))

        // A new message from someone else takes over the avatar from a preceding item of theirs,
        // so the item at itemCount - 2 is redrawn to hide its avatar. Our own messages need no
        // refresh, because the item before them already showed its avatar as the last one.
        if (!message.isOurs()) {
            if (itemCount >= 2) {
                val former = getItemAt(itemCount - 2)

                if (former is BaseMessage && !former.isOurs) {
                    notifyItemChanged(itemCount - 2)
                }
            }
        }
    }

    fun addMessageInProgress(messageInProgress: TextMessageInProgress) {
        addItem(OurTextMessageInProgress(messageInProgress))
    }

    /**
     * Appends a whole batch; unlike addMessage, it refreshes no earlier item for the avatar rule.
     */
    fun addMessages(items: List<Message>) {
        addItems(items.map { messageFactory.createMessage(it) })
    }

    /**
     * Inserts the converted batch starting at index, keeping the given order.
     */
    fun addMessages(index: Int, items: List<Message>) {
        addItems(index, items.map { messageFactory.createMessage(it) })
    }

    fun addUploadInProgress(uploadInProgress: PhotoUploadInProgress) {
        addItem(OurImageMessageInProgress(uploadInProgress))
    }

    /**
     * These diff callbacks compare raw Twilio messages: the same sid means the same message, and
     * equals decides whether its content changed.
     */
    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean =
        oldItem.sid == newItem.sid

    /**
     * Scans from the end for the last BaseMessage with a lower messageIndex and returns the slot
     * after it, skipping items that are not BaseMessage. For example, indices [3, 5, 7] and a
     * message with index 6 give 2. Returns 0 for an empty list or when no earlier message exists.
     */
    private fun findCorrectIndexForMessage(message: Message): Int {
        val index = message.messageIndex

        if (itemCount == 0) {
            return 0
        }

        // Start at the end so we short circuit the loop a bit on the most common case
        (itemCount - 1 downTo 0).forEach { i ->
            val item = getItemAt(i)

            if (item is BaseMessage &&  item.messageIndex < index) {
                return i + 1
            }
        }

        return 0
    }

    /**
     * Matches both pending text and pending photo items by sid, scanning from the end; -1 means no
     * match.
     */
    private fun findIndexOfMessageInProgress(sid: String): Int {
        // Start at the end so we short circuit the loop a bit on the most common case
        (itemCount - 1 downTo 0).forEach { i ->
            val item = getItemAt(i)

            if (item is OurImageMessageInProgress && sid == item.sid) {
                return i
            }

            if (item is OurTextMessageInProgress && sid == item.sid) {
                return i
            }
        }

        return -1
    }

    fun hasMessageInProgressWithSid(sid: String): Boolean {
        return findIndexOfMessageInProgress(sid) > -1
    }

    /**
     * Expects a pending item with this sid to exist, as hasMessageInProgressWithSid reports. Both
     * indices are computed before any removal, so the target still counts the pending item's slot.
     * When the two indices are equal, the item is replaced in place.
     */
    fun replaceMessage(item: Message) {
        val sid = item.sid
        val messageInProgressIndex = findIndexOfMessageInProgress(sid)
        val correctIndexForMessage = findCorrectIndexForMessage(item)

        if (messageInProgressIndex == correctIndexForMessage) {
            replaceItemAt(messageInProgressIndex, messageFactory.createMessage(item))
        } else {
            // The removal shifts later positions down by one, so the insert index is reduced by
            // one when the pending item lay before it; e.g. a pending item at 2 with target 5 ends up at 4.
            removeItemAt(messageInProgressIndex)
            val insertIndex = if (messageInProgressIndex < correctIndexForMessage) correctIndexForMessage - 1 else correctIndexForMessage
            addItem(insertIndex, messageFactory.createMessage(item))
        }
    }
}
