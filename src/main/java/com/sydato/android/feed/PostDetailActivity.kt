/*
 * Shows one feed card or album photo in full, with its likers and comments, and lets the user like
 * it, comment on it, copy it, or delete or report it. onCreate reads the card or photo from the
 * intent extras, resolves theme colors, binds views and sets up adapters and listeners. onResume
 * fills the header for the card's type, refreshes the like button, fetches comments and likers
 * from the server or the caches, and registers for EventBus events. Retrofit callbacks, FeedEvent
 * handlers and the blocklist LiveData then update the adapters, caches and enabled state. The
 * current... getters derive the id and content type that every request and cache lookup uses from
 * whichever of feedCard or albumPhoto is set, with feedCard taking precedence.
 */
package com.sydato.android.feed

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.R
import com.sydato.android.feed.ui.CommentsAdapter
import com.sydato.android.feed.ui.FeedViewHelper
import com.sydato.android.feed.ui.UserAvatarRecyclerViewAdapter
import com.sydato.android.feed.ui.ViewHolderUserAvatar
import com.sydato.android.feed.ui.animation.UserAvatarWhoLikedAnimator
import com.sydato.android.home.feed.view.ImageSetImageView
import com.sydato.android.home.view.GuideIconView
import com.sydato.android.messaging.event.FeedEvent
import com.sydato.android.messaging.event.PhotoEvent
import com.sydato.android.registration.LoginActivity
import com.sydato.android.rest.api.FeedApi
import com.sydato.android.rest.api.LikeApi
import com.sydato.android.rest.payload.PostingPayload
import com.sydato.android.rest.response.GetCommentsResponse
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.FeedUtil
import com.sydato.android.util.LikeUtil
import com.sydato.android.util.PhotoUtil
import com.sydato.android.util.SSOUtil
import com.sydato.android.util.ViewUtils
import com.sydato.attendees.blocklist.BlocklistInfo
import com.sydato.attendees.blocklist.BlocklistViewModel
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.AlbumPhoto
import com.sydato.models.Attendee
import com.sydato.models.NaturalKey
import com.sydato.models.ThemeColor
import com.sydato.models.User
import com.sydato.models.WhoLiked
import com.sydato.models.feed.Photo
import com.sydato.models.feed.card.AdminPost
import com.sydato.models.feed.card.Comment
import com.sydato.models.feed.card.FeedCard
import com.sydato.models.feed.card.LeaderboardSnapshot
import com.sydato.models.feed.card.Post
import com.sydato.models.feed.card.Posting
import com.sydato.models.feed.card.Sponsor
import com.sydato.module_common.ActivityDelegate
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.cache.FeedCache
import com.sydato.persistence.cache.FeedSessionDiscussionCache
import com.sydato.persistence.cache.WhoLikedCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.component.ComponentSpinner
import com.sydato.ui.component.DateTimeTextView
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.CircleTransformation
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.KeyboardUtil
import com.sydato.util.ToastUtil

import dagger.hilt.android.AndroidEntryPoint

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hilt injects publicProfileLauncher during super.onCreate. The class named in the annotation is
 * FeedActivity, which Hilt_PostDetailActivity extends.
 */
@AndroidEntryPoint(com.sydato.android.app.activity.FeedActivity::class)
class PostDetailActivity : Hilt_PostDetailActivity() {
    /**
     * Opens a user's public profile from the author row, the comments list, liker avatars and the
     * card content.
     */
    @Inject
    lateinit var publicProfileLauncher: PublicProfileLauncher

    /**
     * The theme colors here and below are resolved once in onCreate, from the theme map or from
     * color resources, and are read later when tinting icons and backgrounds.
     */
    @ColorInt
    private var appBgd: Int = 0
    @ColorInt
    private var footerBgd: Int = 0
    @ColorInt
    private var footerIconPrimary: Int = 0
    @ColorInt
    private var footerIconSecondary: Int = 0
    @ColorInt
    private var footerTextMain: Int = 0
    private lateinit var userLikesRecyclerView: RecyclerView
    private lateinit var userLikesAdapter: UserAvatarRecyclerViewAdapter
    private lateinit var commentTextView: EditText
    private lateinit var postLikeButton: ComponentButton
    private lateinit var postCommentSubmitIconView: ImageView
    private lateinit var commentsRecyclerView: RecyclerView
    private lateinit var addCommentContainer: View
    private lateinit var likeApi: LikeApi
    private lateinit var feedApi: FeedApi
    private lateinit var whoLikedCache: WhoLikedCache
    private lateinit var feedCache: FeedCache
    /**
     * Stays null unless the intent carried a session id other than -1, so session-specific comment
     * timestamps are read and written only for session discussions.
     */
    private var feedSessionDiscussionCache: FeedSessionDiscussionCache? = null
    private lateinit var copySpinner: ComponentSpinner
    /**
     * Created in onCreate and reused by the comment callbacks, FeedEvent handling and the
     * blocklist; they dereference it with !!, so it must not be read before onCreate.
     */
    private var commentsAdapter: CommentsAdapter? = null
    /**
     * Set from the intent extras in onCreate. When both feedCard and albumPhoto are present, every
     * current... getter uses feedCard first.
     */
    private var feedCard: FeedCard? = null
    /**
     * Holds the last list shown in the liker row, including any 'unknown' padding, and is passed
     * to UserLikesActivity when a numbered avatar is tapped.
     */
    private var whoLiked: WhoLiked? = null
    private var albumPhoto: AlbumPhoto? = null
    @ColorInt
    private var navbarIconPrimary: Int = 0
    private lateinit var authorRow: View
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var circularAvatar: ImageView
    private lateinit var adminAvatar: GuideIconView
    private lateinit var postTimeStampView: DateTimeTextView
    private lateinit var toolbar: Toolbar
    private lateinit var loadingOverlayComments: View
    private var scrollView: View? = null
    private lateinit var postCommentCountView: TextView
    private lateinit var postCommentIconView: ImageView
    private lateinit var characterCount: TextView
    private lateinit var postImageView: ImageSetImageView

