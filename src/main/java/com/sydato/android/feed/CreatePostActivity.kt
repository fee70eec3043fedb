package com.sydato.android.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.sydato.android.R
import com.sydato.android.databinding.ActivityCreatePostBinding
import com.sydato.android.feature.photos.util.PhotoCompressionTask
import com.sydato.android.messaging.event.FeedEvent
import com.sydato.android.rest.api.FeedApi
import com.sydato.android.rest.payload.PostingPayload
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.util.ClickableSpanUtil
import com.sydato.android.util.FeedUtil
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.android.util.PhotoUtil
import com.sydato.android.util.SSOUtil
import com.sydato.attendees.AsyncTaskNetworkingDataFetch
import com.sydato.attendees.AttendeesMessagingAdapter
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.Attendee
import com.sydato.models.NaturalKey
import com.sydato.models.ThemeColor
import com.sydato.models.User
import com.sydato.models.feed.InlineTag
import com.sydato.models.feed.Tag
import com.sydato.models.feed.card.Post
import com.sydato.module_common.ActivityDelegate
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.ComponentEditText
import com.sydato.ui.util.ActionBarUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.BitmapUtil
import com.sydato.util.KeyboardUtil
import com.sydato.util.ToastUtil

import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.util.concurrent.FutureTask

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hilt generates Hilt_CreatePostActivity with ObservableActivity, the class named in the
 * annotation, as its superclass, so this activity inherits from that class through the generated
 * one.
 */
@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.activity.ObservableActivity::class)
class CreatePostActivity : Hilt_CreatePostActivity() {

    /**
     * Filled by Hilt when super.onCreate runs, so it is not yet set while
     * parseAndHandleIntentExtras runs at the top of onCreate.
     */
    @Inject lateinit var publicProfileLauncher: PublicProfileLauncher

    /**
     * Built near the end of onCreate; createPost needs it, including the retry that
     * activityObserver triggers after a login result.
     */
    private lateinit var api: FeedApi
    private lateinit var binding: ActivityCreatePostBinding
    /**
     * Cached in onPrepareOptionsMenu; setPostButtonMenuItemEnabled dereferences it with !!, so
     * that call needs the menu to have been prepared.
     */
    private var postButtonMenuItem: MenuItem? = null
    /**
     * Comes only from extras or saved state; GUIDE or SESSION decides objectId, and
     * createPhotoPost requires it to be non-null.
     */
    private var postContentType: NaturalKey.ContentType? = null
    /**
     * The on-screen view of the post menu item, found by PostButtonOpacityThread; until it is
     * found, setPostButtonOpacity(Boolean) changes nothing.
     */
    private var postMenuItemTextButton: View? = null
    /**
     * Text restored from extras; onCreate uses it only to prefill the edit text and the character
     * count.
     */
    private var postTextContent: String? = null
    /**
     * Decoded image, limited by MAX_IMAGE_SIZE, shown in photoPostImage; it is recycled by
     * clearBitmap and handed to the local post or the compression task.
     */
    private var scaledBitmap: Bitmap? = null
    private lateinit var textWatcher: TextWatcher

    /**
     * A non-null uri puts the screen into photo mode even before the image is decoded, because
     * onCreate checks isCreatingPhotoPost before processImage runs.
     */
    private var imageUri: Uri? = null
    /**
     * In photo mode, chooses compressToFileAndUploadPhoto over createPhotoPost when posting; the
     * pickMedia relaunch sets it to true.
     */
    private var isPhotoUpload: Boolean = false
    /**
     * True between showTagAttendeesList and hideTagAttendeesList; it switches
     * handleTaggingAttendee from detecting a new '@' to tracking the query, and makes back close
     * the list instead of the screen.
     */
    private var isTaggingAttendee = false
    /**
     * Names of guide albums that accept uploads, built in onCreate before setFooterContainer,
     * which dereferences it with !!.
     */
    private var photoAlbumNames: MutableList<String>? = null
    private var postButtonOpacityThread: PostButtonOpacityThread? = null
    /**
     * Changed by the album spinner, by the single-album default in onCreate, and by extras; it is
     * sent as an Int to the photo paths.
     */
    private var selectedAlbumId = NO_ALBUM_ID
    private var tagAttendeesAdapter: AttendeesMessagingAdapter? = null
    /**
     * The current '@' query covers indexes from start (the '@') up to end, exclusive. For example,
     * '@' typed at index 3 gives 3..4, and typing "jo" after it moves end to 6.
     */
    private var taggingAttendeeIndexEnd: Int = 0
    private var taggingAttendeeIndexStart: Int = 0
    /**
     * Every tag, of both USER and SESSION type, that is sent with the post; mentions add USER tags
     * and addSessionTag keeps at most one SESSION tag.
     */
    private var tags: MutableList<Tag> = ArrayList()
    /**
     * Text ranges of the mention spans in the edit text, kept in step with edits by
     * updateInlineTags and removeInlineTag.
     */
    private var tagsInLine: MutableList<InlineTag> = ArrayList()
    private var toolbar: Toolbar? = null

    // Theme colors
    @ColorInt private var pillBgd: Int = 0
    @ColorInt private var pillText: Int = 0
    @ColorInt private var dangerPrimary: Int = 0
    @ColorInt private var appBgd: Int = 0
    @ColorInt private var cardIconPrimary: Int = 0
    @ColorInt private var appBgdTextMain: Int = 0
    @ColorInt private var navbarIconPrimary: Int = 0

