/*
 * Shows one chat channel's conversation and lets the user send text messages and photos to it.
 * Callers launch it through the companion's start or getIntent with a channel SID. onCreate wires
 * the views, the presenter and ChatManager, and onChatClient then fetches the channel and passes
 * it to setChannel. From there the presenter pushes messages, pending uploads, typing state and
 * the other user back through the View methods. EventBus events are received only between onResume
 * and onPause, and blocklist data can disable the whole composer.
 */
package com.sydato.chat.conversation

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.appcompat.app.AlertDialog
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.sydato.attendees.blocklist.BlocklistInfo
import com.sydato.attendees.blocklist.BlocklistViewModel
import com.sydato.chat.R
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.chat.conversation.view.TypingIndicatorView
import com.sydato.chat.databinding.ActivityConversationBinding
import com.sydato.chat.util.AnalyticsTrackerMetrics
import com.sydato.chat.util.PhotoUploadInProgress
import com.sydato.chat.util.TextMessageInProgress
import com.sydato.chat.util.UserMetadata
import com.sydato.chat.util.UserRemovedFromChannelEvent
import com.sydato.chat.util.rotateImage
import com.sydato.models.util.UserUtil
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.BitmapUtil
import com.sydato.util.FileUtils
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChatClient
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Message
import dagger.hilt.android.AndroidEntryPoint
import org.apache.commons.io.IOUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Implements the presenter's View callbacks and ChatManager's client callback, so the presenter
 * and ChatManager both reach the UI through the overrides below.
 */
@AndroidEntryPoint(com.sydato.chat.conversation.ChatServiceAwareActivity::class)
class ConversationActivity : Hilt_ConversationActivity(), ConversationPresenter.View, ChatManager.ChatClientCallback {

