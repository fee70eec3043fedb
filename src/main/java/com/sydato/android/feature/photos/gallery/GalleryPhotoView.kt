/*
 * Shows one album photo on a gallery page and binds its caption, author, comments and like state.
 * showPhoto stores the photo before starting a Picasso load into the Target field, so the load
 * callbacks can read the current photo. When a bitmap arrives, the Target shows it, hides the
 * loading view and wires the overflow menu with that bitmap and photo. Until then, the overflow
 * icon has no click listener. A single tap on the zoomable image fades the caption, footer and
 * both gradients out or back in together.
 */
package com.sydato.android.feature.photos.gallery

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.feature.photos.util.OnPhotoOverFlowSelectedListener
import com.sydato.android.feed.ui.FeedViewHelper
import com.sydato.android.util.LikeUtil
import com.sydato.attendees.blocklist.BlocklistInfo
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.AlbumPhoto
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.ui.component.ComponentExpandableTextView
import com.sydato.util.Util
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

class GalleryPhotoView(view: View,
                       private val albumId: Long,
                       private val guideOwnerId: Long,
                       private val onUserClickedCallback: PublicProfileLauncher.OnUserClickedCallback,
                       private val onDownloadPhotoClicked: (DownloadPhotoRequest) -> Unit) {

    /**
     * Kept nullable, and the load callback checks it before hiding it.
     */
    private val loadingView: View? = view.findViewById(R.id.loadingGalleryPhoto)
    private val photoView: ImageViewTouch = view.findViewById(R.id.photo_view)
    private val textContainer: LinearLayout = view.findViewById(R.id.textContainer)
    private val footerContainer: RelativeLayout = view.findViewById(R.id.footerContainer)
    private val topGradient: View = view.findViewById(R.id.topGradient)
    private val bottomGradient: View = view.findViewById(R.id.bottomGradient)
    private val captionView: ComponentExpandableTextView = view.findViewById(R.id.captionTextView)
    private val photoCommentView: GalleryCommentView = view.findViewById(R.id.commentContainer)
    private val profileView: GalleryUserProfileView = view.findViewById(R.id.userProfile)
    private val context: ObservableActivity = view.getContext() as ObservableActivity
    private val likeContainer: View = view.findViewById(R.id.photo_like_container)
    private val likeHeart: ImageView = view.findViewById(R.id.photo_heart)
    private val likeText: TextView = view.findViewById(R.id.photo_like_count)
    private val photoOverFlowMenuView: ImageView = view.findViewById(R.id.photoOverflowMenuIcon)
    /**
     * Set by showPhoto before the load starts, so the Target reads the photo of the current bind
     * when it builds the overflow menu.
     */
    private var photo: AlbumPhoto? = null

    /**
     * Holds the last bitmap delivered by Picasso; it is cleared when a later load fails.
     */
    var bitmap: Bitmap? = null
        private set

    /**
     * Uses the caption container's visibility as the single toggle state, and applies the same
     * animation and visibility to all four overlay views so they never drift apart.
     */
    private val photoTapListener = ImageViewTouch.OnImageViewTouchSingleTapListener {
        if (textContainer.visibility == View.VISIBLE) {

            // This branch loads the platform fade_out animation, because the overlay is being
            // hidden.
            val fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
            textContainer.animation = fadeIn
            footerContainer.animation = fadeIn
            topGradient.animation = fadeIn
            bottomGradient.animation = fadeIn

            textContainer.visibility = View.INVISIBLE
            footerContainer.visibility = View.INVISIBLE
            topGradient.visibility = View.INVISIBLE
            bottomGradient.visibility = View.INVISIBLE
        } else {
            val fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
            textContainer.animation = fadeIn
            footerContainer.animation = fadeIn
            topGradient.animation = fadeIn
            bottomGradient.animation = fadeIn

            textContainer.visibility = View.VISIBLE
            footerContainer.visibility = View.VISIBLE
            topGradient.visibility = View.VISIBLE
            bottomGradient.visibility = View.VISIBLE
        }
    }

    /**
     * Kept in a field because Picasso holds targets weakly, so a local object could be collected
     * before its callbacks run.
     */
    private val target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
            this@GalleryPhotoView.bitmap = bitmap
            photoView.setImageBitmap(bitmap)
            // Resets the zoom and pan left from any earlier bitmap so the new image starts in the
            // fit-to-screen display.
            photoView.resetMatrix()
            if (loadingView != null) {
                loadingView.visibility = View.GONE
            }

            // The popup is placed from the icon's width plus its left padding, for example 48 + 12
            // = 60 pixels.
            val photoOverFlowMenuOffset = photoOverFlowMenuView.drawable.intrinsicWidth + photoOverFlowMenuView.paddingLeft
            // The menu needs the decoded bitmap for downloads, so its listener is only attached
            // once a load succeeds.
            photoOverFlowMenuView.setOnClickListener(OnPhotoOverFlowSelectedListener(context,
                    photo,
                    photoOverFlowMenuOffset,
                    context.resources.getDimension(R.dimen.photo_post_offset_y).toInt(), bitmap, true, true, onDownloadPhotoClicked))
        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {
            // A local copy of the outer field, so the null check applies to a stable value.
            val bitmap = bitmap
            if (bitmap != null) {
                // The bitmap is shared with Picasso's cache and may still be drawn, so it is not
                // recycled; the field is cleared so no later caller receives the earlier bitmap.
                this@GalleryPhotoView.bitmap = null
            }
        }

        override fun onPrepareLoad(drawable: Drawable?) {

        }
    }

    /**
     * Tap toggling, fit-to-screen display and quick scale are set once for the view's lifetime.
     */
    init {
        photoView.setSingleTapListener(photoTapListener)
        photoView.displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
        photoView.setQuickScaleEnabled(true)
    }

    private fun loadPhoto(url: String?) {
        if (url != null && context != null) {
            // Caps both sides at a quarter of the GPU texture limit, for example 4096 / 4 = 1024.
            // onlyScaleDown leaves smaller images at their own size.
            val maxDimension =  Util.getMaxTextureSize(context) / 4
            Picasso.with(context.applicationContext).load(url).resize(maxDimension, maxDimension).centerInside().onlyScaleDown().into(target)
        }
    }

    private fun setActionsEnabled(enabled: Boolean) {
        likeContainer.setEnabled(enabled)
        // Disabled actions are dimmed to half opacity, and the like button and comment view are
        // always changed together.
        likeContainer.setAlpha(if (enabled) 1f else 0.5f)
        photoCommentView.setEnabled(enabled)
        photoCommentView.setAlpha(if (enabled) 1f else 0.5f)
    }

    private fun showCaption(photo: AlbumPhoto) {
        // A null or empty caption hides the view. When the photo has tags, the helper renders
        // clickable tag links instead of plain text.
        if (TextUtils.isEmpty(photo.caption)) {
            captionView.visibility = View.GONE
        } else {
            captionView.visibility = View.VISIBLE
            if (photo.tags != null && !photo.tags.isEmpty()) {
                FeedViewHelper.setTextWithClickableTags(context, captionView, photo, onUserClickedCallback)
            } else {
                captionView.text = photo.caption
            }
        }
    }

    /**
     * A null photo only clears the stored photo, and the views keep whatever the previous bind
     * showed. The like click handler captures this photo and the heart and count views.
     */
    fun showPhoto(photo: AlbumPhoto?, editable: Boolean, blocklistInfo: BlocklistInfo?) {
        this.photo = photo
        if (photo != null) {
            loadPhoto(photo.url)
            showCaption(photo)
            profileView.bind(photo)
            photoCommentView.bind(photo)
            LikeUtil.updateHeartDrawable(likeHeart, photo.isLiked)
            LikeUtil.setPhotoLikeCount(likeText, photo.likeCount.toInt())
            likeContainer.setOnClickListener { view -> LikeUtil.like(view, photo, likeHeart, likeText, false) }
            // Actions are enabled only when the current user is not banned and is not blocked by
            // the author. A null blocklistInfo leaves the enabled state unchanged from before.
            if (blocklistInfo != null) {
                val enableActions = !blocklistInfo.isCurrentUserBanned() && !blocklistInfo.ifBlockedByUser(photo.author.id)
                setActionsEnabled(enableActions)
            }
        }
    }
}
