/*
 * Lists chat channels, each shown by a ChannelItemView. On every bind the adapter copies its
 * current chat context and selection callback onto the item view, so later changes reach only
 * items bound afterwards.
 */
package com.sydato.chat.conversationlist

import com.sydato.bindableadapter.BindableAdapter
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.chat.R
import com.twilio.chat.Channel

class ConversationListAdapter : BindableAdapter<Channel, ChannelItemView>(R.layout.view_channel_item_item) {

    var onConversationSelectedListener: (() -> Unit)? = null
    var chatContext: String = "notification_center_messages"

    override fun onBindBindableViewHolder(bindableViewHolder: BindableViewHolder<Channel, ChannelItemView>, data: Channel) {
        super.onBindBindableViewHolder(bindableViewHolder, data)
        bindableViewHolder.itemView.chatContext = chatContext
        bindableViewHolder.itemView.onConversationSelectedListener = onConversationSelectedListener
    }
}