    private val permissionRequestCode = 714
    /**
     * Pixel limit for both the width and the height of an outgoing photo. A 6000x4000 image is
     * scaled down, while a 5000x5000 one is sent as is.
     */
    private val maxImageRes = 5000
    /**
     * Registered as a field initializer because the Activity Result API needs the launcher
     * registered before the activity starts. A picked image is copied into a temp file and then
     * processed by onPhotoPicked.
     */
    private val pickMedia = registerForActivityResult(PickVisualMedia()) { uri ->
        if (uri != null) {
            try {
                val mimeType = contentResolver.getType(uri)!!
                // Keeps the MIME subtype as the file extension, so image/png gives png.
                val extension = arrayOf(*mimeType.split("/").toTypedArray()).last()
                val input = contentResolver.openInputStream(uri)
                val imageFile = FileUtils.createTempFile(this, "twiliochat", extension)
                val output = FileOutputStream(imageFile)
                // use closes both streams even when the copy throws.
                input!!.use { inp -> output.use { out -> IOUtils.copy(inp, out) } }
                onPhotoPicked(imageFile)
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(this, R.string.INVALID_IMAGE, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Assigned in onCreate and read by the event handlers and onDestroy.
     */
    private lateinit var channelSid: String
    /**
     * Stays null until the channel fetch in onChatClient succeeds.
     */
    private var channel: Channel? = null
    private lateinit var presenter: ConversationPresenter
    private lateinit var blocklistViewModel: BlocklistViewModel
    private lateinit var binding: ActivityConversationBinding

    /**
     * Any change to the current user closes the conversation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cuue: CurrentUserUpdatedEvent) {
        finish()
    }

    /**
     * Removal events for other channels are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserRemovedFromChannelEvent) {
        if (event.channelSid == channelSid) {
            presenter.onUserRemovedFromChannel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        blocklistViewModel = ViewModelProvider(this)[BlocklistViewModel::class.java]

        // Launching without the channelSid extra throws, so start the activity through getIntent
        // or start.
        channelSid = intent.extras!!.getString(channelSidKey)
            ?: throw Exception("ConversationActivity must be launched with a specified room SID!")

        // Paired with onChannelClosed in onDestroy.
        ChatManager.onChannelOpened(channelSid)
        binding.send.setOnClickListener { sendMessage() }

        presenter = ConversationPresenter(AnalyticsTrackerMetrics(), this)
        presenter.chatContext = intent.getStringExtra(chatContextKey)
        // -1 marks a missing extra, so guideId is set only when getIntent put one.
        if (intent.getIntExtra(guideIdKey, -1) != -1) {
            presenter.guideId = intent.getIntExtra(guideIdKey, -1)
        }

        // The watcher forwards every composer text change to the presenter.
        val watcher = ConversationPresenterTextWatcher(presenter)
        binding.composerMessageText.addTextChangedListener(watcher)

        // Ignore the text change fired when the composer state is restored
        if (savedInstanceState != null) {
            watcher.ignoreNext = true
        }

        // The spinner is hidden either by the list's loading-complete listener or by onChatClient,
        // whichever runs first.
        binding.loading.show()

        binding.conversationRecyclerView.setLoadingCompleteListener {
            binding.loading.hide()
        }

        // 50400: the current user is no longer a member of the channel
        binding.conversationRecyclerView.errorListener = {
            if (it.code == ConversationPresenter.ERROR_USER_NOT_IN_CHANNEL) {
                presenter.onUserRemovedFromChannel()
            }
        }

        binding.attachImage.setOnClickListener {
            pickMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        }

        // Passes this activity, which implements ChatManager.ChatClientCallback. Setup continues
        // in onChatClient once a client is delivered.
        ChatManager.get(this, this)

        // Reports the composer height on every layout change so the message list can keep its
        // content above the composer.
        binding.composerBackground.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            binding.conversationRecyclerView.onComposerSizeChanged(view.height)
        }

        // Forwards the typing indicator's offset to the list so messages are not hidden behind it.
        binding.typingIndicator.offsetListener = object : TypingIndicatorView.OffsetListener {
            override fun onOffsetChanged(offset: Int) {
                binding.conversationRecyclerView.onTypingIndicatorOffsetChanged(offset)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.avatar_menu, menu)
        return true
    }

    /**
     * Observes only when a current user exists. Each emission enables the composer unless
     * otherUserId is blocklisted.
     */
    private fun bindBlocklistInfo(otherUserId: Int) {
        if (GlobalsUtil.CURRENT_USER != null) {
            blocklistViewModel.blocklistInfo.observe(this) { info: BlocklistInfo ->
                setChatEnabled(!info.isBlocklisted(otherUserId))
            }
        }
    }

    /**
     * Releases the channel registered in onCreate and shuts down the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChatManager.onChannelClosed(channelSid)
        presenter.shutDown()
    }

    override fun onChatNotInitialized() {
    }

    override fun onError() {
        Toast.makeText(
            this@ConversationActivity,
            "An unknown error occurred.",
            Toast.LENGTH_LONG
        )
            .show()
    }

    override fun setUserTyping(isTyping: Boolean) {
        if (isTyping) {
            binding.typingIndicator.show()
        } else {
            binding.typingIndicator.hide()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Unsubscribes here so no EventBus event reaches a paused activity.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        // Without a current user the conversation is closed as soon as it resumes.
        if (GlobalsUtil.CURRENT_USER == null) {
            finish()
        }
    }

    /**
     * Reads the EXIF orientation, rotates the image when it is not normal, and checks its bounds.
     * It scales the image down if needed, then gives the presenter the file, MIME type, byte size
     * and dimensions.
     */
    private fun onPhotoPicked(file: File) {
        val exif = FileInputStream(file).use { ExifInterface(it) }
        val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        val extension = file.extension.lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        var rotatedFile = file
        if(rotation != ExifInterface.ORIENTATION_NORMAL) {
            rotateImage(file, rotation)
        }

        var options = BitmapFactory.Options()
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(rotatedFile.absolutePath, options)

        // If either dimension is above maxImageRes, scale the image down and read its new bounds
        if (options.outHeight > maxImageRes || options.outWidth > maxImageRes) {
            rotatedFile = BitmapUtil.scaleDownImageFile(this, rotatedFile, maxImageRes, maxImageRes, null)
            // Fresh options so the reported bounds come from the scaled file.
            options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(rotatedFile.absolutePath, options)
        }

        presenter.sendMediaMessage(
            rotatedFile,
            mimeType ?: "image/*",
            rotatedFile.length(),
            options.outHeight,
            options.outWidth
        )
    }

    /**
     * Clears the composer after handing its text to the presenter.
     */
    private fun sendMessage() {
        presenter.sendMessage(binding.composerMessageText.text.toString())
        binding.composerMessageText.text?.clear()
    }

    /**
     * Keeps the channel, then gives it to the list and the presenter in that order.
     */
    private fun setChannel(channel: Channel) {
        this.channel = channel
        binding.conversationRecyclerView.setChannel(channel)
        presenter.onChannelFetched(channel)
    }

    override fun scrollToBottom() {
        binding.conversationRecyclerView.scrollToBottom()
    }

    override fun setOtherUser(userMetadata: UserMetadata) {
        supportActionBar?.setTitle(UserUtil.getName(userMetadata.firstName, userMetadata.lastName))
        binding.typingIndicator.setUser(userMetadata)
        bindBlocklistInfo(userMetadata.id)
    }

    override fun addMessage(message: Message) {
        binding.conversationRecyclerView.addMessage(message)
    }

    /**
     * Disabled controls are dimmed to half opacity, and the hint switches to a not-allowed
     * message.
     */
    private fun setChatEnabled(enabled: Boolean) {
        binding.attachImage.isEnabled = enabled
        binding.attachImage.alpha = if (enabled) 1.0f else 0.5f
        binding.composerMessageText.isEnabled = enabled
        binding.composerMessageText.hint = getString(if (enabled) R.string.CHAT_COMPOSER_HINT else R.string.NOT_ALLOWED_TO_TAKE_THIS_ACTION)
        binding.composerMessageText.alpha = if (enabled) 1.0f else 0.5f
        binding.send.isEnabled = enabled
        binding.send.alpha = if (enabled) 1.0f else 0.5f
    }

    override fun addPendingImageMessage(uploadInProgress: PhotoUploadInProgress) {
        binding.conversationRecyclerView.addUploadingImage(uploadInProgress)
    }

    override fun addPendingMessage(message: TextMessageInProgress) {
        binding.conversationRecyclerView.addPendingMessage(message)
    }

    override fun showUnknownError() {
        Snackbar.make(binding.send, getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN), Snackbar.LENGTH_LONG).show()
    }

    /**
     * The dialog is not cancelable, so OK is the only way out, and it finishes the activity.
     */
    override fun showRemovedFromChannelMessageThenFinish() {
        AlertDialog.Builder(this)
            .setTitle(R.string.NOT_AVAILABLE)
            .setMessage(R.string.REMOVED_FROM_CHANNEL_MESSAGE)
            .setPositiveButton(R.string.OK) { dialog, which ->
                dialog.dismiss()
                finish()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Sets the user identity on the list and the presenter before the channel fetch, so both know
     * the current user when messages arrive. Fetch errors other than removal from the channel are
     * ignored here.
     */
    override fun onChatClient(client: ChatClient) {
        binding.loading.visibility = View.GONE

        binding.conversationRecyclerView.setCurrentUserIdentity(client.myIdentity)
        presenter.currentUserIdentity = client.myIdentity

        client.channels.getChannel(channelSid, object : CallbackListener<Channel>() {
            override fun onSuccess(channel: Channel) {
                setChannel(channel)
            }

            override fun onError(errorInfo: ErrorInfo) {
                if (errorInfo.code == ConversationPresenter.ERROR_USER_NOT_IN_CHANNEL) {
                    showRemovedFromChannelMessageThenFinish()
                }
            }
        })
    }

    companion object {
        const val channelSidKey = "channelSid"
        const val chatContextKey = "chatContext"
        const val guideIdKey = "guideId"

        @JvmStatic
        fun getIntent(context: Context, channelSid: String, chatContext: String?, guideId: Int?): Intent {
            val intent = Intent(context, ConversationActivity::class.java)
            intent.putExtra(channelSidKey, channelSid)
            intent.putExtra(chatContextKey, chatContext)
            guideId?.let { intent.putExtra(guideIdKey, it) }
            return intent
        }

        /**
         * Starts the activity with the intent from getIntent, using the same arguments.
         */
        @JvmStatic
        fun start(context: Context, channelSid: String, chatContext: String?, guideId: Int?) {
            context.startActivity(getIntent(context, channelSid, chatContext, guideId))
        }
    }
}