    /**
     * A RESULT_OK result is handled by its request code. Any other result code goes straight to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // After a login, the like button is refreshed for the newly known user, and the
                // keyboard opens if this object allows posting.
                LOGIN_REQUEST_CODE_COMMENT -> {
                    updatePostLikeButton()
                    if (!isUserPostingDisabled) deployKeyboard()
                }
                // Request code 11 reports feedCard as a photo, and 12 reports it as a Post; the
                // cast fails if feedCard is not a Post.
                11 -> PhotoUtil.reportPhoto(this, feedCard)
                12 -> {
                    FeedUtil.reportPost(this, feedCard as Post)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be assigned before bindBlocklistInfo runs at the end of onCreate, because that
        // method observes its LiveData.
        blocklistViewModel = ViewModelProvider(this).get(BlocklistViewModel::class.java)

        // When a theme map is present, every listed key must hold a Number; a missing key makes
        // the !! throw.
        val currentTheme = currentTheme
        if (currentTheme != null) {
            footerIconPrimary = (currentTheme[ThemeColor.FOOTER_ICON_PRIMARY] as Number?)!!.toInt()
            footerIconSecondary = (currentTheme[ThemeColor.FOOTER_ICON_SECONDARY] as Number?)!!.toInt()
            navbarIconPrimary = (currentTheme[ThemeColor.NAVBAR_ICON_PRIMARY] as Number?)!!.toInt()
            footerTextMain = (currentTheme[ThemeColor.FOOTER_TEXT_MAIN] as Number?)!!.toInt()
            footerBgd = (currentTheme[ThemeColor.FOOTER_BGD] as Number?)!!.toInt()
            appBgd = (currentTheme[ThemeColor.APP_BGD] as Number?)!!.toInt()
        } else {
            footerIconPrimary = ContextCompat.getColor(this, R.color.footer_icon_primary)
            footerIconSecondary = ContextCompat.getColor(this, R.color.footer_icon_secondary)
            navbarIconPrimary = ContextCompat.getColor(this, R.color.navbar_icon_primary)
            footerTextMain = ContextCompat.getColor(this, R.color.footer_text_main)
            footerBgd = ContextCompat.getColor(this, R.color.footer_bgd)
            appBgd = ContextCompat.getColor(this, R.color.app_bgd)
        }

        // The layout is inflated only after the colors are known, because the following view setup
        // applies them.
        setContentView(R.layout.post_details)

        val extras = intent.extras
        // Starts empty and is replaced by the card's own comments, so the adapter shows them
        // before any server fetch.
        var commentsList: List<Comment> = ArrayList()

        var isPostingComment = false
        addCommentContainer = findViewById(R.id.addCommentContainer)
        toolbar = findViewById(R.id.toolbar)
        scrollView = findViewById(R.id.postDetailsScrollView)
        circularAvatar = findViewById(R.id.postDetailCircularAvatar)
        adminAvatar = findViewById(R.id.postDetailAvatar)
        titleView = findViewById(R.id.postDetailTitle)
        subtitleView = findViewById(R.id.postDetailSubtitle)
        postTimeStampView = findViewById(R.id.postDetailTime)
        postLikeButton = findViewById(R.id.postDetailLikeButton)
        commentTextView = findViewById(R.id.postDetailCommentText)
        postCommentSubmitIconView = findViewById(R.id.postDetailSendIcon)
        userLikesRecyclerView = findViewById(R.id.postDetailLikesRecyclerView)
        postCommentCountView = findViewById(R.id.postDetailCommentCountText)
        loadingOverlayComments = findViewById(R.id.loadingOverlayPostDetailComments)
        commentsRecyclerView = findViewById(R.id.post_comments_recycler_view)
        postCommentIconView = findViewById(R.id.postDetailCommentIcon)
        characterCount = findViewById(R.id.postDetailTextCount)
        postImageView = findViewById(R.id.feedCardImage)
        authorRow = findViewById(R.id.postDetailAuthorRow)
        // The root background uses the app background color, from the theme map or the resource.
        findViewById<View>(R.id.postDetails).setBackgroundColor(appBgd)

        if (extras != null) {
            // An instance of Post also gets a profile click on the author row. AdminPost, Sponsor
            // and LeaderboardSnapshot only contribute their comments. Any other card type keeps
            // the empty list.
            feedCard = extras.getParcelable(KEY_FEED_CARD)
            albumPhoto = extras.getParcelable(KEY_ALBUM_PHOTO)

            if (feedCard != null) {
                if (feedCard is Post) {
                    val post = feedCard as Post
                    commentsList = post.comments
                    authorRow.setOnClickListener { v ->
                        publicProfileLauncher.start(
                            v.context,
                            post.author
                        )
                    }
                } else if (feedCard is AdminPost) {
                    commentsList = (feedCard as AdminPost).comments
                } else if (feedCard is Sponsor) {
                    commentsList = (feedCard as Sponsor).comments
                } else if (feedCard is LeaderboardSnapshot) {
                    commentsList = (feedCard as LeaderboardSnapshot).comments
                }
            } else if (albumPhoto != null) {
                // An album photo gets a profile click on the author row only when it has an
                // author.
                if (albumPhoto!!.author != null) {
                    authorRow.setOnClickListener { v ->
                        publicProfileLauncher.start(
                            v.context,
                            albumPhoto!!.author
                        )
                    }
                }
            }
            // A missing flag reads as false, and a missing session id reads as -1, which means no
            // session.
            isPostingComment = extras.getBoolean(KEY_IS_POSTING_COMMENT)
            // This global is written here and reset to -1 in onPause. Only its value during
            // onCreate decides whether the session discussion cache is created.
            GlobalsUtil.CURRENT_SESSION_ID = extras.getLong(KEY_SESSION_ID, -1)
        }

        setSupportActionBar(toolbar)
        toolbar.setNavigationContentDescription(R.string.BACK)
        // GUIDE must be non-null here, because its product identifier is read with !!. The
        // WhoLikedCache below tolerates a null GUIDE.
        feedCache = FeedCache(this.applicationContext, GlobalsUtil.GUIDE!!.productIdentifier)
        if (GlobalsUtil.CURRENT_SESSION_ID != -1L) {
            feedSessionDiscussionCache =
                FeedSessionDiscussionCache(
                    this,
                    GlobalsUtil.GUIDE!!.productIdentifier,
                    GlobalsUtil.CURRENT_SESSION_ID
                )
        }

        val icon = DrawableUtil.createVectorDrawable(this, R.drawable.ic_heart_24)
        postLikeButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        // Liking goes through LikeUtil with the object from currentObject (the Photo for a photo
        // post). The last argument is true only when this screen shows an album photo.
        postLikeButton.setOnClickListener { view ->
            LikeUtil.like(
                view,
                currentObject,
                null,
                null,
                albumPhoto != null
            )
        }

        whoLikedCache = WhoLikedCache(this,
                if (GlobalsUtil.GUIDE != null) GlobalsUtil.GUIDE!!.productIdentifier else null)
        // The liker row is a fixed, non-scrolling horizontal strip. Predictive item animations are
        // enabled so the avatar animator can slide avatars in and out.
        userLikesRecyclerView.layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun supportsPredictiveItemAnimations(): Boolean {
                return true
            }
        }
        userLikesRecyclerView.setHasFixedSize(true)

        // An overshoot tension of 1.0 combined with the 500 ms durations below gives added and
        // removed liker avatars a slight bounce.
        val interpolator = OvershootInterpolator(POST_LIKE_ANIMATION_OVERSHOOT_TENSION)
        userLikesRecyclerView.itemAnimator = UserAvatarWhoLikedAnimator(this, interpolator)
        userLikesRecyclerView.itemAnimator!!.addDuration = POST_LIKE_ANIMATION_DURATION_MS.toLong()
        userLikesRecyclerView.itemAnimator!!.removeDuration = POST_LIKE_ANIMATION_DURATION_MS.toLong()
        userLikesRecyclerView.itemAnimator!!.moveDuration = POST_LIKE_ANIMATION_DURATION_MS.toLong()
        userLikesRecyclerView.itemAnimator!!.changeDuration = POST_LIKE_ANIMATION_DURATION_MS.toLong()

        // Avatar taps are routed to userLikesClickListener, which decides between the full likers
        // screen and a single profile.
        userLikesAdapter =
                UserAvatarRecyclerViewAdapter(
                    this,
                    userLikesClickListener
                )
        userLikesRecyclerView.adapter = userLikesAdapter

        // Separate Retrofit services handle comments (FeedApi) and likers (LikeApi).
        feedApi = RetrofitProvider.newBuilderApi(FeedApi::class.java)
        likeApi = RetrofitProvider.newBuilderApi(LikeApi::class.java)

        commentsRecyclerView.layoutManager = LinearLayoutManager(this)
        // Tapping a commenter opens that user's public profile.
        commentsAdapter = CommentsAdapter{ user: User ->
            publicProfileLauncher.start(
                this,
                user
            )
        }
        // The listener scrolls the outer scroll view to the top whenever the adapter fires it.
        commentsAdapter!!.setCommentsListener(commentsListener)
        commentsAdapter!!.setAllItems(commentsList)
        // Read once here, because the getter recomputes the setting on every access.
        val userPostingDisabled = isUserPostingDisabled

        // When posting is disabled and nothing has been said yet, the whole comments area is
        // hidden. In every other case the existing comments are shown, and only the input row
        // depends on the setting.
        if (userPostingDisabled && commentsList.isEmpty()) {
            commentsRecyclerView.visibility = View.GONE
            postCommentCountView.visibility = View.GONE
            addCommentContainer.visibility = View.GONE
            characterCount.visibility = View.GONE
        } else {
            commentsRecyclerView.visibility = View.VISIBLE
            postCommentCountView.visibility = View.VISIBLE
            commentsRecyclerView.adapter = commentsAdapter
            // The comment icon submits only while the input is enabled (not blocked) and the user
            // is logged in. verifyLoggedIn shows a login dialog otherwise.
            postCommentIconView.setOnClickListener{
                if (commentTextView.isEnabled && verifyLoggedIn()) {
                    addComment()
                }
            }
            characterCount.setTextColor(ColorUtil.adjustAlpha(footerTextMain, 0.4f))
            // The counter starts at the full limit of 255 for an empty field.
            characterCount.text = String.format("%s characters remaining", 255)
            characterCount.setBackgroundColor(footerBgd)
            if (userPostingDisabled) {
                addCommentContainer.visibility = View.GONE
                characterCount.visibility = View.GONE
                commentTextView.visibility = View.GONE
                postCommentSubmitIconView.visibility = View.GONE
            } else {
                addCommentContainer.visibility = View.VISIBLE
                characterCount.visibility = View.VISIBLE
                commentTextView.visibility = View.VISIBLE
                postCommentSubmitIconView.visibility = View.VISIBLE
                // The input row uses the footer color with its alpha removed, so it stays opaque.
                addCommentContainer.setBackgroundColor(ColorUtil.stripAlpha(footerBgd))
                commentTextView.setHintTextColor(ColorUtil.adjustAlpha(footerTextMain, 0.4f))
                // Gaining focus while logged out and not on a gated SSO client shows the login
                // prompt from onCommentFocus.
                commentTextView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        onCommentFocus()
                    }
                }
                commentTextView.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // The counter is 255 minus the current length; for example, 20 typed
                        // characters show "235 characters remaining". It can go negative, because
                        // the field's length is not capped here.
                        val characters = String.format("%s characters remaining", 255 - s.length)
                        characterCount.text = characters
                    }

                    override fun afterTextChanged(s: Editable) {
                        // The send icon uses the primary color only when FeedUtil.isValidInputText
                        // accepts the text, and the secondary color otherwise.
                        postCommentSubmitIconView.setImageDrawable(
                            DrawableUtil.tintColorInt(
                                applicationContext,
                                R.drawable.ic_footer_send,
                                if (FeedUtil.isValidInputText(s.toString())) footerIconPrimary else footerIconSecondary
                            )
                        )
                    }
                })
                // The send icon starts in the secondary color, because the field is empty.
                postCommentSubmitIconView.setImageDrawable(
                    DrawableUtil.tintColorInt(
                        applicationContext,
                        R.drawable.ic_footer_send,
                        footerIconSecondary
                    )
                )
                // Sending needs a logged-in user. addComment then disables the icon until the
                // request finishes.
                postCommentSubmitIconView.setOnClickListener {
                    if (verifyLoggedIn()) {
                        addComment()
                    }
                }
            }
        }

        // We always show copy, no matter what the author is in PostDetails
        val options: MutableList<String> = ArrayList()
        options.add(applicationContext.getString(R.string.COPY))
        // The only option is COPY. The listener compares the selected item against that same
        // string.
        copySpinner = ComponentSpinner(this, ComponentSpinner.SpinnerMode.DIALOG, options)
        copySpinner.setOnItemSelectedListener(copySpinnerLister, true)

        // When the intent asked to start commenting, the keyboard opens right away. If the user is
        // logged out, verifyLoggedIn shows the login dialog instead.
        if (isPostingComment && !isUserPostingDisabled && verifyLoggedIn()) {
            deployKeyboard()
        }
        // A long press anywhere on the post container opens the copy dialog, and returning true
        // consumes the press.
        findViewById<View>(R.id.postContainer).setOnLongClickListener {
            copySpinner.performClick()
            true
        }

        // Sponsor images use their own aspect ratio
        if (feedCard is Sponsor) {
            postImageView.setAspectRatio(SPONSOR_ASPECT_RATIO)
        }

        // The back and overflow icons are tinted with the navbar color resolved above.
        val navbarBackIcon =
            DrawableUtil.tintColorInt(this, R.drawable.ic_arrowback_24, navbarIconPrimary)
        val navbarOverflowIcon = DrawableUtil.tintColorInt(
            this,
            R.drawable.ic_actionbar_overflow,
            navbarIconPrimary
        )
        ActionBarUtil.setBackButtonIcon(toolbar, navbarBackIcon)
        ActionBarUtil.setOverflowIcon(toolbar, navbarOverflowIcon)
        // Called last, because setBlocklistInfo touches the like button, the comment input and
        // commentsAdapter, which all exist only by now.
        bindBlocklistInfo()
    }

    /**
     * Tapping a numbered avatar opens the full likers list. Tapping a real user with a non-empty
     * id other than "unknown" opens that profile. Tapping the 'unknown' padding avatars added by
     * setUserLikes does nothing.
     */
    private val userLikesClickListener = View.OnClickListener { view ->
        val position = userLikesRecyclerView.getChildAdapterPosition(view)
        if (userLikesAdapter.getItem(position) != null &&
            ViewHolderUserAvatar.isNumberedAvatar(userLikesAdapter.getItem(position)!!.legacyUserId)
        ) {
            UserLikesActivity.start(view.context, whoLiked)
        } else if (userLikesAdapter.getItem(position) != null &&
            !TextUtils.isEmpty(userLikesAdapter.getItem(position)!!.legacyUserId) &&
            userLikesAdapter.getItem(position)!!.legacyUserId != "unknown"
        ) {
            publicProfileLauncher.start(
                view.context,
                userLikesAdapter.getItem(position)
            )
        }
    }

