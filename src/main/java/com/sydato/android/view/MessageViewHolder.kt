/*
 * Fills one inbox message row from a MessageItemUI, hiding the unread marker and empty body text,
 * and sends row clicks to the item's own callback.
 */
package com.sydato.android.view

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.ItemMessageBinding
import com.sydato.android.feature.inbox.data.MessageItemUI

class MessageViewHolder(val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(ui: MessageItemUI?) {
        binding.title.text = ui?.title ?: ""
        binding.text.text = ui?.text ?: ""
        binding.timestamp.setDate(ui?.postDate)
        // A null ui also shows the unread marker, since only hasRead == true hides it.
        binding.read.visibility = if (ui?.hasRead == true) View.GONE else View.VISIBLE
        binding.text.visibility = if (TextUtils.isEmpty(ui?.text)) View.GONE else View.VISIBLE

        binding.root.setOnClickListener { ui?.onItemSelected?.invoke(ui) }
    }

}
