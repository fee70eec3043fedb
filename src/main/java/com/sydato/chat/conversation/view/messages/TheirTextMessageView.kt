/*
 * Shows another member's text message with an optional avatar. bindObject hands the message to the
 * inner text view, linkifies it and stores sender metadata from the member attributes.
 * setAvatarVisible later reads that metadata to choose between an image URL and a name.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.sydato.chat.conversation.messages.TheirTextMessage
import com.sydato.chat.databinding.ViewTheirTextMessageBinding
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil

class TheirTextMessageView(
    context: Context,
    attrs: AttributeSet
) : TextMessageView<TheirTextMessage>(context, attrs) {

    private val binding = ViewTheirTextMessageBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Assigned on each bind; setAvatarVisible(true) before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userMetadata: UserMetadata

    override fun onFinishInflate() {
        super.onFinishInflate()

        val layoutParams = binding.messageTextContainer.layoutParams
        layoutParams.width = (resources.displayMetrics.widthPixels * 0.6).toInt()
        // Caps the bubble at 60% of the screen width: 1440 px becomes 864 px.
        binding.messageTextContainer.layoutParams = layoutParams
    }

    fun setAvatarVisible(visible: Boolean) {
        // Hiding the avatar skips the metadata lookup entirely, so passing false is allowed before
        // any bind.
        binding.messageAvatar.isVisible = visible

        if (visible) {
            with(userMetadata) {
                if (avatar.isNullOrEmpty()) {
                    binding.messageAvatar.setName(UserUtil.getFirstNameForDisplay(firstName, lastName))
                } else {
                    binding.messageAvatar.setUrl(userMetadata.avatar, UserUtil.getName(userMetadata.firstName, userMetadata.lastName))
                }
            }
        }
    }

    override fun bindObject(message: TheirTextMessage) {
        binding.messageText.bindObject(message)
        Linkify.addLinks(binding.messageText, Linkify.ALL)

        message.twilioMessage.member.attributes.let {
            userMetadata = UserMetadata(it)
        }
    }
}
