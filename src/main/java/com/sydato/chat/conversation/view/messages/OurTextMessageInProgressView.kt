/*
 * Shows our outgoing text message while it is still being sent and offers a retry after failure.
 * bindObject moves this view's listener registration from the old message to the new one and
 * clears error state; onError shows the error container and arms a click that retries.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.conversation.messages.OurTextMessageInProgress
import com.sydato.chat.databinding.ViewOurTextMessageInProgressBinding
import com.sydato.chat.util.TextMessageInProgress

class OurTextMessageInProgressView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), Bindable<OurTextMessageInProgress>, TextMessageInProgress.Listener {

    private val binding = ViewOurTextMessageInProgressBinding.inflate(LayoutInflater.from(context), this)
    private var message: OurTextMessageInProgress? = null

    override fun onError() {
        binding.messageSendErrorContainer.visibility = View.VISIBLE
        // The handler removes itself before retrying, so a failure gets one retry per tap; with no
        // bound message the retry is skipped.
        setOnClickListener {
            setOnClickListener(null)
            binding.messageSendErrorContainer.visibility = View.GONE
            message?.retry()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val layoutParams = binding.messageTextContainer.layoutParams
        // Caps the text container at 60% of the screen width, truncated: 1080 px gives 648 px.
        layoutParams.width = (resources.displayMetrics.widthPixels * 0.6).toInt()
        binding.messageTextContainer.layoutParams = layoutParams
    }

    override fun bindObject(message: OurTextMessageInProgress) {
        // Unregistering first keeps a recycled view from reacting to its previous message.
        this.message?.removeListener(this)
        setOnClickListener(null)
        binding.messageSendErrorContainer.visibility = View.GONE
        binding.messageText.alpha = 0.8f
        this.message = message.also {
            it.addListener(this)
            binding.messageText.text = it.text
        }

        Linkify.addLinks(binding.messageText, Linkify.ALL)
    }
}