    /**
     * A Post authored by the current user gets Delete, and any other Post gets Report. An album
     * photo with a URL gets Delete when its author is the current user, and Report when it has
     * some other author or none. Other cards get neither option.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (feedCard != null && feedCard is Post) {
            val post = feedCard as Post
            if (GlobalsUtil.CURRENT_USER != null && post.author != null &&
                    GlobalsUtil.CURRENT_USER == post.author
            ) {
                MenuItemCompat.setShowAsAction(
                        menu.add(0, R.id.feed_card_delete, 0, R.string.DELETE_POST), 0)
            } else {
                MenuItemCompat.setShowAsAction(
                        menu.add(0, R.id.feed_card_report, 0, R.string.REPORT_POST), 0)
            }
        } else if (albumPhoto != null) {
            if (!TextUtils.isEmpty(albumPhoto!!.url)) {
                if (albumPhoto!!.author != null) {
                    if (AccountUtil.isCurrentUser(this, albumPhoto!!.author)) {
                        MenuItemCompat.setShowAsAction(
                                menu.add(0, R.id.photo_delete, 0, R.string.DELETE_PHOTO), 0)
                    } else {
                        MenuItemCompat.setShowAsAction(
                                menu.add(0, R.id.photo_report, 0, R.string.REPORT_PHOTO), 0)
                    }
                } else {
                    MenuItemCompat.setShowAsAction(
                            menu.add(0, R.id.photo_report, 0, R.string.REPORT_PHOTO), 0)
                }
            }
        }
        // The avatar menu is added only in builds where FeedActivity's Build.isLoginEnabled is
        // true.
        if (Build.isLoginEnabled(applicationContext)) {
            menuInflater.inflate(R.menu.avatar_menu, menu)
        }
        return true
    }

    /**
     * When neither a card nor a photo is set, every item, home included, is reported as handled
     * without acting.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result: Boolean
        if (feedCard != null || albumPhoto != null) {
            when (item.itemId) {
                android.R.id.home -> finish()
                // Delete and report first check whether the Post is a photo post, so the photo
                // itself is deleted or reported rather than the post.
                R.id.feed_card_delete -> if (feedCard is Post) {
                    if (FeedUtil.isPhotoPost(feedCard)) {
                        PhotoUtil.deletePhoto(this, feedCard, false)
                    } else {
                        FeedUtil.deletePost(this, feedCard as Post)
                    }
                }
                R.id.feed_card_report -> if (feedCard is Post) {
                    if (FeedUtil.isPhotoPost(feedCard)) {
                        PhotoUtil.reportPhoto(this, feedCard)
                    } else {
                        FeedUtil.reportPost(this, feedCard as Post)
                    }
                }
                R.id.photo_delete -> if (albumPhoto != null) {
                    PhotoUtil.deletePhoto(this, albumPhoto!!, false)
                }
                R.id.photo_report -> if (albumPhoto != null) {
                    PhotoUtil.reportPhoto(this, albumPhoto!!)
                }
                else -> return super.onOptionsItemSelected(item)
            }
            return true
        } else {
            result = true
        }
        return result
    }

    /**
     * Does nothing for empty text or when currentPostId is -1, which is the case for a card that
     * is not a Posting.
     */
    private fun addComment() {
        if (feedCard == null && albumPhoto == null) {
            return
        }
        if (!TextUtils.isEmpty(commentTextView.text.toString())) {
            // The send icon is disabled to block double submission. Every branch of
            // createCommentCallback enables it again.
            postCommentSubmitIconView.isEnabled = false
            val sessionId = BaseSessionState.getInstance().data
            // A logged-out user is sent as -1, and a missing session token as an empty string.
            val userId = if (GlobalsUtil.CURRENT_USER != null) GlobalsUtil.CURRENT_USER!!.id else -1
            val objectId = currentPostId
            if (objectId != -1) {
                // For a photo post the comment targets ALBUM_PHOTO with the photo's id, not the
                // post's.
                val commentPayload = PostingPayload(
                        GlobalsUtil.GUIDE!!.productIdentifier,
                        currentObjectContentTypeForComments,
                        objectId,
                        commentTextView.text.toString(),
                        userId,
                        null
                )
                feedApi.createComment(sessionId ?: "", commentPayload).enqueue(createCommentCallback)
            }
        }
    }

