/*
 * Shows another member's image message with an optional avatar. bindObject lets the image base
 * class bind the message, then stores sender metadata built from the member attributes.
 * setAvatarVisible reads that metadata, so showing the avatar works only after a bind.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.sydato.chat.conversation.messages.TheirImageMessage
import com.sydato.chat.databinding.ViewTheirImageMessageBinding
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil

class TheirImageMessageView(
    context: Context,
    attrs: AttributeSet
) : ImageMessageView<TheirImageMessage>(context, attrs) {

    private val binding = ViewTheirImageMessageBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set only in bindObject; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userMetadata: UserMetadata

    fun setAvatarVisible(visible: Boolean) {
        binding.messageAvatar.isVisible = visible

        if (visible) {
            with(userMetadata) {
                // With a null or empty avatar the view shows a display first name; otherwise it
                // loads the URL along with the full name.
                if (avatar.isNullOrEmpty()) {
                    binding.messageAvatar.setName(UserUtil.getFirstNameForDisplay(firstName, lastName))
                } else {
                    binding.messageAvatar.setUrl(userMetadata.avatar, UserUtil.getName(userMetadata.firstName, userMetadata.lastName))
                }
            }
        }
    }

    override fun bindObject(message: TheirImageMessage) {
        super.bindObject(message)

        message.twilioMessage.member.attributes.let {
            userMetadata = UserMetadata(it)
        }
    }
}