    /**
     * Registered as a field initializer, because the activity result API requires registration
     * before the activity is started. A picked image restarts this screen with the current state
     * plus photo upload, the image uri and no album. Because putExtras runs after
     * createGuideContentTypeIntent, the bundle's content type entry replaces GUIDE, so the new
     * instance keeps the current postContentType.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            uri?.let {
                val intent = createGuideContentTypeIntent(this)
                val args = createBundle().apply {
                    putBoolean(BUNDLE_IS_PHOTO_UPLOAD, true)
                    putString(BUNDLE_KEY_IMAGE_URI, it.toString())
                    putLong(BUNDLE_KEY_ALBUM_ID, NO_ALBUM_ID)
                }
                // The relaunch is started from inside this activity's own result callback, which
                // then finishes the current instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtras(args)
                startActivity(intent)
                // Finishing leaves only the relaunched instance, which reads everything back from
                // its extras in onCreate.
                finish()
            }
        }

    /**
     * False hides the remove-tag button and the tag-session footer button; it is read from the
     * BUNDLE_KEY_CAN_MODIFY_TAG_SESSION extra (default true) and written back by createBundle.
     */
    private var mCanModifyTagSession = true
    /**
     * Maps the spinner's selected album name back to an album id; selections whose text is not in
     * photoAlbumNames are ignored.
     */
    private val mPhotoAlbumSpinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            if (parent != null && photoAlbumNames != null && !photoAlbumNames!!.isEmpty()) {
                if (parent.selectedItem != null && photoAlbumNames!!.contains(parent.selectedItem)) {
                    // The lookup goes by name, so two albums with the same name resolve through
                    // whatever PhotoAlbumUtil returns for that name.
                    selectedAlbumId = PhotoAlbumUtil.getPhotoAlbumId(view.context, parent.selectedItem.toString())
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    /**
     * Retrofit callback for createPost. Every path except the successful one with a body
     * re-enables the post button and hides the loading overlay that createPost showed; that path
     * finishes the screen first and then does the same.
     */
    private val createPostCallback = object : Callback<Post> {
        override fun onFailure(call: Call<Post>, t: Throwable) {
            Toast.makeText(this@CreatePostActivity, t.localizedMessage, Toast.LENGTH_SHORT).show()
            setPostButtonMenuItemEnabled(true)
            binding.loadingOverlayPostCreate.visibility = View.GONE
        }

        override fun onResponse(call: Call<Post>, response: Response<Post>) {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    val feedCard = response.body()!!
                    // The card type is set before the event is posted, so subscribers receive the
                    // post already marked this way.
                    feedCard.cardType = "comment"
                    // Sticky, so a subscriber that registers after this activity finishes still
                    // receives the created post.
                    EventBus.getDefault().postSticky(FeedEvent(feedCard, FeedEvent.EventType.CREATED))
                    FeedUtil.trackCreatedPost(feedCard.id)
                    finish()
                } else {
                    ToastUtil.showToastBottom(applicationContext, R.string.ERROR)
                }
                setPostButtonMenuItemEnabled(true)
                binding.loadingOverlayPostCreate.visibility = View.GONE
            } else {
                binding.loadingOverlayPostCreate.visibility = View.GONE

                // A forbidden response shows the blocked-user message and stops here, skipping the
                // SSO check and the generic toast.
                if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    FeedUtil.displayBlockedUserMessage(this@CreatePostActivity)
                    setPostButtonMenuItemEnabled(true)
                    return
                }

                // If this starts a login that returns RESULT_OK under LOGIN_REQUEST_CODE,
                // activityObserver calls createPost again with the text still in the field.
                SSOUtil.getInstance().checkAndInitiateSSOLogin(response.code(), this@CreatePostActivity, applicationContext, LOGIN_REQUEST_CODE)
                setPostButtonMenuItemEnabled(true)
                Toast.makeText(this@CreatePostActivity, response.message(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val mAttendeeClickListener = View.OnClickListener { v ->
        hideTagAttendeesList()

        // Add attendee to tags
        val user = tagAttendeesAdapter!!.getItem(binding.tagAttendeesList.getChildAdapterPosition(v))!!
        // The list position comes from the tapped child view, so the view must belong to
        // tagAttendeesList.
        val id = user.id.toLong()
        val backupTitle = user.getName(v.context)
        val tag = Tag(NaturalKey.ContentType.USER, id, backupTitle)
        tags.add(tag)

        val clickableSpanUser = ClickableSpanUtil.getClickableSpanUser(v.context, user, CreatePostAttendeeClickCallback(this))
        if (clickableSpanUser != null) {
            // Update the inline text
            val inlineText = SpannableStringBuilder()
            ClickableSpanUtil.appendClickableSpan(inlineText, user.getName(v.context), ClickableSpanUtil.getClickableSpanUser(v.context, user, cardIconPrimary, 0.8f, CreatePostAttendeeSpanClickCallback(this)))
            // Replaces the '@' and query between taggingAttendeeIndexStart and
            // taggingAttendeeIndexEnd with the name span.
            binding.postText.replaceBetweenLocations(inlineText, taggingAttendeeIndexStart, taggingAttendeeIndexEnd)

            // The InlineTag is built from the start index and inlineText.length. It is added after
            // the replacement, so the TextWatcher pass fired by the replacement does not shift
            // this new tag.
            val inlineTag = 
                InlineTag(tag, taggingAttendeeIndexStart, inlineText.length)
            tagsInLine.add(inlineTag)
        }
    }

    /**
     * Receives activity results through the inherited activityObservable; only RESULT_OK is acted
     * on, and the result is always passed on to super.
     */
    private val activityObserver = object : ActivityDelegate.Observer() {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    // A login that returns OK retries the post that was refused before.
                    LOGIN_REQUEST_CODE -> createPost()
                    TAG_SESSION_REQUEST_CODE -> {
                        addSessionTag(data)
                        openKeyboardForPostText()
                    }
                }
            }
            return super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A shown keyboard keeps the text above the footer in text mode; a hidden keyboard, or any
     * change in photo mode, lets the text run behind the footer.
     */
    private val mKeyboardVisibilityListener = KeyboardUtil.KeyboardVisibilityListener { visible ->
        if (visible && !isCreatingPhotoPost()) {
            showTextAboveFooter()
        } else {
            allowTextBehindFooter()
        }
    }

    /**
     * TagSessionActivity gets the whole createBundle state, so the returned intent is parsed as
     * state first. Then "session_id" selects the session; a missing id reads as -1, and an unknown
     * session returns with the state parsed but no tag added. On success all earlier SESSION tags
     * are dropped and exactly one is added.
     */
    private fun addSessionTag(data: Intent?) {
        parseAndHandleIntentExtras(data)

        val extras = data?.extras ?: return
        val sessionId = extras.getLong("session_id", -1L)
        val session = GuideUtil.getSession(applicationContext, GlobalsUtil.GUIDE, sessionId)
        if (session == null) {
            return
        }

        removeSessionTags()

        tags.add(Tag(NaturalKey.ContentType.SESSION, sessionId, session.name))
        showSessionTags()
    }

    /**
     * An ABOVE rule with anchor 0 clears that relation in RelativeLayout, and the bottom padding
     * the size of the footer lets the last lines scroll clear of it.
     */
    private fun allowTextBehindFooter() {
        setPostTextScrollViewLayoutAboveRelativeToId(0)
        setPostTextContainerPaddingBottom(binding.createPostFooter.height)
    }

    /**
     * The image view lets go of the bitmap before recycle, so it is never asked to draw a recycled
     * one.
     */
    private fun clearBitmap() {
        if (scaledBitmap != null) {
            binding.photoPostImage.setImageBitmap(null)
            scaledBitmap!!.recycle()
            scaledBitmap = null
        }
    }

    /**
     * Writes the post state into the given bundle, or into a new one. Text, tags, in-line tags,
     * the image uri and the photo upload flag are written only when present. The album id, the
     * can-modify flag and the content type are written every time, even when null. A bundle
     * missing a key reads back in parseAndHandleIntentExtras as "" text, unchanged tag lists, a
     * null uri or a false flag.
     */
    private fun createBundle(bundle: Bundle? = null): Bundle {
        val arguments = bundle ?: Bundle()

        // Attach properties
        if (isPhotoUpload) {
            arguments.putBoolean(BUNDLE_IS_PHOTO_UPLOAD, true)
        }
        if (!TextUtils.isEmpty(binding.postText.getText())) {
            arguments.putString(BUNDLE_KEY_POST_TEXT, binding.postText.getText().toString())
        }
        if (!tags.isEmpty()) {
            arguments.putParcelableArrayList(BUNDLE_KEY_TAGS, Tag.convertToArrayList(tags))
        }
        if (!tagsInLine.isEmpty()) {
            arguments.putParcelableArrayList(BUNDLE_KEY_TAGS_INLINE, InlineTag.convertToArrayList(tagsInLine))
        }
        // Uri.EMPTY is treated like null, so an empty uri never brings photo mode back.
        if (imageUri != null && Uri.EMPTY != imageUri) {
            arguments.putString(BUNDLE_KEY_IMAGE_URI, imageUri!!.toString())
        }
        arguments.putLong(BUNDLE_KEY_ALBUM_ID, selectedAlbumId)
        arguments.putBoolean(BUNDLE_KEY_CAN_MODIFY_TAG_SESSION, mCanModifyTagSession)
        arguments.putSerializable(BUNDLE_KEY_POST_CONTENT_TYPE, postContentType)

        // Return the bundle that was passed in
        return arguments
    }

    /**
     * Builds a Post locally and sends it over EventBus instead of calling the API here. The text
     * is kept untrimmed, but only if trimming (dropping characters at or below space) leaves
     * something.
     */
    private fun createPhotoPost() {
        val newPostToBeUploaded = Post()
        newPostToBeUploaded.author = Attendee(GlobalsUtil.CURRENT_USER)

        if (binding.postText.getText() != null) {
            val postTextContent = binding.postText.getText().toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(postTextContent)) {
                newPostToBeUploaded.text = binding.postText.getText().toString()
            }
        }

        // Temporary id for the locally created post
        val tempId = PhotoUtil.getLastPhotoPostTempIdFromList() - 1
        // The temporary id is one below PhotoUtil's last one, and it is stored back; for example,
        // -3 gives this post -4 and the next post -5.
        newPostToBeUploaded.setId(tempId)
        PhotoUtil.setPhotoPostTempId(tempId)
        newPostToBeUploaded.localAlbumId = selectedAlbumId.toInt()
        newPostToBeUploaded.localBitmap = scaledBitmap
        val tagMap = tagMap
        if (!tagMap.isEmpty()) {
            newPostToBeUploaded.tags = tagMap
        }
        // Requires postContentType to be set; objectId below logs and yields 0 if the type is
        // neither GUIDE nor a SESSION post with tags.
        newPostToBeUploaded.contentType = postContentType!!.name
        newPostToBeUploaded.objectId = objectId

        EventBus.getDefault().postSticky(FeedEvent(newPostToBeUploaded, FeedEvent.EventType.CREATED))
        finish()
    }

    /**
     * Empty text returns before anything changes. Otherwise the button is disabled and the loading
     * overlay shown until createPostCallback answers.
     */
    private fun createPost() {
        if (TextUtils.isEmpty(binding.postText.getText().toString())) {
            return
        }

        setPostButtonMenuItemEnabled(false)
        binding.loadingOverlayPostCreate.visibility = View.VISIBLE

        // Missing session data, guide or current user fall back to "", "" and -1 in the payload.
        val sessionState = if (BaseSessionState.getInstance().data != null) BaseSessionState.getInstance().data else ""
        val productIdentifier = if (GlobalsUtil.GUIDE != null) GlobalsUtil.GUIDE!!.productIdentifier else ""
        val contentType = postContentType
        val objectId = objectId
        // The text sent is the result of FeedUtil.replaceTextWithTags on the field text and tags,
        // not the raw field text.
        val postText = FeedUtil.replaceTextWithTags(binding.postText.getText().toString(), tags)
        val attendeeId = if (GlobalsUtil.CURRENT_USER != null) GlobalsUtil.CURRENT_USER!!.id else -1
        val tags = this.tags
        val payload = PostingPayload(productIdentifier, contentType, objectId, postText, attendeeId, tags)
        api.createPost(sessionState, payload).enqueue(createPostCallback)
    }

    /**
     * A guide post uses the guide id, and a session post uses the id of its session tag, or the
     * first tag's id when none is a session tag; any other case logs the problem and sends 0.
     */
    private val objectId: Int
        get() {
            if (isInteractPost()) {
                return GlobalsUtil.GUIDE_ID.toInt()
            } else if (isSessionPost()) {
                // isSessionPost guarantees tags is non-empty, so the tags[0] fallback always has
                // an element.
                return (tags.firstOrNull { it.contentType === NaturalKey.ContentType.SESSION } ?: tags[0]).objectId.toInt()
            }

            CrashLogger.logException(Exception("CreatePostActivity objectId illegal state"))
            return 0
        }

    /**
     * Tags keyed by tagRepresentation; tags sharing a representation leave only the last one in
     * the map. With no tags the map is empty, and both callers handle that.
     */
    private val tagMap: Map<String, Tag>
        get() {
            val map = HashMap<String, Tag>()
            if (tags != null && !tags.isEmpty()) {
                for (tag in tags) {
                    map[tag.tagRepresentation] = tag
                }
            }
            return map
        }

    /**
     * Reads the character just before the cursor; when the cursor is at 0 that check is skipped
     * and removeInlineTag decides. The result goes straight back to ComponentEditText's key and
     * input-connection listeners.
     */
    private fun handleDeleteKey(): Boolean {
        // If we are tagging an attendee and the user hits backspace at the location of the '@',
        // hide the tagging attendee list
        if (isTaggingAttendee && binding.postText.getSelectionStart() - 1 >= 0 && binding.postText.getText() != null && binding.postText.getText().get(binding.postText.getSelectionStart() - 1) == '@') {
            hideTagAttendeesList()

            // Allow the backspace text change to occur
            return false
        }

        // Remove the inline tag we are updating or don't allow the text to change
        return removeInlineTag()
    }

    /**
     * Called on every edit and on focus gain. Example: '@' typed at 3 sets the range to 3..4 and
     * opens the list; typing 'j' grows the text, so end becomes 5 and the query is "j". A deletion
     * moves end back to 4 only while end-1 > start, and a deletion at index 3 (the '@' itself)
     * closes the list.
     */
    private fun handleTaggingAttendee(text: String?, start: Int, previousLength: Int) {
        if (text == null) {
            return
        }

        if (!isTaggingAttendee) {
            // Make sure this is the first '@' character in a contiguous string
            if (start < text.length && text[start] == '@') {
                // Show the list
                taggingAttendeeIndexStart = start
                taggingAttendeeIndexEnd = start + 1
                showTagAttendeesList()
            }
        } else {
            // Update the tagging location (+1 if the user added a character)
            if (text.length > previousLength) {
                // A growing length is read as one character typed, whatever was inserted; from the
                // focus listener previousLength is 0, so any text counts as growth.
                taggingAttendeeIndexEnd++
            } else {
                // If there's more than '@' text that we're using to query, decrease index range
                if (taggingAttendeeIndexEnd - 1 > taggingAttendeeIndexStart) {
                    taggingAttendeeIndexEnd--
                }

                // If they deleted the '@' character, go ahead and hide the tag attendee list
                if (start == taggingAttendeeIndexStart) {
                    hideTagAttendeesList()
                }
            }

            // If they are still in an attendee tag mode, search their tag string
            if (taggingAttendeeIndexStart + 1 >= 0 && taggingAttendeeIndexStart + 1 <= text.length && tagAttendeesAdapter != null) {
                // The end is clipped to the text length, so a range that ran past the text after
                // deletions still gives a valid query.
                val tagTextShort = text.subSequence(taggingAttendeeIndexStart + 1, if (taggingAttendeeIndexEnd < text.length) taggingAttendeeIndexEnd else text.length)
                tagAttendeesAdapter!!.search(tagTextShort.toString(), null)
            }
        }
    }

    /**
     * The height reset is posted to the view's queue, so it runs after the current pass, while the
     * footer, list and flag change at once.
     */
    private fun hideTagAttendeesList() {
        binding.postTextScrollView.post {
            // Restore the size of the post text scroll view
            val param = binding.postTextScrollView.layoutParams
            param.height = RelativeLayout.LayoutParams.MATCH_PARENT
            binding.postTextScrollView.layoutParams = param
        }

        binding.tagAttendeesListContainer.visibility = View.GONE
        binding.createPostFooter.visibility = View.VISIBLE
        isTaggingAttendee = false
    }

    /**
     * Either a decoded bitmap or a uri counts, so photo mode holds from the moment extras are read
     * until the bitmap is cleared and the uri is gone.
     */
    private fun isCreatingPhotoPost(): Boolean {
        return scaledBitmap != null || imageUri != null
    }

    private fun isInteractPost(): Boolean {
        return postContentType === NaturalKey.ContentType.GUIDE
    }

    private fun isSessionPost(): Boolean {
        return postContentType === NaturalKey.ContentType.SESSION && !tags.isEmpty()
    }

    /**
     * Moves the cursor and selection back out of an in-line tag if the cursor or selection
     * overlaps with an in-line tag.
     */
    private fun moveSelectionIfOverlapsWithTag() {
        // Example: with a tag over 5..10, a cursor at 9 is nearer the end (1 against 4) and moves
        // to 10, while a cursor at 7 (3 against 2) moves to 5. Equal distances go to the start,
        // and the boundaries count as inside, so they map to themselves.
        if (tagsInLine.isEmpty()) {
            return
        }

        var selectionStart = binding.postText.selectionStart
        var selectionEnd = binding.postText.selectionEnd

        for (tag in tagsInLine) {
            // If the cursor falls within in-line tag, snap to the nearest end (start or end)
            if (selectionStart >= tag.locationStart && selectionStart <= tag.locationEnd) {
                // The comparison is strict, so only a strictly nearer end wins.
                if (Math.abs((tag.locationEnd - selectionStart).toDouble()) < Math.abs((tag.locationStart - selectionStart).toDouble())) {
                    selectionStart = tag.locationEnd
                } else {
                    selectionStart = tag.locationStart
                }
            }

            // If end cursor falls within in-line tag, snap to the nearest end (start or end)
            if (selectionEnd >= tag.locationStart && selectionEnd <= tag.locationEnd) {
                if (Math.abs((tag.locationEnd - selectionEnd).toDouble()) < Math.abs((tag.locationStart - selectionEnd).toDouble())) {
                    selectionEnd = tag.locationEnd
                } else {
                    selectionEnd = tag.locationStart
                }
            }
        }

        // Clamped to the current length, because stored tag ends can lie past the text.
        selectionStart = Math.min(selectionStart.toDouble(), binding.postText.length().toDouble()).toInt()
        selectionEnd = Math.min(selectionEnd.toDouble(), binding.postText.length().toDouble()).toInt()
        // setSelection fires the selection listener again; with both ends already on tag
        // boundaries nothing moves, so that second call ends the chain.
        binding.postText.setSelection(selectionStart, selectionEnd)
    }

    /**
     * Used both from taps and after a session is tagged, so the text is repositioned above the
     * footer each time the keyboard is asked for.
     */
    private fun openKeyboardForPostText() {
        KeyboardUtil.showKeyboard(applicationContext, binding.postText)
        showTextAboveFooter()
    }

    private fun parseAndHandleIntentExtras(intent: Intent?) {
        if (intent != null) {
            parseAndHandleIntentExtras(intent.extras)
        }
    }

    /**
     * An out-of-memory error, an undecodable image or a missing file cancels the activity.
     */
    private fun processImage(imagePath: Uri) {
        // Any earlier bitmap is cleared first, so a new decode does not keep two images alive.
        try {
            clearBitmap()
            // Decoded with MAX_IMAGE_SIZE 1920 as the limit; a null result is turned into
            // InvalidBitmapException so it shares the cancel path of a bad image.
            scaledBitmap = BitmapUtil.getCorrectlyOrientedImage(this, imagePath, MAX_IMAGE_SIZE)
            if (scaledBitmap == null) {
                throw InvalidBitmapException()
            }
            binding.photoPostImage.setImageBitmap(scaledBitmap)
        } catch (fileNotFound: FileNotFoundException) {
            fileNotFound.printStackTrace()
            Toast.makeText(this@CreatePostActivity, R.string.INVALID_IMAGE, Toast.LENGTH_LONG).show()
            setResult(Activity.RESULT_CANCELED, null)
            finish()
        } catch (outOfMemory: OutOfMemoryError) {
            clearBitmap()
            Toast.makeText(this@CreatePostActivity, R.string.LOW_MEMORY, Toast.LENGTH_LONG).show()
            System.gc()
            setResult(Activity.RESULT_CANCELED, null)
            finish()
        } catch (e: InvalidBitmapException) {
            Toast.makeText(this@CreatePostActivity, R.string.INVALID_IMAGE, Toast.LENGTH_LONG).show()
            setResult(Activity.RESULT_CANCELED, null)
            finish()
        } catch (e: Exception) {
            // Exceptions other than these three are only printed, and the screen stays open
            // without an image.
            e.printStackTrace()
        }

    }

    /**
     * Restored in-line tags get plain colored clickable spans over their stored ranges, since no
     * user object is available on restore. onCreate calls this before the TextWatcher is attached,
     * so these same-text replacements do not go through tag shifting or '@' detection.
     */
    private fun recreateInlineTags() {
        if (TextUtils.isEmpty(binding.postText.getText())) {
            return
        }

        // Pull apart the saved tag string and place it back into the edit text
        if (!tagsInLine.isEmpty()) {
            for (tag in tagsInLine) {
                val inlineSpan = SpannableStringBuilder()
                val mentionText = binding.postText.getText().subSequence(tag.locationStart, tag.locationEnd).toString()
                // Built with getClickableSpanColorInt, which needs only the icon color and not a
                // user object.
                val clickableSpan = ClickableSpanUtil.getClickableSpanColorInt(this, cardIconPrimary, 0.8f, true)
                ClickableSpanUtil.appendClickableSpan(inlineSpan, mentionText, clickableSpan)
                binding.postText.replaceBetweenLocations(inlineSpan, tag.locationStart, tag.locationEnd)
            }
        }
    }

    /**
     * Checks for tagged user text and removes them if appropriate
     *
     * @return true if the key event should be consumed
     */
    private fun removeInlineTag(): Boolean {
        if (tagsInLine.isEmpty()) {
            return true
        }

        for (tag in tagsInLine) {
            // A cursor strictly after the tag start and up to its end removes the whole tag. With
            // a tag over 5..10, cursors 6 to 10 remove it, while cursor 5 sits just before it and
            // does not. The method returns right after remove, so iteration does not continue over
            // the changed list.
            if (binding.postText.getSelectionStart() > tag.locationStart &&
                binding.postText.getSelectionStart() <= tag.locationEnd) {
                binding.postText.replaceBetweenLocations("", tag.locationStart, tag.locationEnd)
                tagsInLine.remove(tag)
                return false
            }
        }

        return true
    }

    /**
     * The tag banner is hidden even when no session tag existed; USER tags stay, and only SESSION
     * tags are removed, through the iterator.
     */
    private fun removeSessionTags() {
        binding.tagContainer.visibility = View.GONE
        if (!tags.isEmpty()) {
            val iterator = tags.iterator()
            while (iterator.hasNext()) {
                val tag = iterator.next()
                if (tag != null && tag.contentType === NaturalKey.ContentType.SESSION) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Scrolls the post text edit text (embedded in a scroll view) to the bottom of the text.
     */
    private fun scrollToPostTextBottom() {
        // Runs after 500 ms and only when the selection end is at the end of the text. The target
        // y is the top of the last line: baseline plus ascent, where ascent is negative, so
        // baseline 400 and ascent -30 give 370.
        binding.postTextScrollView.postDelayed({
            if (binding.postText.getText() != null && binding.postText.getSelectionEnd() >= binding.postText.getText().length) {
                val offset = binding.postText.getText().length - 1
                val layout = binding.postText.layout
                val line = layout.getLineForOffset(offset)
                val y = layout.getLineBaseline(line) + layout.getLineAscent(line)
                binding.postTextScrollView.scrollTo(0, y)
            }
        }, 500) // Wait 500ms before scrolling
    }

    /**
     * Counts against 255 on the tag-replaced text, so the shown number can differ from the visible
     * length; for example, 260 characters show -5 in the danger color.
     */
    private fun setCharacterCount(text: String?) {
        val postText = FeedUtil.replaceTextWithTags(text, tags)
        val exceeds255Chars = postText.length > 255
        var textColorContrast = ContextCompat.getColor(this, android.R.color.white)

        val currentTheme = currentTheme
        // When the danger color is bright, the over-limit text becomes black instead of white so
        // it stays readable.
        if (ColorUtil.isBright(if (currentTheme != null) currentTheme[ThemeColor.DANGER_PRIMARY] else getResources().getColor(R.color.danger_primary))) {
            textColorContrast = ContextCompat.getColor(this, android.R.color.black)
        }

        // Filled pill
        if (binding.createPostRemainingChars.getVisibility() == View.VISIBLE) {
            // The filled pill is the counter unless setSingleFooterWithCharacterCount has switched
            // to the border-only one.
            binding.createPostRemainingChars.text = (255 - postText.length).toString()

            binding.createPostRemainingChars.setColor(if (exceeds255Chars) dangerPrimary else pillBgd)
            binding.createPostRemainingChars.setBorderColor(if (exceeds255Chars) dangerPrimary else pillBgd)
            binding.createPostRemainingChars.setTextColor(if (exceeds255Chars) textColorContrast else pillText)
            binding.createPostRemainingChars.refreshBackground()

            // Border only
        } else if (binding.characterCount.getVisibility() == View.VISIBLE) {
            // The border-only counter, shown when just one footer button is visible, colors only
            // its text.
            binding.characterCount.text = (255 - postText.length).toString()
            binding.characterCount.setTextColor(if (exceeds255Chars) dangerPrimary else pillBgd)
        }
    }

    /**
     * Decides which of the three footer buttons (tag person, tag session, add photo) appear and
     * how they align. With one button its label shows and the counter moves next to it. With two,
     * weightSum is 2: person plus photo puts person at START and photo at END, and person plus
     * session puts session at END. With all three, only person gets an explicit gravity.
     */
    private fun setFooterContainer() {

        // Session tagging needs both permission to change the session tag and an available
        // schedule.
        val showTagSession = mCanModifyTagSession && ScheduleUtil.isScheduleAvailable(applicationContext, GlobalsUtil.GUIDE)
        val showTagPerson = GuideUtil.isAttendeeMenuEnabled(applicationContext, GlobalsUtil.GUIDE)
        // Add photo needs at least one uploadable album and is never offered on a session post
        // with tags.
        val showAddPhoto = (PhotoAlbumUtil.getGuideAlbums(applicationContext) != null
                && !PhotoAlbumUtil.getGuideAlbums(applicationContext).isEmpty()
                && !photoAlbumNames!!.isEmpty()
                && photoAlbumNames!!.size >= 1
                && !isSessionPost())

        // Check how many buttons are going to be shown.  If two show them in spaced-evenly layout
        val footerButtonView = ArrayList<Boolean>()
        if (showTagSession) {
            footerButtonView.add(true)
        }
        if (showTagPerson) {
            footerButtonView.add(true)
        }
        if (showAddPhoto) {
            footerButtonView.add(true)
        }
        // Only exactly two visible buttons get the weight sum of 2; one or three keep the layout's
        // own.
        if (footerButtonView.size == 2) {
            binding.createPostFooterButtonContainer.weightSum = 2f
        }

        //TAG PERSON
        binding.createPostTagPerson.visibility = if (showTagPerson) View.VISIBLE else View.GONE
        // The text label shows only when tag person is the sole button.
        binding.tagPersonText.visibility = if (!showTagSession && !showAddPhoto && binding.createPostTagPerson.visibility == View.VISIBLE)
            View.VISIBLE
            else
                View.GONE
        if (binding.tagPersonText.visibility == View.VISIBLE) {
            setSingleFooterWithCharacterCount(binding.createPostTagPerson)
        } else if (binding.createPostTagPerson.visibility == View.VISIBLE && footerButtonView.size >= 2) {
            setFooterItem(binding.createPostTagPerson, true)
        }
        binding.postTagPersonSeparator.visibility = if (binding.tagPersonText.visibility == View.VISIBLE)
            View.GONE
            else
                if (binding.createPostTagPerson.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // Inserting '@' makes the TextWatcher open the attendee list through
        // handleTaggingAttendee; taps while already tagging are ignored.
        binding.createPostTagPerson.setOnClickListener { v ->
            if (!isTaggingAttendee) {
                binding.postText.insertAtSelectionStart("@")
                openKeyboardForPostText()
            }
        }

        //TAG SESSION
        binding.createPostTagSession.visibility = if (showTagSession) View.VISIBLE else View.GONE
        binding.tagSessionText.visibility = if (!showTagPerson && !showAddPhoto && binding.createPostTagSession.visibility == View.VISIBLE)
            View.VISIBLE
            else
                View.GONE
        // Re-enabled on every setup, so the session button cannot stay disabled from an earlier
        // state.
        if (!binding.createPostTagSession.isEnabled) {
            binding.createPostTagSession.isEnabled = true
        }
        if (binding.tagSessionText.visibility == View.VISIBLE) {
            setSingleFooterWithCharacterCount(binding.createPostTagSession)
        } else if (!showTagPerson && binding.createPostTagSession.visibility == View.VISIBLE && footerButtonView.size == 2) {
            setFooterItem(binding.createPostTagSession, true)
        } else if (!showAddPhoto) {
            setFooterItem(binding.createPostTagSession, false)
        }
        binding.postTagSessionSeparator.visibility = if (binding.createPostTagSession.visibility == View.VISIBLE && showAddPhoto) View.VISIBLE else View.GONE
        // The full createBundle state is passed on, and TagSessionActivity's result comes back
        // through activityObserver under TAG_SESSION_REQUEST_CODE.
        binding.createPostTagSession.setOnClickListener { v ->
            hideTagAttendeesList()
            val tagSession = Intent(this@CreatePostActivity, TagSessionActivity::class.java)
            tagSession.putExtras(createBundle())
            startActivityForResult(tagSession, TAG_SESSION_REQUEST_CODE)
        }

        //ADD PHOTO
        binding.createPostAddPhoto.visibility = if (showAddPhoto) View.VISIBLE else View.GONE
        binding.addPhotoText.visibility = if (!showTagSession
            && !showTagPerson
            && binding.createPostAddPhoto!!.visibility == View.VISIBLE)
            View.VISIBLE
            else
                View.GONE
        if (binding.addPhotoText.visibility == View.VISIBLE) {
            setSingleFooterWithCharacterCount(binding.createPostAddPhoto)
        } else if (binding.createPostAddPhoto!!.visibility == View.VISIBLE && footerButtonView.size == 2) {
            setFooterItem(binding.createPostAddPhoto, false)
        }
        binding.createPostAddPhoto!!.setOnClickListener { v ->
            hideTagAttendeesList()

            // Opens the system photo picker for images only; the choice arrives in pickMedia,
            // which relaunches this screen.
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            binding.postTextScrollView.scrollBy(0, binding.postText.lineHeight)
        }
    }

    /**
     * alignLeft true gives START gravity, false gives END.
     */
    private fun setFooterItem(item: ViewGroup, alignLeft: Boolean) {
        val params = item.getLayoutParams() as LinearLayout.LayoutParams
        params.gravity = if (alignLeft) Gravity.START else Gravity.END
        item.layoutParams = params
    }

    /**
     * Keeps the menu item's enabled state and the button's alpha in step.
     */
    private fun setPostButtonMenuItemEnabled(enabled: Boolean) {
        postButtonMenuItem!!.isEnabled = enabled
        setPostButtonOpacity(enabled)
    }

    /**
     * Uses FeedUtil.isValidInputText on the tag-replaced text to set both alpha and enabled state.
     */
    private fun setPostButtonOpacity(editable: Editable) {
        val text = FeedUtil.replaceTextWithTags(editable.toString(), tags)
        val isTextNotEmpty = FeedUtil.isValidInputText(text)
        setPostButtonOpacity(isTextNotEmpty)
        setPostButtonMenuItemEnabled(isTextNotEmpty)
    }

    /**
     * Disabled shows at POST_TEXT_EMPTY_ALPHA, 0.4.
     */
    private fun setPostButtonOpacity(enabled: Boolean) {
        if (postMenuItemTextButton != null) {
            postMenuItemTextButton!!.alpha = if (enabled) 1f else POST_TEXT_EMPTY_ALPHA
        }
    }

    /**
     * Only the bottom padding changes; the other three sides keep their current values.
     */
    private fun setPostTextContainerPaddingBottom(paddingBottom: Int) {
        binding.postTextContainer.setPadding(binding.postTextContainer!!.paddingLeft, binding.postTextContainer.paddingTop, binding.postTextContainer.paddingRight, paddingBottom)
    }

    private fun setPostTextScrollViewLayoutAboveRelativeToId(id: Int) {
        val params = binding.postTextScrollView.layoutParams as RelativeLayout.LayoutParams
        // addRule replaces any earlier ABOVE anchor, and an id of 0 clears it.
        params.addRule(RelativeLayout.ABOVE, id)
        binding.postTextScrollView.layoutParams = params
        binding.postTextScrollView.requestLayout()
    }

    /**
     * Switches from the pill counter to the border-only counter and indents the sole button.
     */
    private fun setSingleFooterWithCharacterCount(item: ViewGroup) {
        binding.characterCount!!.visibility = View.VISIBLE
        binding.footerSpace!!.visibility = View.VISIBLE
        binding.createPostRemainingChars.visibility = View.GONE

        val params = item.getLayoutParams() as LinearLayout.LayoutParams
        params.gravity = Gravity.START
        // The 32 dp margin is converted to pixels for the device, for example 64 px at density
        // 2.0.
        params.setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, applicationContext.resources.displayMetrics).toInt(), 0, 0, 0)
        item.layoutParams = params
    }

    /**
     * Builds the banner as "— <label> " at 40% alpha, followed by the session titles in full
     * color, separated by commas; two sessions A and B read "— label A, B". Tags of other types
     * and sessions without a title are skipped. When nothing qualifies the banner is not touched,
     * so a banner already shown stays visible.
     */
    private fun showSessionTags() {
        if (tags.isEmpty()) {
            return
        }

        val tagDisplayText = SpannableStringBuilder()
        val sessionTagLabel = resources.getString(R.string.SESSION_TAG_EXTENSION)
        val prefix = String.format("— %s ", sessionTagLabel)
        tagDisplayText.append(prefix)
        tagDisplayText.setSpan(ForegroundColorSpan(ColorUtil.adjustAlpha(appBgdTextMain, POST_TEXT_EMPTY_ALPHA)), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        var numSessionTags = 0
        var isSpanAdded = false
        // Loop through all of the tags
        val tagSize = tags.size
        // spanStartLocation is taken again after each comma, so each title's color span covers
        // only the title.
        for (i in 0 until tagSize) {
            var spanStartLocation = tagDisplayText.length
            val tag = tags[i]

            // Only add session tags at this time and only if a title was found
            if (tag.contentType === NaturalKey.ContentType.SESSION && !TextUtils.isEmpty(tag.backupTitle)) {
                if (isSpanAdded) {
                    val comma = ", "
                    tagDisplayText.append(comma)
                    tagDisplayText.setSpan(ForegroundColorSpan(appBgdTextMain), spanStartLocation, spanStartLocation + comma.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanStartLocation = tagDisplayText.length
                }
                tagDisplayText.append(tag.backupTitle)
                tagDisplayText.setSpan(ForegroundColorSpan(appBgdTextMain), spanStartLocation, spanStartLocation + tag.backupTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                numSessionTags++
                isSpanAdded = true
            }
        }

        // Showing the banner moves the text above the footer so the banner does not cover it.
        if (numSessionTags > 0) {
            binding.tagContainer.visibility = View.VISIBLE
            binding.tagText.text = tagDisplayText
            showTextAboveFooter()
        }
    }


    /**
     * Shows a list of attendees the user can tag and resizes the post
     * text scroll so they can still see their post as they scroll
     */
    private fun showTagAttendeesList() {
        // Set first, so the text changes that follow are read as query typing.
        isTaggingAttendee = true

        // If the post text container isn't resized already, scale it
        val newHeight = resources.getDimensionPixelSize(R.dimen.create_post_text_container_height_while_tagging_attendee)
        // The height change is posted only when the current height differs, and it also removes
        // the bottom padding added by allowTextBehindFooter.
        if (binding.postTextScrollView.getHeight() != newHeight) {
            binding.postTextScrollView.post {
                // Shrink the size of the post text scroll view
                val param = binding.postTextScrollView.layoutParams
                param.height = newHeight
                binding.postTextScrollView.layoutParams = param
                setPostTextContainerPaddingBottom(0)
            }
        }

        // Hide the post footer and show the list
        binding.createPostFooter!!.visibility = View.GONE
        binding.tagAttendeesListContainer!!.visibility = View.VISIBLE
        binding.loadingOverlayTagAttendeesList!!.visibility = View.VISIBLE

        // Load data
        AsyncTaskNetworkingDataFetch(this, false, GlobalsUtil.GUIDE, object : AsyncTaskNetworkingDataFetch.Listener {
            // The attendees are fetched again each time the list opens, dropping the current user
            // (compared with !=) and anyone already mentioned as a USER in-line tag. With no
            // current user every attendee is skipped, so the list is empty. A null or empty result
            // clears the adapter, and the loading overlay is hidden in every case.
            override fun onAllNetworkingDataFetched(result: AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult) {
                if (tagAttendeesAdapter != null) {
                    // Get all of the attendees for the current guide and return the attendees that
                    // haven't been in-line tagged yet
                    val allAttendeesList  = result?.attendees
                    if (allAttendeesList != null && !allAttendeesList.isEmpty()) {
                        val filteredAttendees= ArrayList<User>()

                        for (user in allAttendeesList) {
                            if (user == null || GlobalsUtil.CURRENT_USER == null) {
                                continue
                            }
                            // Uses Kotlin's != on the objects, so equality follows User's equals.
                            val isNotCurrentUser = GlobalsUtil.CURRENT_USER != user

                            var isAttendeeAlreadyTagged = false
                            if (tagsInLine != null && !tagsInLine.isEmpty()) {
                                isAttendeeAlreadyTagged = tagsInLine.any { tagInLine ->
                                    val tag = tagInLine?.tag
                                    tag != null &&
                                    tag.contentType === NaturalKey.ContentType.USER &&
                                    tag.objectId == user.id.toLong()
                                } == true
                            }

                            if (isNotCurrentUser && !isAttendeeAlreadyTagged) {
                                filteredAttendees.add(user)
                            }
                        }
                        tagAttendeesAdapter!!.setAllItems(filteredAttendees)
                    } else {
                        tagAttendeesAdapter!!.setAllItems(null)
                    }
                }
                binding.loadingOverlayTagAttendeesList!!.visibility = View.GONE
            }
        }).execute()
    }

    /**
     * Shows the post text above the button/photo overlay
     */
    private fun showTextAboveFooter() {
        // If they are not creating a photo post, show text above the post footer
        if (!isCreatingPhotoPost()) {
            // Text mode anchors the text above the whole footer; photo mode anchors it above the
            // button row only.
            setPostTextScrollViewLayoutAboveRelativeToId(R.id.createPostFooter)
            setPostTextContainerPaddingBottom(0)

            // Otherwise show it above the post footer button container
        } else {
            setPostTextScrollViewLayoutAboveRelativeToId(R.id.createPostFooterButtonContainer)
        }

        // This scrolls the text to the bottom under the overlay
        scrollToPostTextBottom()
    }

    /**
     * Updates the locations of the currently tagged in-line attendees.  Tags that start at or
     * after the changed position are shifted by the length difference.
     *
     * @param start where the text was changed from
     * @param diff  (after length - before length)
     */
    private fun updateInlineTags(start: Int, diff: Int) {
        // Example: with tags at 5..10 and 20..25, inserting 3 characters at 12 gives diff 3, and
        // only the second tag shifts, to start at 23. A change starting exactly at a tag's start
        // shifts that tag as well.
        if (tagsInLine.isEmpty()) {
            return
        }

        for (tag in tagsInLine) {
            if (start <= tag.locationStart) {
                tag.updateLocation(diff)
            }
        }
    }


    /**
     * The first back press closes an open attendee list; only the next one leaves the screen.
     */
    override fun onBackPressed() {
        if (isTaggingAttendee) {
            hideTagAttendeesList()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Extras are read before super.onCreate and before any views exist, because later setup reads
     * these fields. Saved state, when present, is read in preference to the intent extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state, when present, is used instead of the intent extras, not merged with them.
        parseAndHandleIntentExtras(savedInstanceState ?: intent?.extras)
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Photo mode shows the photo toolbar and hides the normal one; the chosen one becomes the
        // action bar.
        if (isCreatingPhotoPost()) {
            toolbar = binding.photoPostToolbar
            toolbar?.visibility = View.VISIBLE
            binding.toolbar.visibility = View.GONE
        } else {
            toolbar = binding.toolbar
        }

        setSupportActionBar(toolbar)

        // Touch the layout and hide the tag attendee list, if shown
        binding.createPostLayout.setOnClickListener { v ->
            hideTagAttendeesList()
            openKeyboardForPostText()
        }

        // Theme colors are loaded before any counter, span or footer code reads them; without a
        // theme the resource defaults are used.
        val currentTheme = currentTheme
        if (currentTheme != null) {
            // Theme created posts
            setBackgroundColor(currentTheme[ThemeColor.APP_BGD])
            pillBgd = currentTheme[ThemeColor.PILL_BGD]
            pillText = currentTheme[ThemeColor.PILL_TEXT]
            dangerPrimary = currentTheme[ThemeColor.DANGER_PRIMARY]
            appBgd = currentTheme[ThemeColor.APP_BGD]
            cardIconPrimary = currentTheme[ThemeColor.CARD_ICON_PRIMARY]
            appBgdTextMain = currentTheme[ThemeColor.APP_BGD_TEXT_MAIN]
            navbarIconPrimary = currentTheme[ThemeColor.NAVBAR_ICON_PRIMARY]
        } else {
            // Default
            pillBgd = ContextCompat.getColor(this, R.color.pill_bgd)
            pillText = ContextCompat.getColor(this, R.color.pill_text)
            dangerPrimary = ContextCompat.getColor(this, R.color.danger_primary)
            appBgd = ContextCompat.getColor(this, R.color.app_bgd)
            cardIconPrimary = ContextCompat.getColor(this, R.color.card_icon_primary)
            appBgdTextMain = ContextCompat.getColor(this, R.color.app_bgd_text_main)
            navbarIconPrimary = ContextCompat.getColor(this, R.color.navbar_icon_primary)
        }

        // Starts at the limit; setCharacterCount replaces it once text exists.
        binding.createPostRemainingChars.text = "255"

        // Restored text is set before recreateInlineTags, which needs the text to carry the stored
        // ranges.
        if (!TextUtils.isEmpty(postTextContent)) {
            binding.postText.setText(postTextContent)
            setCharacterCount(postTextContent)
        }

        // Recreate any in-line tags
        recreateInlineTags()

        // If the user is creating a photo post, show the image
        if (isCreatingPhotoPost()) {
            binding.photoPostImage!!.visibility = View.VISIBLE

            if (scaledBitmap != null) {
                binding.photoPostImage.setImageBitmap(scaledBitmap)
            }

            // In photo mode an already enabled post item is turned off here.
            if (postButtonMenuItem != null && postButtonMenuItem!!.isEnabled) {
                postButtonMenuItem!!.isEnabled = false
            }
        }

        // Hardware delete goes to handleDeleteKey; back clears focus and keeps the text above the
        // footer.
        binding.postText.setKeyPreImeListener { keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DEL -> handleDeleteKey()
                    KeyEvent.KEYCODE_BACK -> {
                        showTextAboveFooter()
                        binding.postText.clearFocus()
                    }
                }
            }
        }
        // Soft keyboards often delete through the input connection rather than key events, so both
        // routes lead to handleDeleteKey.
        binding.postText.setInputConnectionListener(object : ComponentEditText.InputConnectionListener {
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                // Handle deletes (CTRL+DEL, DEL, BACKSPACE) -- Just remove the multicharacter in-line tag
                return handleDeleteKey()
            }

            // Only delete key-down events are checked; every other key event returns true.
            override fun sendKeyEvent(event: KeyEvent): Boolean {
                // Handle deletes (CTRL+DEL, DEL, BACKSPACE)
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    return handleDeleteKey()
                }
                return true
            }
        })
        // Every cursor or selection change is pushed out of mention ranges.
        binding.postText.setSelectionChangedListener { selStart, selEnd -> moveSelectionIfOverlapsWithTag() }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.tagAttendeesList.layoutManager = layoutManager
        // The adapter's empty state uses the search empty layout, since the list is always shown
        // filtered by the query.
        tagAttendeesAdapter = object : AttendeesMessagingAdapter(this@CreatePostActivity, mAttendeeClickListener) {
            override fun getEmptyViewLayoutResource(): Int = super.getEmptyViewSearchLayoutResource()
        }
        binding.tagAttendeesList.adapter = tagAttendeesAdapter


        // Setup the create post footer container
        binding.createPostFooterButtonContainer.setBackgroundColor(ColorUtil.adjustAlpha(appBgd, 0.9f))
        // The empty listener makes the footer clickable, so taps on it do not fall through to
        // createPostLayout, which would hide the list and open the keyboard.
        binding.createPostFooterButtonContainer.setOnClickListener { v -> }

        // Setup the "remove" tag button on the tag overlay.  In the case of the TagSessionActivity launching
        // CreatePostActivity, we don't want users to remove a tag, only change it to another session.
        if (mCanModifyTagSession) {
            // Removing the tag clears every SESSION tag and hides the banner.
            binding.createPostRemoveTag.setOnClickListener { v -> removeSessionTags() }
        } else {
            binding.createPostRemoveTag.setVisibility(View.GONE)
        }

        activityObservable.register(activityObserver)
        // Order within one edit: beforeTextChanged keeps the old text and whether the list was
        // empty; onTextChanged updates the count, the tagging state and the tag positions;
        // afterTextChanged updates the button and the layout.
        textWatcher = object : TextWatcher {
            private var mPreviousString: String? = null
            private var mIsAttendeeTagListEmptyPrevious: Boolean = false

            // The button state is updated only once PostButtonOpacityThread has found the button
            // view.
            override fun afterTextChanged(s: Editable) {
                // Update the post button accordingly so if they clear the text,
                // the post button updates
                if (postMenuItemTextButton != null) {
                    setPostButtonOpacity(s)
                }

                showTextAboveFooter()
            }

            // The previous length feeds handleTaggingAttendee, and the earlier empty state feeds
            // the space check.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                mPreviousString = s.toString()
                mIsAttendeeTagListEmptyPrevious = isAttendeeTagListEmpty
            }

            /**
             * True if the attendee tagging overlay is currently showing and there are no
             * attendees found from querying.
             */
            private val isAttendeeTagListEmpty: Boolean
                get() = isTaggingAttendee && tagAttendeesAdapter != null && tagAttendeesAdapter!!.isEmpty

            // diff is count - before, so replacing 2 characters with 5 gives +3. The space check
            // closes the list when the change is exactly " " and the list was empty both before
            // and after, as after "@zz" that matched no one.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setCharacterCount(s.toString())

                // Update the attendee tagging state
                handleTaggingAttendee(s.toString(), start, mPreviousString!!.length)

                // If we updated the text with new inline tags, the after and current text could
                // be out of sync.  Update the tag locations so they are still valid
                updateInlineTags(start, count - before)

                // If they started a tag (with @) but never completed it and added a space after,
                // cancel out of the attendee tagging screen.
                if (s.subSequence(start, count + start).toString() == " " && mIsAttendeeTagListEmptyPrevious && isAttendeeTagListEmpty) {
                    hideTagAttendeesList()
                }


            }
        }
        binding.postText.addTextChangedListener(textWatcher)
        // Losing focus in text mode lets text go behind the footer; gaining focus, or any change
        // in photo mode, runs '@' detection again at the cursor with previousLength 0.
        binding.postText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (!hasFocus && !isCreatingPhotoPost()) {
                    allowTextBehindFooter()
                } else {
                    // Handle a user moving away from the keyboard to the post text then moving back.
                    if (binding.postText.getText() != null) {
                        handleTaggingAttendee(binding.postText.getText().toString(), binding.postText.getSelectionStart(), 0)
                    }
                }
            }
        }

        // Let the post text go behind the footer if they touch and scroll it
        binding.postText.setOnTouchListener(object : View.OnTouchListener {
            // Vertical movement above 2 px between events counts as a scroll.
            private val MOVEMENT_THRESHOLD = 2
            private var mLastPositionY: Float = 0.toFloat()

            // Any touch closes the attendee list; a scroll in text mode also lets the text run
            // behind the footer.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                hideTagAttendeesList()

                if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                    if (Math.abs(event.y - mLastPositionY) > MOVEMENT_THRESHOLD) {
                        if (!isCreatingPhotoPost()) {
                            allowTextBehindFooter()
                        }
                    }
                }

                mLastPositionY = event.y

                // Returning false leaves the touch to the EditText, so cursor placement and
                // scrolling still work.
                return false
            }
        })

        // Show the keyboard by default
        openKeyboardForPostText()

        // Show the user avatar
        if (GlobalsUtil.CURRENT_USER != null) {
            val avatarUrl = GlobalsUtil.CURRENT_USER!!.avatar
            ActionBarUtil.setAvatarThumbnail(applicationContext, binding.postAvatar, avatarUrl, GlobalsUtil.CURRENT_USER!!.firstName, false)
        }

        // Set all of the album names to spinner
        val photoAlbums = PhotoAlbumUtil.getGuideAlbums(applicationContext)
        // Only albums whose url has an upload query parameter that Boolean.parseBoolean reads as
        // true are listed; a missing parameter counts as false.
        photoAlbumNames = ArrayList()
        if (photoAlbums != null && !photoAlbums.isEmpty()) {
            for (photoAlbum in photoAlbums) {
                // The list is always initialized just above, so the null check never fails here.
                if (java.lang.Boolean.parseBoolean(Uri.parse(photoAlbum.url).getQueryParameter("upload")) && photoAlbumNames != null) {
                    photoAlbumNames!!.add(photoAlbum.name)
                }
            }
        }

        // Must come after photoAlbumNames is built, since setFooterContainer dereferences it.
        setFooterContainer()

        // More than one album shows the spinner with the album matching selectedAlbumId
        // preselected by name. Exactly one album, with none chosen, selects it. With zero albums
        // the id stays NO_ALBUM_ID.
        if (toolbar != null && photoAlbumNames != null) {
            if (photoAlbumNames!!.size > 1) {
                binding.photoPostToolbarTitle!!.visibility = View.GONE

                // Sets the adapter on the toolbar spinner and selects the photo album
                // the user is currently looking at if there is one
                binding.photoPostToolbarSpinner!!.setChoices(this, photoAlbumNames!!)
                binding.photoPostToolbarSpinner!!.setOnItemSelectedListener(mPhotoAlbumSpinnerListener, false)
                var rowIndex = 0

                for (next in photoAlbumNames!!) {
                    if (!TextUtils.isEmpty(next) && next == PhotoAlbumUtil.getPhotoAlbumName(this, selectedAlbumId)) {
                        binding.photoPostToolbarSpinner!!.setSelection(rowIndex)
                        break
                    }
                    rowIndex++
                }

                // Make sure to show the spinner
                binding.photoPostToolbarSpinner!!.visibility = View.VISIBLE
            } else if (NO_ALBUM_ID == selectedAlbumId) {
                // The size is 0 or 1 in this branch, since larger lists take the spinner branch
                // above.
                selectedAlbumId = if (photoAlbumNames!!.size == 1) {
                    PhotoAlbumUtil.getPhotoAlbumId(applicationContext, photoAlbumNames!![0])
                } else {
                    NO_ALBUM_ID
                }
            }
        }

        // Update the post opacity accordingly and change states
        postButtonOpacityThread = PostButtonOpacityThread()
        // Started after the views are bound, because the thread's final step reads
        // binding.postText.
        postButtonOpacityThread!!.start()

        // Built near the end of onCreate; createPost needs it.
        api = RetrofitProvider.newBuilderApi(FeedApi::class.java)

        if (isCreatingPhotoPost()) {
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayShowTitleEnabled(false)
                ActionBarUtil.setBackButtonIcon(this, DrawableUtil.tintColorInt(this, R.drawable.ic_cancel_24, navbarIconPrimary))
            }
        } else {
            ActionBarUtil.setBackButtonIcon(this, DrawableUtil.tintColorInt(this, R.drawable.ic_arrowback_24, navbarIconPrimary))
        }

        // If the user touches the background container, focus on the post text field
        binding.postTextContainer.setOnClickListener { v ->
            hideTagAttendeesList()

            if (!isCreatingPhotoPost()) {
                openKeyboardForPostText()
            }
        }

        // Decoding waits until the views exist, because processImage sets photoPostImage and can
        // finish the activity.
        if (imageUri != null) {
            processImage(imageUri!!)
        }

        // Restored session tags are shown and the count is refreshed with the tag-aware text.
        showSessionTags()
        setCharacterCount(postTextContent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Inflates feed_post_menu, which holds the menu_post item that onPrepareOptionsMenu and
        // PostButtonOpacityThread look for.
        menuInflater.inflate(R.menu.feed_post_menu, menu)
        return true
    }

    /**
     * The watcher is detached first, so no further text events reach this activity during
     * teardown.
     */
    override fun onDestroy() {
        binding.postText.removeTextChangedListener(textWatcher)

        if (postButtonOpacityThread != null) {
            // An interrupt ends the thread's wait, because the sleep or the blocking get throws
            // InterruptedException.
            postButtonOpacityThread!!.interrupt()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_post -> {
                // Text mode posts through the API; photo mode uploads when isPhotoUpload is set
                // and otherwise creates the local photo post.
                when {
                    !isCreatingPhotoPost() -> createPost()
                    isPhotoUpload -> compressToFileAndUploadPhoto()
                    else -> createPhotoPost()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        activityObservable.register(activityObserver)
        super.onPause()
    }

    /**
     * Caches the item each time the menu is prepared, so later enable and disable calls reach the
     * current item.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        postButtonMenuItem = menu.findItem(R.id.menu_post)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        activityObservable.register(activityObserver)
        // A keyboard visibility listener is added on each resume.
        KeyboardUtil.addKeyboardVisibilityListener(binding.createPostLayout, mKeyboardVisibilityListener)

        super.onResume()
    }

    /**
     * The post state is written into outState itself; onCreate reads it back in preference to the
     * intent extras.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // super runs first, then createBundle adds the post state to the same outState.
        super.onSaveInstanceState(outState)

        // Save state properties
        createBundle(outState)
    }

    /**
     * Use this method to expose parameters to this activity.  See class fields for values.
     */
    private fun parseAndHandleIntentExtras(extras: Bundle?) {
        // Convert bundle or intent extras into local parameters
        if (extras != null) {
            // Post text wins over caption text, and neither present gives "", so postTextContent
            // is never null after parsing.
            postTextContent = if (!TextUtils.isEmpty(extras.getString(BUNDLE_KEY_POST_TEXT))) {
                extras.getString(BUNDLE_KEY_POST_TEXT)
            } else if (!TextUtils.isEmpty(extras.getString(BUNDLE_KEY_CAPTION_TEXT))) {
                extras.getString(BUNDLE_KEY_CAPTION_TEXT)
            } else {
                ""
            }
            // Lists are replaced only when the key is present; otherwise the current lists stay,
            // which addSessionTag relies on because createBundle leaves empty lists out.
            if (extras.getParcelableArrayList<Parcelable>(BUNDLE_KEY_TAGS) != null) {
                tags = extras.getParcelableArrayList(BUNDLE_KEY_TAGS)
            }
            if (extras.getParcelableArrayList<Parcelable>(BUNDLE_KEY_TAGS_INLINE) != null) {
                tagsInLine = extras.getParcelableArrayList(BUNDLE_KEY_TAGS_INLINE)
            }
            imageUri = if (extras.getString(BUNDLE_KEY_IMAGE_URI) != null) Uri.parse(extras.getString(BUNDLE_KEY_IMAGE_URI)) else null
            // Read without a default, so a missing key gives 0 rather than NO_ALBUM_ID.
            selectedAlbumId = extras.getLong(BUNDLE_KEY_ALBUM_ID)
            // A missing key allows changing the session tag.
            mCanModifyTagSession = extras.getBoolean(BUNDLE_KEY_CAN_MODIFY_TAG_SESSION, true)
            isPhotoUpload = extras.getBoolean(BUNDLE_IS_PHOTO_UPLOAD)
            // A missing key gives null, which leaves objectId without a valid branch.
            postContentType = extras.getSerializable(BUNDLE_KEY_POST_CONTENT_TYPE) as NaturalKey.ContentType?
        }
    }

    /**
     * Background poller that waits until the post menu view exists, then, on the UI thread, stores
     * it and applies the opacity for the current text. Each attempt runs the lookup on the UI
     * thread, blocks on its result, and sleeps 10 ms between misses.
     */
    private inner class PostButtonOpacityThread : Thread() {

        override fun run() {
            try {
                // Wait for the menu button to not be null
                while (true) {
                    // findViewById must run on the UI thread, so the lookup is wrapped in a
                    // FutureTask and its result read with get().
                    val lookup = FutureTask<View?> { findViewById<View>(R.id.menu_post) }
                    runOnUiThread(lookup)
                    if (lookup.get() != null) {
                        break
                    }

                    Thread.sleep(10)
                }

                // The view is looked up again on the UI thread before it is stored.
                runOnUiThread {
                    postMenuItemTextButton = findViewById<View>(R.id.menu_post)
                    setPostButtonOpacity(binding.postText.getEditableText())
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Hands the bitmap, caption, album and tags to PhotoCompressionTask and finishes without
     * waiting for it.
     */
    fun compressToFileAndUploadPhoto() {
        val tagMap = tagMap
        var captionText: String? = null
        if (binding.postText.getText() != null) {
            // The caption is sent untrimmed, but only when trimming leaves something; otherwise
            // null is sent.
            val caption = binding.postText.getText().toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(caption)) {
                captionText = binding.postText.getText().toString()
            }
        }
        // The album id is narrowed to Int, and a missing guide sends "" as the product identifier.
        PhotoCompressionTask(applicationContext, if (GlobalsUtil.GUIDE != null) GlobalsUtil.GUIDE!!.productIdentifier else "", selectedAlbumId.toInt(), captionText, scaledBitmap, tagMap).execute()
        finish()
    }

    /**
     * The bundle keys are shared by parseAndHandleIntentExtras and createBundle and by the intents
     * other screens build for this activity.
     */
    companion object {

        const val BUNDLE_IS_PHOTO_UPLOAD = "photo_upload"
        const val BUNDLE_KEY_ALBUM_ID = "album_id"
        const val BUNDLE_KEY_CAN_MODIFY_TAG_SESSION = "can_modify_tag_session"
        const val BUNDLE_KEY_CAPTION_TEXT = "photo_caption_text"
        const val BUNDLE_KEY_IMAGE_URI = "image_uri"
        const val BUNDLE_KEY_POST_CONTENT_TYPE = "post_content_type"
        const val BUNDLE_KEY_POST_TEXT = "post_text"
        const val BUNDLE_KEY_TAGS = "tags"
        const val BUNDLE_KEY_TAGS_INLINE = "tags_inline"
        /**
         * Request codes 10 and 11 are what activityObserver matches to retry a post or add a
         * session tag.
         */
        const val LOGIN_REQUEST_CODE = 10
        /**
         * The size limit passed to BitmapUtil.getCorrectlyOrientedImage when decoding the picked
         * image.
         */
        const val MAX_IMAGE_SIZE = 1920
        const val NO_ALBUM_ID = -1L
        /**
         * Alpha for a disabled post button and for the session banner prefix.
         */
        private const val POST_TEXT_EMPTY_ALPHA = 0.4f
        const val TAG_SESSION_REQUEST_CODE = 11

        /**
         * Returns the intent required to create a guide content type post
         */
        @JvmStatic
        fun createGuideContentTypeIntent(context: Context): Intent {
            // Only the content type is set; the other fields take their parse defaults, including
            // an album id of 0.
            val postCardIntent = Intent(context, CreatePostActivity::class.java)
            postCardIntent.putExtra(BUNDLE_KEY_POST_CONTENT_TYPE, NaturalKey.ContentType.GUIDE)
            return postCardIntent
        }

        /**
         * Returns the intent required to create a session content type post
         */
        @JvmStatic
        fun createSessionContentTypeIntent(context: Context): Intent {
            // Marks the post as a session post; objectId then comes from a session tag, or from
            // the first tag when no session tag exists.
            val postCardIntent = Intent(context, CreatePostActivity::class.java)
            postCardIntent.putExtra(BUNDLE_KEY_POST_CONTENT_TYPE, NaturalKey.ContentType.SESSION)
            return postCardIntent
        }
    }

    /**
     * Thrown by processImage when decoding returns null, so that case uses the invalid-image
     * cancel path.
     */
    private class InvalidBitmapException : RuntimeException()
}
