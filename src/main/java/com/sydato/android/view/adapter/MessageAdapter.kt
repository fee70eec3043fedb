/*
 * Feeds inbox messages to a RecyclerView: setMessages swaps in a whole list, each row is a
 * MessageViewHolder over an inflated ItemMessageBinding, and binding passes that position's
 * MessageItemUI to the holder.
 */
package com.sydato.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.ItemMessageBinding
import com.sydato.android.feature.inbox.data.MessageItemUI
import com.sydato.android.view.MessageViewHolder

class MessageAdapter(private val context: Context) : RecyclerView.Adapter<MessageViewHolder>() {

    private var messages: List<MessageItemUI> = emptyList()

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * RecyclerView only uses this when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return messages[position].messageId
    }

    fun setMessages(messages: List<MessageItemUI>) {
        this.messages = messages
        // Full refresh with no diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val ui = messages[position]
        holder.onBind(ui)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = ItemMessageBinding.inflate(LayoutInflater.from(context), parent,false)
        return MessageViewHolder(binding)
    }


}