    /**
     * Handles the result of createComment. A successful response with a body adds the comment,
     * updates the count and timestamps, clears the input and notifies the feed. Other outcomes
     * show an error and only re-enable the send icon.
     */
    private val createCommentCallback = object : Callback<Comment> {
        override fun onResponse(call: Call<Comment>, response: Response<Comment>) {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    val comment = response.body()
                    commentsAdapter!!.addItem(comment!!)
                    // The count is taken from the adapter, so it includes the comment just added.
                    updateCommentCount(commentsAdapter!!.itemCount)
                    feedCache.updateLastTimeChecked()
                    KeyboardUtil.hideKeyboard(applicationContext, commentTextView)
                    commentTextView.setText("")

                    // post it to the event bus (for the feed)
                    if (feedCard != null) {
                        // Only a feed card is cached and announced to the feed. Comments on an
                        // album photo update this screen only.
                        FeedUtil.updateFeedCache(applicationContext, feedCard)
                        EventBus.getDefault().post(FeedEvent(feedCard, FeedEvent.EventType.UPDATED_POST))
                        FeedUtil.trackCreatedComment(comment!!.objectId.toInt(), comment.id)
                    }
                } else {
                    ToastUtil.showToastBottom(applicationContext, R.string.ERROR)
                }
                postCommentSubmitIconView.isEnabled = true
            } else {
                // HTTP 403 means the user is blocked from commenting. It shows the blocked message
                // and skips the SSO check and the toast.
                if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    FeedUtil.displayBlockedUserMessage(this@PostDetailActivity)
                    postCommentSubmitIconView.isEnabled = true
                    return
                }

                // Other error codes may start an SSO login. A RESULT_OK from it reaches
                // activityObserver, which calls addComment again with the current text.
                SSOUtil.getInstance().checkAndInitiateSSOLogin(response.code(), this@PostDetailActivity, applicationContext, LOGIN_REQUEST_CODE_COMMENT)

