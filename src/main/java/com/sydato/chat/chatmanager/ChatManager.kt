package com.sydato.chat.chatmanager

import android.content.Context
import com.sydato.chat.notifications.ChatNotificationCreator
import com.sydato.chat.util.ChatApi
import com.sydato.chat.util.ChatTokenResponse
import com.sydato.chat.util.EmptyAuthListener
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.twilio.chat.CallbackListener
import com.twilio.chat.ChatClient
import com.twilio.chat.ErrorInfo
import com.twilio.chat.StatusListener
import org.joda.time.Period
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the signed-in user's one chat client. The client is made from the user's chat access token:
 * the token kept from an earlier run while it has not expired, else a new one from the server,
 * which is then kept. Everything runs on the main thread, where the client's and Retrofit's
 * callbacks arrive.
 */
object ChatManager {

    interface ChatClientCallback {
        fun onChatClient(client: ChatClient)

        /** No one is signed in, so there is no chat. */
        fun onChatNotInitialized()

        fun onError()
    }

    interface AuthListener {
        fun onAuthFailed()
        fun onAuthSuccessful(chatClient: ChatClient)
    }

    private var chatClient: ChatClient? = null

    /** Listeners waiting for the sign-in under way; null when none is. */
    private var pendingListeners: MutableList<AuthListener>? = null

    /** The device's push token, registered with every client made. */
    private var pushToken: String? = null

    /** Channel sid -> how many screens show it now. */
    private val openChannels = HashMap<String, Int>()

    /**
     * Gives the client, signing in to chat first when there is none yet.
     */
    @JvmStatic
    fun get(context: Context, callback: ChatClientCallback) {
        val user = GlobalsUtil.CURRENT_USER
        if (user == null) {
            callback.onChatNotInitialized()
            return
        }
        // A client made for an earlier user is not this user's.
        chatClient?.takeIf { it.myIdentity == user.id.toString() }?.let {
            callback.onChatClient(it)
            return
        }
        signIn(context.applicationContext, object : AuthListener {
            override fun onAuthFailed() {
                callback.onError()
            }

            override fun onAuthSuccessful(chatClient: ChatClient) {
                callback.onChatClient(chatClient)
            }
        })
    }

    /**
     * Drops the client held so far (it may be a former user's) and signs in again, with the kept
     * token while it is valid, else with a new one.
     */
    @JvmStatic
    @JvmOverloads
    fun loginOrUseCachedToken(context: Context, listener: AuthListener = EmptyAuthListener()) {
        chatClient?.shutdown()
        chatClient = null
        signIn(context.applicationContext, listener)
    }

    private fun signIn(context: Context, listener: AuthListener) {
        pendingListeners?.let {
            it.add(listener)
            return
        }
        pendingListeners = mutableListOf(listener)

        val persister: ChatManagerPersister = SharedPreferencesChatManagerPersister(context)
        if (persister.hasToken() && JWTValidator(persister.getToken()).isValid(Period.ZERO)) {
            createClient(context, persister.getToken(), true)
            return
        }
        fetchToken(context, persister)
    }

    private fun fetchToken(context: Context, persister: ChatManagerPersister) {
        persister.clearToken()
        val chatApi: ChatApi = RetrofitProvider.newBuilderApi(ChatApi::class.java)
        chatApi.getToken().enqueue(object : Callback<ChatTokenResponse> {
            override fun onResponse(call: Call<ChatTokenResponse>, response: Response<ChatTokenResponse>) {
                val token = response.body()?.token
                if (!response.isSuccessful || token == null) {
                    finishSignIn(null)
                    return
                }
                persister.saveToken(token)
                createClient(context, token, false)
            }

            override fun onFailure(call: Call<ChatTokenResponse>, t: Throwable) {
                finishSignIn(null)
            }
        })
    }

    private fun createClient(context: Context, token: String, kept: Boolean) {
        val properties = ChatClient.Properties.Builder().createProperties()
        ChatClient.create(context, token, properties, object : CallbackListener<ChatClient>() {
            override fun onSuccess(client: ChatClient) {
                if (kept && client.myIdentity != GlobalsUtil.CURRENT_USER?.id?.toString()) {
                    // The kept token was an earlier user's.
                    client.shutdown()
                    fetchToken(context, SharedPreferencesChatManagerPersister(context))
                    return
                }
                pushToken?.let { register(client, it) }
                finishSignIn(client)
            }

            override fun onError(errorInfo: ErrorInfo) {
                // The kept token was refused; the next sign-in asks the server for a new one.
                SharedPreferencesChatManagerPersister(context).clearToken()
                finishSignIn(null)
            }
        })
    }

    private fun finishSignIn(client: ChatClient?) {
        val listeners = pendingListeners ?: return
        pendingListeners = null
        chatClient = client
        for (listener in listeners) {
            if (client != null) {
                listener.onAuthSuccessful(client)
            } else {
                listener.onAuthFailed()
            }
        }
    }

    /**
     * Keeps the device's push token and registers it with the client, now or once there is one.
     */
    @JvmStatic
    fun setPushToken(token: String?) {
        pushToken = token
        val client = chatClient
        if (client != null && token != null) {
            register(client, token)
        }
    }

    private fun register(client: ChatClient, token: String) {
        client.registerFCMToken(token, object : StatusListener() {
            override fun onSuccess() {}
        })
    }

    /**
     * A screen shows the channel; each call is paired with onChannelClosed.
     */
    @JvmStatic
    fun onChannelOpened(channelSid: String) {
        openChannels[channelSid] = (openChannels[channelSid] ?: 0) + 1
    }

    /**
     * A new message of the channel was pushed to the device: it is notified unless a screen shows
     * the channel. Each channel has one notification, which its later messages replace.
     */
    @JvmStatic
    fun onMessagePushed(context: Context, channelSid: String, messageIndex: Long) {
        if (!openChannels.containsKey(channelSid)) {
            ChatNotificationCreator(context, channelSid, messageIndex, channelSid.hashCode()).makeNotification()
        }
    }

    @JvmStatic
    fun onChannelClosed(channelSid: String) {
        val count = (openChannels[channelSid] ?: 0) - 1
        if (count > 0) {
            openChannels[channelSid] = count
        } else {
            openChannels.remove(channelSid)
        }
    }
}
