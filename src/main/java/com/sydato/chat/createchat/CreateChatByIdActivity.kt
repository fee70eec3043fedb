/*
 * Opens a conversation with a given user by first creating a channel on the server. onCreate reads
 * a required user ID and an optional chat context and guide ID from the intent extras. It then
 * waits for ChatManager.get to supply a ChatClient before it calls ChatApi.createChannel. A
 * successful response carrying a body finishes this screen and starts ConversationActivity with
 * the returned sid. Every other outcome goes through finishWithError. getIntent writes the same
 * extra keys that onCreate reads, so the two must change together.
 */
package com.sydato.chat.createchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.sydato.chat.R
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.chat.conversation.ConversationActivity
import com.sydato.chat.util.ChatApi
import com.sydato.chat.util.CreateChannelBody
import com.sydato.chat.util.CreateChannelResponse
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.rest.rest.RetrofitProvider
import com.twilio.chat.ChatClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Placeholder activity shown while a channel with the given user is created;
 * it then opens the new conversation. Not intended to be an interactive interface for the user.
 */
class CreateChatByIdActivity : GuidebookActivity() {

    /**
     * Built when the activity object is constructed, before onCreate runs.
     */
    private val chatApi: ChatApi = RetrofitProvider.newBuilderApi(ChatApi::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // fade this activity in over the previous screen
        overridePendingTransition(R.anim.fade_in_fast, R.anim.hold)

        setContentView(R.layout.activity_create_chat_by_id)

        // -1 is the "missing" sentinel, so a missing extras bundle or key throws here, and so
        // would a real user ID of -1.
        if ((intent.extras?.getInt(userIdKey, -1) ?: -1) == -1) {
            throw IllegalArgumentException("CreateChatByIdActivity started without a user ID!")
        }
        // The check above has already shown that the extras are non-null, so the !! cannot fail
        // here.
        val userId = intent.extras!!.getInt(userIdKey)
        val chatContext: String? = intent.getStringExtra(chatContextKey)
        // getIntent leaves this extra out when guideId is null, so it reads back as -1 and takeIf
        // turns it into null again (guideId = null, so -1, so null).
        val guideId: Int? = intent.getIntExtra(guideIdKey, -1).takeIf { it != -1 }
        val chatClientCallback = object : ChatManager.ChatClientCallback {
            override fun onChatClient(client: ChatClient) {
                // The request starts only once a chat client exists, although the client itself is
                // not passed to the request.
                chatApi.createChannel(CreateChannelBody(userId, guideId)).enqueue(object : Callback<CreateChannelResponse> {
                    override fun onResponse(call: Call<CreateChannelResponse>, response: Response<CreateChannelResponse>) {
                        // A 2xx response with no body also counts as an error, because the sid is
                        // needed to open the conversation.
                        if (!response.isSuccessful || response.body() == null) {
                            finishWithError()
                        } else {
                            val responseBody = response.body()!!
                            // Finishing first removes this screen, so pressing back in the
                            // conversation does not return here.
                            finish()
                            ConversationActivity.start(this@CreateChatByIdActivity, responseBody.sid, chatContext, guideId)
                        }
                    }

                    override fun onFailure(call: Call<CreateChannelResponse>, t: Throwable) {
                        finishWithError()
                    }
                })
            }

            override fun onChatNotInitialized() {
                finishWithError()
            }

            override fun onError() {
                finishWithError()
            }
        }
        // Starts the whole flow, and everything after this runs inside the callbacks above.
        ChatManager.get(this, chatClientCallback)
    }

    private fun finishWithError() {
        Toast.makeText(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Toast.LENGTH_SHORT).show()
        finish()
        // Set after finish so the exit fades out, matching the fade-in applied in onCreate.
        overridePendingTransition(R.anim.hold, R.anim.fade_out_fast)
    }

    companion object {
        private const val userIdKey = "userId"
        private const val chatContextKey = "chatContext"
        private const val guideIdKey = "guideId"

        /**
         * chatContext is stored even when it is null, but guideId is added only when it is
         * non-null so that onCreate's -1 sentinel means "no guide".
         */
        fun getIntent(context: Context, userId: Int, chatContext: String?, guideId: Int?): Intent {
            val intent = Intent(context, CreateChatByIdActivity::class.java)
            intent.putExtra(userIdKey, userId)
            intent.putExtra(chatContextKey, chatContext)
            if (guideId != null) {
                intent.putExtra(guideIdKey, guideId)
            }
            return intent
        }

    }
}
