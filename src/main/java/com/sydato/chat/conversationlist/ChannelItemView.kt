package com.sydato.chat.conversationlist

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.R
import com.sydato.chat.conversation.ConversationActivity
import com.sydato.chat.databinding.ViewChannelItemBinding
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.themeable.ChameleonGBFrameLayout
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.Member
import com.twilio.chat.Message

class ChannelItemView(
    context: Context,
    attrs: AttributeSet
) : ChameleonGBFrameLayout(context, attrs), Bindable<Channel> {

    private val binding = ViewChannelItemBinding.inflate(LayoutInflater.from(context), this)
    private var channel: Channel? = null
    private var lastMessage: Message? = null
    private var hasNoMessages = false

    var onConversationSelectedListener: (() -> Unit)? = null
    private var userAttributes: UserMetadata? = null

    private val normalTypeface = Typeface.create("sans-serif", Typeface.NORMAL)
    private val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    private var isUnread = false

    var chatContext: String = "notification_center_messages"

    private val channelListener = object : EmptyChannelListener() {
        override fun onMessageAdded(message: Message) {
            super.onMessageAdded(message)
            channel?.let {
                fetchLastMessage(it)
            }
        }

        override fun onSynchronizationChanged(channel: Channel) {
            // Only reacts to sync events for the bound channel; other channels' events are
            // ignored.
            if (this@ChannelItemView.channel != null && channel.sid == this@ChannelItemView.channel!!.sid) {
                fetchUser(channel)
                fetchLastMessage(channel)
                refreshView()
            }
        }

        override fun onMemberUpdated(member: Member, updateReason: Member.UpdateReason) {
            super.onMemberUpdated(member, updateReason)
            // Refreshes even when no channel is bound, but only attribute changes trigger a user
            // refetch.
            refreshView()
            if (this@ChannelItemView.channel != null && updateReason == Member.UpdateReason.ATTRIBUTES) {
                fetchUser(this@ChannelItemView.channel!!)
            }
        }
    }

    private fun fetchLastMessage(target: Channel) {
        // messages may be null before the channel is synchronized; a later sync event retries.
        if (target.messages == null) {
            return
        }

        target.messages.getLastMessages(1, object : CallbackListener<List<Message>>() {
            override fun onSuccess(result: List<Message>) {
                // Compared by reference, so a result for an earlier bound channel is dropped.
                if (this@ChannelItemView.channel != target) {
                    // A different channel has been bound since the request was made
                    return
                }
                if (result.isNotEmpty()) {
                    lastMessage = result[0]
                } else {
                    // Marks an empty channel so loading ends even though lastMessage stays null.
                    hasNoMessages = true
                    lastMessage = null
                }
                refreshView()
            }
        })
    }

    private fun fetchUser(target: Channel) {
        // The other user is resolved once per bind; bindObject clears userAttributes to allow a
        // new lookup.
        if (userAttributes != null) {
            return
        }
        if (target.members == null) {
            return
        }

        // First member that isn't the current user
        var firstOtherUser: Member? = null
        for (member in target.members.membersList) {
            // Assumes a signed-in user; CURRENT_USER being null throws here.
            if (member.identity != GlobalsUtil.CURRENT_USER!!.id.toString()) {
                firstOtherUser = member
                break
            }
        }

        // A channel with only the current user leaves userAttributes null and the row keeps
        // loading.
        if (firstOtherUser == null) {
            return
        }

        userAttributes = UserMetadata(firstOtherUser.attributes)
    }


    private fun refreshView() {
        // Loading until both a last message (or the known absence of one) and the other user's
        // metadata are present.
        val isLoading = lastMessage == null && !hasNoMessages || userAttributes == null
        binding.loadingSkeleton.setLoading(isLoading)

        if (isLoading) {
            // Clicks are disabled while loading since channel data is still incomplete.
            setOnClickListener(null)
        } else {
            setOnClickListener {
                ConversationActivity.start(context, channel!!.sid, chatContext, null)
                onConversationSelectedListener?.invoke()
            }
        }

        if (userAttributes != null) {
            binding.channelFriendlyName.text = UserUtil.getName(userAttributes?.firstName, userAttributes?.lastName)
            binding.chatUserImageView.setUrl(
                userAttributes?.avatar,
                UserUtil.getName(userAttributes?.firstName, userAttributes?.lastName)
            )
        } else {
            binding.channelFriendlyName.text = context.getString(R.string.ANONYMOUS_USER)
        }

        if (lastMessage != null) {
            // Own messages never render as unread.
            if (lastMessage!!.author == GlobalsUtil.CURRENT_USER!!.id.toString()) {
                binding.channelFriendlyName.typeface = normalTypeface
                binding.lastMessageText.typeface = normalTypeface
                binding.channelLastSent.typeface = normalTypeface
            } else {
                // A null consumed index counts as -1, so every message, starting at index 0, reads
                // as unread.
                val lastConsumedIndex = channel!!.messages.lastConsumedMessageIndex ?: -1L
                if (lastMessage!!.messageIndex > lastConsumedIndex) {
                    binding.channelFriendlyName.typeface = mediumTypeface
                    binding.lastMessageText.typeface = mediumTypeface
                    binding.channelLastSent.typeface = mediumTypeface
                } else {
                    binding.channelFriendlyName.typeface = normalTypeface
                    binding.lastMessageText.typeface = normalTypeface
                    binding.channelLastSent.typeface = normalTypeface
                }
            }

            binding.channelLastSent.visibility = View.VISIBLE
            // Date is shown only when a message exists; otherwise the field is hidden below.
            binding.channelLastSent.setDate(lastMessage!!.dateCreatedAsDate)

            // Media messages show a fixed image label instead of a body.
            if (lastMessage!!.hasMedia()) {
                binding.lastMessageText.text = context.getString(R.string.IMAGE)

            } else {
                binding.lastMessageText.text = lastMessage!!.messageBody
            }
        } else {
            // no last message
            binding.lastMessageText.text = null
            binding.channelLastSent.visibility = View.GONE
        }
    }

    override fun bindObject(channel: Channel) {
        if (this.channel != null) {
            // Unregister from the old channel so its events stop refreshing this recycled row.
            this.channel!!.removeListener(channelListener)
        }
        this.channel = channel
        // State is reset before fetching so nothing from the previous channel leaks into the new
        // row.
        this.lastMessage = null
        this.userAttributes = null
        this.isUnread = false
        this.hasNoMessages = false
        setOnClickListener(null)

        // The user lookup runs before the listener is attached; if members are not yet available
        // the sync event retries it.
        fetchUser(channel)
        channel.addListener(channelListener)
        if (channel.messages != null) {
            fetchLastMessage(channel)
        }
        refreshView()
    }
}
