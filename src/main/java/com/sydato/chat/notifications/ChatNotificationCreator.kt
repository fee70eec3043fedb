package com.sydato.chat.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.sydato.chat.R
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.chat.conversation.ConversationActivity
import com.sydato.chat.conversationlist.EmptyChannelListener
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil
import com.sydato.persistence.buildType.Build
import com.sydato.util.NotificationChannelManager
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChatClient
import com.twilio.chat.Message
import com.twilio.chat.User
import org.json.JSONObject

/**
 * Fetches data about a Twilio message, then constructs and shows a user-facing Android Notification.
 */
class ChatNotificationCreator(
    private val context: Context,
    private val channelSid: String,
    private val messageIndex: Long,
    private val notificationId: Int
) {

    /**
     * Subroutine when channel object has been fetched from the network.
     * We'll need to sync its messages parameter (first) to actually have data in it.
     * And after sync, we'll need to fetch our specific message out of that channel.
     */
    private fun onChannelFetched(chatClient: ChatClient, channel: Channel) {
        // Messages cannot be read until the channel is fully synchronized, so this waits and
        // re-enters once the status reaches ALL.
        if (channel.synchronizationStatus != Channel.SynchronizationStatus.ALL) {
            channel.addListener(object : EmptyChannelListener() {
                override fun onSynchronizationChanged(channel: Channel) {
                    if (channel.synchronizationStatus == Channel.SynchronizationStatus.ALL) {
                        // The listener is removed before re-entering, so later status changes
                        // cannot trigger a second lookup and a duplicate notification.
                        channel.removeListener(this)
                        onChannelFetched(chatClient, channel)
                    }
                }
            })
            return
        }

        // No failure handler is given, so a missing message or failed fetch shows no notification.
        channel.messages.getMessageByIndex(messageIndex, object : CallbackListener<Message>() {
            override fun onSuccess(message: Message) { onMessageFetched(chatClient, channel, message) }
        })
    }

    /**
     * Fetches the Channel object associated with this notification.
     */
    private fun onChatClientFetched(chatClient: ChatClient) {
        chatClient.channels.getChannel(channelSid, object : CallbackListener<Channel>() {
            override fun onSuccess(channel: Channel) {
                onChannelFetched(chatClient, channel)
            }
        })
    }

    /**
     * Reads the sender's metadata from the member attributes, falling back to the user's attributes.
     */
    private fun onMessageFetched(client: ChatClient, channel: Channel, message: Message) {
        // Member attributes are preferred; the user is fetched only when they lack the expected
        // metadata.
        val messageSenderMetadata = UserMetadata.matches(message.member.attributes)
        if (messageSenderMetadata) {
            showNotification(UserMetadata(message.member.attributes), message, channel.sid)
        } else {
            message.member.getAndSubscribeUser(object : CallbackListener<User>() {
                override fun onSuccess(user: User) {
                    // If neither source has matching metadata, the notification is posted with the
                    // anonymous-user fallback in showNotification.
                    if (UserMetadata.matches(user.attributes)) {
                        showNotification(UserMetadata(user.attributes), message, channel.sid)
                    } else {
                        showNotification(null, message, channel.sid)
                    }
                }
            })
        }
    }

    /**
     * Compose the actual notification user-interface, and post it.
     */
    private fun showNotification(userData: UserMetadata?, message: Message, channelSid: String) {
        val displayedName = userData?.run { UserUtil.getName(firstName, lastName) }
            ?: context.getString(R.string.ANONYMOUS_USER)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder =
            NotificationCompat.Builder(context, NotificationChannelManager.messagesChannelId)
                .setContentTitle(context.getString(R.string.CHAT_PUSH_NOTIFICATION_TITLE, displayedName))
                .setContentText(if (message.hasMedia()) context.getString(R.string.IMAGE) else message.messageBody)
                .setSmallIcon(if (Build.isNormal(context)) R.drawable.ic_g_notification else R.drawable.ic_notification_calendar)
                .setAutoCancel(true)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        notificationId,
                        ConversationActivity.getIntent(
                            context,
                            channelSid,
                            "notification",
                            null
                        ),
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                )

        // Reusing the same notificationId replaces an already posted notification rather than
        // adding another.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Entry-point command to begin fetching metadata and then showing notification.
     */
    fun makeNotification() {
        ChatManager.get(context, object : ChatManager.ChatClientCallback {
            override fun onChatClient(client: ChatClient) { onChatClientFetched(client) }
            // Without a client there is nothing to show, so both failure callbacks drop the
            // notification silently.
            override fun onChatNotInitialized() {}

            override fun onError() {}
        })
    }
}
