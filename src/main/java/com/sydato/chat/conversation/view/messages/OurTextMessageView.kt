/*
 * Shows one of our sent text messages. The bubble width is capped once the view is inflated, and
 * binding hands the message to the inner text view before its addresses are turned into links.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.chat.conversation.messages.OurTextMessage
import com.sydato.chat.databinding.ViewOurTextMessageBinding

class OurTextMessageView(
    context: Context,
    attrs: AttributeSet
) : TextMessageView<OurTextMessage>(context, attrs) {

    private val binding = ViewOurTextMessageBinding.inflate(LayoutInflater.from(context), this)

    override fun onFinishInflate() {
        super.onFinishInflate()

        val layoutParams = binding.messageTextContainer.layoutParams
        // Same 60% cap as the other message views: a 720 px wide screen yields 432 px.
        layoutParams.width = (resources.displayMetrics.widthPixels * 0.6).toInt()
        binding.messageTextContainer.layoutParams = layoutParams
    }

    override fun bindObject(message: OurTextMessage) {
        binding.messageText.bindObject(message)
        // Runs after the text is set, since it scans the text present now.
        Linkify.addLinks(binding.messageText, Linkify.ALL)
    }
}
