/*
 * Opens for one chat message named by its channel sid and message index. It gets the chat client
 * through ChatManager, fetches the channel, then the message, and loads the message's media into a
 * full-screen ImageView with Picasso. The screen stays blank when the message has no media.
 */
package com.sydato.chat.conversation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import com.squareup.picasso.Picasso
import com.sydato.chat.R
import com.sydato.chat.chatmanager.ChatManager
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChatClient
import com.twilio.chat.Message

/**
 * Shows one chat image full screen. The message is looked up by its channel and index, and its
 * media is loaded through TwilioMediaRequestHandler like the thumbnail in the conversation.
 */
class ImagePreviewActivity : ChatServiceAwareActivity(), ChatManager.ChatClientCallback {

    private lateinit var imageView: ImageView
    private lateinit var channelSid: String
    private var messageIndex: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageView = ImageView(this)
        // FIT_CENTER scales the whole image into the view with its aspect ratio kept.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        setContentView(imageView)

        // The sid extra is required: without it the !! throws, so the screen must be opened
        // through start.
        channelSid = intent.getStringExtra(channelSidKey)!!
        messageIndex = intent.getLongExtra(messageIndexKey, -1)

        // When ChatManager already holds this user's client, onChatClient runs at once, before
        // onCreate returns.
        ChatManager.get(this, this)
    }

    override fun onChatClient(client: ChatClient) {
        client.channels.getChannel(channelSid, ChannelFetcher(object : ChannelFetcher.Listener {
            override fun onChannelFetched(channel: Channel) {
                channel.messages.getMessageByIndex(messageIndex, object : CallbackListener<Message>() {
                    override fun onSuccess(message: Message) {
                        showMedia(message)
                    }
                })
            }
        }))
    }

    private fun showMedia(message: Message) {
        val media = message.media ?: return
        TwilioMediaRequestHandler.addMedia(media)
        Picasso.with(this)
            .load(TwilioMediaRequestHandler.makeUriForMedia(media))
            .into(imageView)
    }

    /**
     * No one is signed in, so nothing is loaded and nothing is shown.
     */
    override fun onChatNotInitialized() {
    }

    override fun onError() {
        Toast.makeText(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Keys shared by start, which writes them, and onCreate, which reads them.
         */
        const val channelSidKey = "channelSid"
        const val messageIndexKey = "messageIndex"

        @JvmStatic
        fun start(context: Context, channelSid: String, messageIndex: Long) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra(channelSidKey, channelSid)
            intent.putExtra(messageIndexKey, messageIndex)
            context.startActivity(intent)
        }
    }
}
