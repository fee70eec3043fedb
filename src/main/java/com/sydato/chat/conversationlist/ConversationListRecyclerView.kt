/*
 * A RecyclerView that lists the channels a chat client is subscribed to and reports the outcome to
 * an optional LoadingListener. The first refresh has no client, so it asks ChatManager for one
 * with this view as the callback; onChatClient stores it and refreshes again, while
 * onChatNotInitialized and onError only forward to the listener. With a client, refresh loads all
 * subscribed channels sorted by last message, newest first, or a name-filtered subset.
 * onFinishInflate must run before the adapter-backed members are used, and the view's context must
 * be an ObservableActivity so the list refreshes on resume.
 */
package com.sydato.chat.conversationlist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.themeable.ChameleonGBGuidebookRecyclerView
import com.twilio.chat.Channel
import com.twilio.chat.Channels
import com.twilio.chat.ChatClient
import com.twilio.chat.Member
import java.util.Locale

class ConversationListRecyclerView(context: Context, attrs: AttributeSet) : ChameleonGBGuidebookRecyclerView(context, attrs), ChatManager.ChatClientCallback {

    private lateinit var adapter: ConversationListAdapter

    /**
     * Stays null until onChatClient supplies a client; refresh uses this to decide whether it must
     * request one first.
     */
    private var chatClient: ChatClient? = null
    /**
     * Setting this does not refresh; a null or empty value shows every subscribed channel by last
     * message.
     */
    var filter: String? = null
    private var loaded = false
    private var loadingListener: LoadingListener? = null

    /**
     * Registered in onFinishInflate; on resume it refreshes only when a current user is set.
     */
    private val activityDelegate = object: ActivityDelegate.Observer() {
        override fun onResume() {
            if (GlobalsUtil.CURRENT_USER != null)
                refresh()
        }
    }

    /**
     * Valid only after onFinishInflate, because adapter is lateinit.
     */
    val isEmpty: Boolean
        get() = adapter.itemCount == 0

    // Keeps channels whose other member's name contains the filter, ordered by where the match starts
    private fun filter(channels: List<Channel>, filter: String): List<Channel> {
        // Matching is case-insensitive; for filter "an", "anna" (index 0) sorts before "dana"
        // (index 1), and channels with no other member yield null and are dropped.
        return channels
                .filter { it.otherMemberNameLowercase()?.contains(filter.lowercase(Locale.getDefault())) ?: false }
                .sortedWith(compareBy { it.otherMemberNameLowercase()?.indexOf(filter.lowercase(Locale.getDefault())) ?: Int.MAX_VALUE })
    }

    /**
     * Keeps the last member whose identity differs from the client's, so in a two-person channel
     * it is the other participant; needs chatClient to be set.
     */
    private fun Channel.otherMemberNameLowercase(): String? {
        var otherMember: Member? = null
        for (member in members.membersList) {
            if (member.identity == chatClient!!.myIdentity) {
                continue
            }
            otherMember = member
        }
        if (otherMember == null) {
            return null
        }
        val metadata = UserMetadata(otherMember.attributes)
        return UserUtil.getName(metadata.firstName, metadata.lastName).lowercase(Locale.getDefault())
    }

    /**
     * Completes the refresh that found no client and requested one.
     */
    override public fun onChatClient(client: ChatClient) {
        this.chatClient = client
        refresh()
    }

    override open fun onChatNotInitialized() {
        loadingListener?.onNoClient()
    }

    override fun onError() {
        loadingListener?.onLoadingFailed()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        layoutManager = LinearLayoutManager(context)

        adapter = ConversationListAdapter()
        (setAdapter(adapter))
        (context as ObservableActivity).activityObservable.register(activityDelegate)
    }

    /**
     * Two-phase: without a client, it only requests one and reports nothing to the listener until
     * a callback arrives.
     */
    fun refresh() {
        if (chatClient == null) {
            ChatManager.get(context, this)
            return
        }

        if (filter.isNullOrEmpty()) {
            adapter.setItems(chatClient!!.channels.getSubscribedChannelsSortedBy(Channels.SortCriterion.LAST_MESSAGE, Channels.SortOrder.DESCENDING))
        } else {
            adapter.setItems(filter(chatClient!!.channels.subscribedChannels, filter!!))
        }

        // Called only on the path that actually set items.
        if (loadingListener != null)
            loadingListener!!.onLoadingComplete()
    }

    fun setChatContext(chatContext: String) {
        adapter.chatContext = chatContext
    }

    fun setLoadingListener(loadingListener: LoadingListener) {
        this.loadingListener = loadingListener
    }

    fun setOnConversationSelectedListener(onConversationSelectedListener: () -> Unit) {
        adapter.onConversationSelectedListener = onConversationSelectedListener
    }

    /**
     * onLoadingComplete follows a refresh that set items, onLoadingFailed comes from onError,
     * onNoClient from onChatNotInitialized.
     */
    interface LoadingListener {
        fun onLoadingComplete()
        fun onLoadingFailed()
        fun onNoClient()
    }
}