                Toast.makeText(this@PostDetailActivity, response.message(), Toast.LENGTH_SHORT).show()
                postCommentSubmitIconView.isEnabled = true
            }
        }

        override fun onFailure(call: Call<Comment>, t: Throwable) {
            Toast.makeText(this@PostDetailActivity, t.localizedMessage, Toast.LENGTH_SHORT).show()
            postCommentSubmitIconView.isEnabled = true
        }
    }

    /**
     * Session cards use the per-session setting, looked up by currentPostId. Every other object
     * uses the global interact setting.
     */
    private val isUserPostingDisabled: Boolean
        get() {
            if (currentObjectContentType == NaturalKey.ContentType.SESSION && GlobalsUtil.GUIDE != null) {
                return FeedUtil.isSessionUserPostingDisabled(this, GlobalsUtil.GUIDE!!, currentPostId.toLong())
            }
            return FeedUtil.isInteractPostingDisabled()
        }

    /**
     * Unlike verifyLoggedIn, choosing Cancel here also clears focus and hides the keyboard, so the
     * prompt does not stay attached to a focused field.
     */
    private fun onCommentFocus() {
        if (!AccountUtil.isGatedSSOClient() && !BaseSessionState.getInstance().isUserLoggedIn) {
            val builder = AlertDialog.Builder(this)
                .setMessage(resources.getString(R.string.LOGIN_TO_COMMENT_POST))
                .setPositiveButton(R.string.LOG_IN) { _, _ ->
                    LoginActivity.startForResult(this, LOGIN_REQUEST_CODE_COMMENT)
                }
                .setNegativeButton(R.string.CANCEL) { _, _ ->
                    commentTextView.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(commentTextView.windowToken, 0)
                }
            builder.show()
        }
    }

    /**
     * Skips the request when both caches are fresh and the object is not an album photo. The
     * overlay covers the list until the callback or failure hides it.
     */
    private fun loadComments() {
        if (shouldUpdateComments()) {
            loadingOverlayComments.visibility = View.VISIBLE
            feedApi.getComments(GlobalsUtil.GUIDE!!.productIdentifier, currentObjectContentTypeString, currentPostId).enqueue(getCommentsCallback)
        }
    }

    /**
     * Shows the server's comment list, minus comments by users the current user blocks. It then
     * writes the list back into a Posting card and refreshes both caches.
     */
    private val getCommentsCallback = object : Callback<GetCommentsResponse> {
        override fun onResponse(call: Call<GetCommentsResponse>, response: Response<GetCommentsResponse>) {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    val commentsResponse = response.body()
                    val commentsList = commentsResponse!!.comments
                    // Filtering runs only when both the blocking list and the response are
                    // non-empty. Removal goes through the iterator, so the loop keeps working
                    // while the list shrinks.
                    if (blockingList != null && !blockingList!!.isEmpty() &&
                        commentsList != null && !commentsList.isEmpty()
                    ) {
                        val it = commentsList.iterator()
                        while (it.hasNext()) {
                            val comment = it.next() as Post?
                            if (comment != null && blockingList!!.contains(comment.author.id)) {
                                it.remove()
                            }
                        }
                    }
                    // The count comes from the filtered list; for example, 5 returned comments
                    // with one blocked author show 4.
                    commentsAdapter!!.setAllItems(commentsList)
                    updateCommentCount(commentsList.size)
                    // write to cache for later
                    if (feedCard != null) {
                        // Only a Posting can hold the comments. An album photo's comments are
                        // shown but not cached.
                        if (feedCard is Posting) {
                            var post = feedCard as Posting
                            post.setComments(commentsList)
                            // The session cache timestamp is written together with the card, so
                            // shouldUpdateComments treats this session discussion as fresh for the
                            // next minute.
                            if (feedSessionDiscussionCache != null) {
                                feedSessionDiscussionCache!!.updateLastTimeCommentsUpdated(currentPostId)
                                feedSessionDiscussionCache!!.write(feedCard!!)
                            }
                            if (feedCache != null) {
                                FeedUtil.updateFeedCache(applicationContext, feedCard)
                                feedCache.updateLastTimeCommentsUpdated(currentPostId)
                            }
                        }
                    }
                } else {
                    ToastUtil.showToastBottom(applicationContext, R.string.ERROR)
                }
            } else {
                Toast.makeText(this@PostDetailActivity, response.message(), Toast.LENGTH_SHORT).show()
            }
            // The overlay is hidden on success, on an empty body and on an HTTP error alike.
            loadingOverlayComments.visibility = View.GONE
        }

        override fun onFailure(call: Call<GetCommentsResponse>, t: Throwable) {
            loadingOverlayComments.visibility = View.GONE
            Toast.makeText(this@PostDetailActivity, t.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unregistering here means events are handled only while the activity is resumed. Resetting
     * the session id stops later screens from reading this screen's session.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        activityObservable.unregister(activityObserver)
        GlobalsUtil.CURRENT_SESSION_ID = -1
        super.onPause()
    }

    /**
     * Runs every time the screen returns, so header content, the like state, comments and likers
     * are all refreshed, for example after a login.
     */
    override fun onResume() {
        activityObservable.register(activityObserver)
        super.onResume()

        // A logged-in user's avatar replaces the generic chat icon next to the comment input.
        if (!isUserPostingDisabled) {
            // Set up the 'Add a Comment' button state/avatar image
            if (GlobalsUtil.CURRENT_USER != null) {
                ActionBarUtil.setAvatarThumbnail(applicationContext, postCommentIconView, GlobalsUtil.CURRENT_USER!!.avatar, GlobalsUtil.CURRENT_USER!!.firstName, false)
            } else {
                postCommentIconView.setImageDrawable(DrawableUtil.tintColorInt(applicationContext, R.drawable.ic_chat_24, footerIconSecondary))
            }
        }

        // Set up all the specialized UI stuff per Card type
        var imageUrl = ""
        var title = ""
        var url = ""
        var commentCount = 0
        // Returns before the EventBus registration at the end when there is nothing to show.
        if (feedCard == null && albumPhoto == null) {
            return
        } else if (feedCard != null && feedCard is Posting) {
            // The initial count comes from the card's embedded comments, before any fetch.
            commentCount = (feedCard as Posting).comments.size
            if (feedCard !is Post) {
                if (feedCard is AdminPost) {
                    val admin = feedCard as AdminPost
                    circularAvatar.visibility = View.GONE
                    adminAvatar.visibility = View.VISIBLE
                    if (GlobalsUtil.GUIDE != null) {
                        adminAvatar.setGuide(GlobalsUtil.GUIDE)
                    }
                    if (!TextUtils.isEmpty(admin.title)) {
                        titleView.text = admin.title
                    }
                    subtitleView.visibility = View.GONE
                    postTimeStampView.setDate(admin.scheduledSendTime)
                } else if (feedCard is Sponsor) { // we need imageUrl, title, and url from the Sponsor card
                    val sponsored = feedCard as Sponsor
                    imageUrl = sponsored.imageUrl
                    title = sponsored.title
                    url = sponsored.url
                    titleView.text = sponsored.name
                    subtitleView.text = resources.getString(R.string.SPONSORED)
                    subtitleView.visibility = View.VISIBLE
                    adminAvatar.visibility = View.GONE
                    circularAvatar.visibility = View.VISIBLE
                    ViewUtils.setImage(null, circularAvatar, sponsored.logoUrl, true, false, CircleTransformation())
                } else if (feedCard is LeaderboardSnapshot) {
                    val snap = feedCard as LeaderboardSnapshot
                    adminAvatar.visibility = View.GONE
                    circularAvatar.visibility = View.GONE
                    FeedViewHelper.setLeaderboardContent(findViewById(R.id.leaderboardContainer), snap as LeaderboardSnapshot)

                    // The snapshot's score is treated as seconds and turned into milliseconds; for
                    // example, a score of 60 becomes 60000.
                    val createdAt = feedCard!!.score.toLong() * 1000
                    val timeStamp: String
                    // Anything younger than JUST_NOW_THRESHOLD (15 minutes) shows the JUST_NOW
                    // string. A 10-minute-old item shows it, while a 20-minute-old one gets a
                    // relative span from DateUtils.
                    timeStamp = if (System.currentTimeMillis() - createdAt < JUST_NOW_THRESHOLD) {
                        applicationContext.getString(R.string.JUST_NOW)
                    } else {
                        DateUtils.getRelativeTimeSpanString(createdAt).toString()
                    }
                    postTimeStampView.text = timeStamp
                }
            } else {
                val post = feedCard as Post? // we need imageUrl from Photo and Author info from the card
                if (post!!.photo != null && !TextUtils.isEmpty(post.photo.url)) {
                    imageUrl = post.photo.image.largeUrl
                }
                // The author header is filled only when there is an author. Without one, the views
                // keep their layout defaults.
                if (post.author != null) {
                    adminAvatar.visibility = View.GONE
                    circularAvatar.visibility = View.VISIBLE
                    ActionBarUtil.setAvatarThumbnail(applicationContext, circularAvatar, post.author.avatar, post.author.firstName, false)
                    titleView.text = post.author.getName(applicationContext)
                    FeedViewHelper.setAppProfileText(post.author.appProfile, subtitleView)
                }
                postTimeStampView.setDate(post.createdAt)
            }
        } else if (albumPhoto != null) {
            imageUrl = albumPhoto!!.large
            adminAvatar.visibility = View.GONE
            circularAvatar.visibility = View.VISIBLE
            // The author's avatar and first name are preferred when non-empty. Otherwise the
            // photo's own userAvatar and username are used.
            val avatar = if (albumPhoto!!.author != null && !TextUtils.isEmpty(albumPhoto!!.author.avatar)) albumPhoto!!.author.avatar else albumPhoto!!.userAvatar
            val name = if (albumPhoto!!.author != null && !TextUtils.isEmpty(albumPhoto!!.author.firstName)) albumPhoto!!.author.firstName else albumPhoto!!.username
            ActionBarUtil.setAvatarThumbnail(applicationContext, circularAvatar, avatar, name, false)
            // The title always uses the photo's username, not the author's name. An empty username
            // shows the anonymous label.
            titleView.text = if (TextUtils.isEmpty(albumPhoto!!.username)) getString(R.string.ANONYMOUS_USER) else albumPhoto!!.username
            if (albumPhoto!!.author != null) {
                FeedViewHelper.setAppProfileText(albumPhoto!!.author.appProfile, subtitleView)
            }
            val createdAt = albumPhoto!!.uploaded
            val timeStamp: String
            timeStamp = if (System.currentTimeMillis() - createdAt < JUST_NOW_THRESHOLD) {
                applicationContext.getString(R.string.JUST_NOW)
            } else {
                DateUtils.getRelativeTimeSpanString(albumPhoto!!.uploaded).toString()
            }
            postTimeStampView.text = timeStamp
        }

        // The shared card renderer receives whichever object is set, with the card first, and
        // opens profiles for users tapped inside the content.
        FeedViewHelper.setFeedCardContent(findViewById(android.R.id.content), feedCard ?: albumPhoto, imageUrl, title, url
        ) { user ->
            publicProfileLauncher.start(
                this,
                user
            )
        }

        // Re-measured on each resume, so the button width fits the longer of LIKE and LIKED.
        initializePostLikeButton()
        updateCommentCount(commentCount)

        // Fetch comments from the server
        if (currentObjectContentTypeForComments == NaturalKey.ContentType.COMMENT || currentObjectContentTypeForComments == NaturalKey.ContentType.ALBUM_PHOTO) {
            loadComments()
        }

        loadUserLikes()
        // Registered last, after the UI is filled, so events never reach a half-built screen.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, because every branch touches views or adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedEvent) {
        when (event.eventType) {
            // With a known user, that user's avatar is added at position 0 or removed locally,
            // using the row width for layout. Without one, the likers are reloaded from the cache
            // or the server.
            FeedEvent.EventType.LIKED, FeedEvent.EventType.UNLIKED -> {
                if (GlobalsUtil.CURRENT_USER != null) {
                    if (event.eventType == FeedEvent.EventType.LIKED) {
                        userLikesAdapter.add(GlobalsUtil.CURRENT_USER, userLikesRecyclerView.width, 0)
                    } else {
                        userLikesAdapter.remove(GlobalsUtil.CURRENT_USER, userLikesRecyclerView.width)
                    }
                } else {
                    loadUserLikes()
                }
                updatePostLikeButton(event.eventType == FeedEvent.EventType.LIKED)
            }
            else -> if (event.eventType == FeedEvent.EventType.DELETED) {
                // A deleted Comment is removed from the list, the card is re-cached, the count is
                // updated and the feed is told the post changed. Any other deleted item is cast to
                // Post and closes this screen.
                if (event.feedItem != null && event.feedItem is Comment) {
                    commentsAdapter!!.removeItem(event.feedItem as Comment)
                    feedCard?.let { feedCache.write(it) }
                    updateCommentCount(commentsAdapter!!.itemCount)
                    feedCache.updateLastTimeChecked()
                    EventBus.getDefault().post(FeedEvent(feedCard, FeedEvent.EventType.UPDATED_POST))
                } else {
                    // Delete photo from album
                    val feedItem = event.feedItem as Post
                    // When the deleted post had a photo, a PhotoEvent carrying the photo and album
                    // ids tells album views to drop it.
                    if (feedItem.photo != null) {
                        EventBus.getDefault().post(PhotoEvent((event.feedItem as Post).photo.id, (event.feedItem as Post).photo.albumId, PhotoEvent.EventType.DELETED))
                    }
                    finish()
                }
            }
        }
    }

    /**
     * When the who-liked cache for this id is older than a minute, the list is fetched from the
     * server. Otherwise the cached list is shown.
     */
    private fun loadUserLikes() {
        if (shouldUpdateUserLikes()) {
            likeApi.getWhoLikedObject(
                    if (BaseSessionState.getInstance().data != null) BaseSessionState.getInstance().data else "",
                    if (GlobalsUtil.GUIDE != null) GlobalsUtil.GUIDE!!.productIdentifier else "",
                    currentObjectContentTypeString,
                    currentPostId
            ).enqueue(getWhoLikedCallback)
        } else { // Read cached Who Likes object
            val wl = whoLikedCache.getWhoHasLiked(currentObject)
            setUserLikes(wl)
        }
    }

    /**
     * Fills the liker row from the server and caches the result. An empty body does nothing and
     * shows no toast.
     */
    private val getWhoLikedCallback = object : Callback<WhoLiked> {
        override fun onResponse(call: Call<WhoLiked>, response: Response<WhoLiked>) {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    val wl = response.body()
                    // The response is stamped with this object's content type and id, so the list
                    // written to the cache carries them.
                    wl!!.contentType = currentObjectContentType
                    wl.objectId = currentPostId
                    setUserLikes(wl)
                    if (whoLikedCache != null) {
                        whoLikedCache.updateLastTimeChecked(currentPostId)
                        whoLikedCache.write(wl)
                    }
                }
            } else {
                Toast.makeText(this@PostDetailActivity, response.message(), Toast.LENGTH_SHORT).show()
            }
        }

        override fun onFailure(call: Call<WhoLiked>, t: Throwable) {
            Toast.makeText(this@PostDetailActivity, t.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    // Helpers START
    private fun updateCommentCount(itemCount: Int) {
        // Zero shows the plain COMMENTS label. Other counts use the plural resource with the
        // count; for example, 3 formats the plural for 3.
        postCommentCountView.text = if (itemCount == 0) getString(R.string.COMMENTS) else resources.getQuantityString(R.plurals.COMMENTS, itemCount, itemCount)
    }

    /**
     * Reads the liked state from LikeUtil for currentObject, so photo posts check the Photo.
     */
    private fun updatePostLikeButton() {
        updatePostLikeButton(LikeUtil.isLiked(applicationContext, currentObject))
    }

    private fun updatePostLikeButton(isSelected: Boolean) {
        postLikeButton.isSelected = isSelected
        postLikeButton.setText(if (isSelected) R.string.LIKED else R.string.LIKE)
    }

    /**
     * The button is hidden and given the longer of the LIKED and LIKE labels. After layout, that
     * width becomes its minimum, so switching labels never resizes it, and only then is it shown
     * with the real state.
     */
    private fun initializePostLikeButton() {
        postLikeButton.visibility = View.INVISIBLE
        postLikeButton.text =
                if (getString(R.string.LIKED).length > getString(R.string.LIKE).length) getString(R.string.LIKED) else getString(R.string.LIKE)
        postLikeButton.post {
            postLikeButton.minimumWidth = postLikeButton.width
            updatePostLikeButton()
            postLikeButton.visibility = View.VISIBLE
        }
    }

    /**
     * Focus and the soft keyboard are requested 300 ms later, through the field's message queue,
     * rather than immediately.
     */
    private fun deployKeyboard() {
        commentTextView.postDelayed({
            commentTextView.requestFocusFromTouch()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(commentTextView, 0)
        }, 300)
    }

    // Who has Liked Section
    private val currentObject: Any?
        get() {
            return if (feedCard != null) {
                if (FeedUtil.isPhotoPost(feedCard)) {
                    (feedCard as Post).photo
                } else {
                    feedCard!!
                }
            } else {
                albumPhoto
            }
        }

    /**
     * Returns -1 for a card that is not a Posting, or when nothing is set. addComment skips
     * sending in that case.
     */
    private val currentPostId: Int
        get() {
            if (feedCard != null) {
                if (feedCard is Posting) {
                    return if (FeedUtil.isPhotoPost(feedCard)) {
                        (feedCard as Post).photo.id
                    } else {
                        (feedCard as Posting).id
                    }
                }
            } else if (albumPhoto != null) {
                return albumPhoto!!.id
            }
            return -1
        }

    /**
     * Photo posts and album photos count as PHOTO for likes and posting checks. Other cards use
     * NaturalKey's type for the card.
     */
    private val currentObjectContentType: NaturalKey.ContentType
        get() {
            return if (feedCard != null) {
                if (FeedUtil.isPhotoPost(feedCard)) NaturalKey.ContentType.PHOTO else NaturalKey.getContentTypeForObject(feedCard)
            } else {
                NaturalKey.ContentType.PHOTO
            }
        }

    /**
     * Bypasses the photo content type for comments.
     *
     * @return ContentType value
     */
    private val currentObjectContentTypeForComments: NaturalKey.ContentType
        get() {
            // Photo posts and album photos use ALBUM_PHOTO here, which also decides in onResume
            // whether comments are fetched.
            return if (feedCard != null) {
                if (FeedUtil.isPhotoPost(feedCard)) NaturalKey.ContentType.ALBUM_PHOTO else NaturalKey.getContentTypeForObject(feedCard)
            } else {
                NaturalKey.ContentType.ALBUM_PHOTO
            }
        }

    /**
     * The string form used in getComments and getWhoLikedObject also maps photo posts and album
     * photos to ALBUM_PHOTO.
     */
    private val currentObjectContentTypeString: String?
        get() {
            return if (feedCard != null) {
                if (FeedUtil.isPhotoPost(feedCard)) NaturalKey.sContentTypeMap[NaturalKey.ContentType.ALBUM_PHOTO] else NaturalKey.getContentTypeStringForObject(feedCard)
            } else {
                NaturalKey.sContentTypeMap[NaturalKey.ContentType.ALBUM_PHOTO]
            }
        }

    /**
     * Returns the like count of currentObject when it is a Posting, Photo or AlbumPhoto.
     */
    private val currentObjectLikeCount: Int
        get() {
            val likeableObj = currentObject
            if (likeableObj != null) {
                if (likeableObj is Posting) {
                    return likeableObj.likeCount
                } else if (likeableObj is Photo) {
                    return likeableObj.likeCount
                } else if (likeableObj is AlbumPhoto) {
                    return likeableObj.likeCount
                }
            }
            // Objects without a like count return -1, which makes the padding loop in
            // setUserLikes never run.
            return -1
        }

    /**
     * Either cache older than SESSION_COMMENT_UPDATE_INTERVAL_MS (one minute) triggers a fetch;
     * for example, a last update 90 seconds ago returns true. Album photos always fetch.
     */
    private fun shouldUpdateComments(): Boolean {
        if (feedSessionDiscussionCache != null) {
            val now = System.currentTimeMillis()
            val commentTime = feedSessionDiscussionCache!!.getLastTimeCommentsUpdated(currentPostId)
            if (now - commentTime > SESSION_COMMENT_UPDATE_INTERVAL_MS) {
                return true
            }
        }
        if (feedCache != null) {
            val now = System.currentTimeMillis()
            val commentTime = feedCache.getLastTimeCommentsUpdated(currentPostId)
            if (now - commentTime > SESSION_COMMENT_UPDATE_INTERVAL_MS) {
                return true
            }
        }
        return if (albumPhoto != null) {
            // Always load comments for album photos
            true
        } else false
    }

    /**
     * Returns true when the likers were last checked more than POST_LIKE_UPDATE_INTERVAL_MS (one
     * minute) ago for this id.
     */
    private fun shouldUpdateUserLikes(): Boolean {
        if (whoLikedCache != null) {
            val now = System.currentTimeMillis()
            val lastTimeChecked = whoLikedCache.getLastTimeChecked(currentPostId)
            return now - lastTimeChecked > POST_LIKE_UPDATE_INTERVAL_MS
        }
        return false
    }

    /**
     * Stores the list, pads it to the object's like count, then sorts it and hands it to the
     * adapter after layout, once the row width is known.
     */
    private fun setUserLikes(who: WhoLiked?) {
        whoLiked = who

        val itemCount = this.currentObjectLikeCount
        var emptyUserName = "unknown"

        // Perhaps the count is not correct; pad our count of people who
        // like this with 'unknown' avatars
        if (whoLiked != null &&
            whoLiked!!.userList != null &&
            whoLiked!!.count < itemCount
        ) {
            // For example, with likeCount 5, count 3 and 3 users, two Attendee entries with id
            // "unknown" are appended. userLikesClickListener ignores those entries.
            while (whoLiked!!.userList.size < itemCount) {
                val unknownUser = Attendee()
                unknownUser.legacyUserId = emptyUserName
                whoLiked!!.userList.add(unknownUser)
            }
        }

        // Defer building layout
        userLikesRecyclerView.post { userLikesAdapter.set(FeedUtil.getSortedWhoLikedList(applicationContext, whoLiked), userLikesRecyclerView.width) }
    }

    // Helpers END
    private val commentsListener = CommentsAdapter.CommentsListener {
        // Scrolls to the top after the current layout pass, and only when the scroll view was
        // found.
        if (scrollView != null) {
            scrollView!!.post { scrollView!!.scrollTo(0, 0) }
        }
    }
    /**
     * Copies feedCard through FeedUtil when the COPY entry is chosen.
     */
    private val copySpinnerLister: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            if (parent.selectedItem == applicationContext.getString(R.string.COPY)) {
                FeedUtil.copy(applicationContext, feedCard)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Gated SSO clients and logged-in users pass. Otherwise a login dialog is shown and false is
     * returned, so callers must not continue.
     */
    private fun verifyLoggedIn(): Boolean {
        if (AccountUtil.isGatedSSOClient() ||
            BaseSessionState.getInstance().isUserLoggedIn) return true

        val builder = AlertDialog.Builder(this)
            .setMessage(resources.getString(R.string.LOGIN_TO_COMMENT_POST))
            .setPositiveButton(R.string.LOG_IN) { _, _ ->
                LoginActivity.startForResult(this, LOGIN_REQUEST_CODE_COMMENT)
            }
            .setNegativeButton(R.string.CANCEL, null)
        builder.show()
        return false
    }

    /**
     * Registered in onResume and removed in onPause. After a successful login it retries
     * addComment with the text still in the field; codes 11 and 12 report the photo or the post.
     */
    private val activityObserver: ActivityDelegate.Observer = object : ActivityDelegate.Observer() {
        override fun onActivityResult(request: Int, result: Int, intent: Intent?): Boolean {
            if (result == RESULT_OK && request == LOGIN_REQUEST_CODE_COMMENT) {
                addComment()
            } else if (result == RESULT_OK && request == 11) {
                PhotoUtil.reportPhoto(this@PostDetailActivity, feedCard)
            } else if (result == RESULT_OK && request == 12) {
                FeedUtil.reportPost(this@PostDetailActivity, feedCard as Post)
            }
            return super.onActivityResult(request, result, intent)
        }
    }

    // bgn BLOCK LIST CONCERNS
    private lateinit var blocklistViewModel: BlocklistViewModel
    private var blocklistInfo: BlocklistInfo? = null
    /**
     * Both lists start empty, and they change only when blocklist info arrives for a logged-in
     * user.
     */
    private var blockingList: List<Int>? = ArrayList() // User(s) current user is blocking
    private var blockedByList: List<Int>? = ArrayList() // User(s) current user has been blocked by

    /**
     * Without a logged-in user nothing is observed, so the lists stay empty and all actions stay
     * enabled.
     */
    private fun bindBlocklistInfo() {
        if (GlobalsUtil.CURRENT_USER != null) { // Logged in
            blocklistViewModel.blocklistInfo.observe(this) { info ->
                setBlocklistInfo(info)
            }
        }
    }

    /**
     * setActionsEnabled runs before the lists are replaced, so when it checks blockedByList it
     * reads the previous list. The later setBlockedByList call applies the new list.
     */
    private fun setBlocklistInfo(info: BlocklistInfo) {
        this.blocklistInfo = info
        commentsAdapter?.setBlocklistInfo(info)
        setActionsEnabled(!info.isCurrentUserBanned())
        setBlockingList(info.getListOfBlockedUserIds())
        setBlockedByList(info.getListOfUserIdsBlockingCurrentUser())
    }

    /**
     * Stores the list for filtering later fetches, and filters the comments already shown.
     */
    private fun setBlockingList(blockingList: List<Int>?) {
        this.blockingList = blockingList
        commentsAdapter?.filterBlocklist(blockingList)
    }

    private fun setBlockedByList(blockedByList: List<Int>?) {
        this.blockedByList = blockedByList
        // Disables actions when the Post's author or the album photo's author blocks the current
        // user. This method never enables them again.
        if (blockedByList != null && blockedByList.isNotEmpty()) {
            if (feedCard != null && feedCard is Post &&
                blockedByList.contains((feedCard as Post).author.id)) {
                setActionsEnabled(false)
                return
            }
            albumPhoto?.let {
                if (it.author != null && blockedByList.contains(it.author.id)) {
                    setActionsEnabled(false)
                }
            }
        }
    }

    /**
     * A false argument (a banned user) always disables. True still disables when the Post's author
     * is in blockedByList; for example, author id 42 in that list leaves the button at half alpha.
     */
    private fun setActionsEnabled(visible: Boolean) {
        var blockedCurrentUser = if (visible) {
            blockedByList!!.isNotEmpty() && feedCard != null &&
                    feedCard is Post && blockedByList!!.contains((feedCard as Post).author.id)
        } else {
            true
        }
        postLikeButton.isEnabled = !blockedCurrentUser
        postLikeButton.alpha = if (!blockedCurrentUser) 1f else 0.5f

        // Disable posting comments if user has been blocked
        commentTextView.isEnabled = !blockedCurrentUser
        // Enabling also clears the input, so any draft is lost. Disabling puts the NOT_ALLOWED
        // message in the field.
        commentTextView.setText(if (!blockedCurrentUser) "" else applicationContext.getString(R.string.NOT_ALLOWED_TO_TAKE_THIS_ACTION))
        commentTextView.alpha = if (blockedCurrentUser) 0.5f else 1f

        postCommentSubmitIconView.isEnabled = !blockedCurrentUser
        postCommentSubmitIconView.setImageDrawable(
            DrawableUtil.tintColorInt(
                applicationContext,
                R.drawable.ic_footer_send,
                if (!blockedCurrentUser) footerIconPrimary else footerIconSecondary
            )
        )
    }

    /**
     * The KEY_ constants are the extras onCreate reads. LOGIN_REQUEST_CODE_COMMENT is the request
     * code shared by the login dialogs, SSO, onActivityResult and activityObserver.
     */
    companion object {
        const val KEY_FEED_CARD = "feedCard"
        const val KEY_ALBUM_PHOTO = "albumPhoto"
        const val KEY_IS_POSTING_COMMENT = "isPostingComment"
        const val KEY_SESSION_ID = "sessionId"
        const val LOGIN_REQUEST_CODE_COMMENT = 10
        private const val SPONSOR_ASPECT_RATIO = 1.44f
        /**
         * 15 minutes, or 900000 ms. Newer items show JUST_NOW instead of a relative time.
         */
        private val JUST_NOW_THRESHOLD = TimeUnit.MINUTES.toMillis(15)
        private const val POST_LIKE_ANIMATION_OVERSHOOT_TENSION = 1.0f
        private const val POST_LIKE_ANIMATION_DURATION_MS = 500

        /**
         * One minute, or 60000 ms, used for both the feed and session comment caches.
         */
        private val SESSION_COMMENT_UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1)

        /**
         * One minute, or 60000 ms, since the last who-liked check before the likers are fetched
         * again.
         */
        private val POST_LIKE_UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1)
    }
}
