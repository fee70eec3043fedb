/*
 * Shows one album photo as a square tile with a like heart and a like count. Child views are
 * looked up in onFinishInflate, so they must exist before bindObject is called. Each bind picks an
 * image size from the current width and loads it with a themed placeholder. It then wires the like
 * and tile click handlers and restarts the blocklist collector that turns liking on or off.
 */
package com.sydato.android.feature.photos.album

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sydato.android.util.LikeUtil
import com.sydato.attendees.blocklist.BlocklistRepository
import com.sydato.bindableadapter.Bindable
import com.sydato.models.AlbumPhoto
import com.sydato.models.ThemeColor
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.chameleon.core.ColorUtil
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint(android.widget.FrameLayout::class)
class AlbumPhotoView(
    context: Context,
    attrs: AttributeSet?,
) : Hilt_AlbumPhotoView(context, attrs), Bindable<AlbumPhoto>, AppThemeThemeable {

    @Inject
    lateinit var blocklistRepository: BlocklistRepository

    private var imageView: ImageView? = null
    private var likeContainer: View? = null
    private var like: ImageView? = null
    private var likeCount: TextView? = null
    /**
     * The placeholder colour is the app background shifted by 0.12 through ColorUtil; applyTheme
     * recomputes it from the theme.
     */
    private var appBgd: Int = ColorUtil.lightenOrDarkenColorByAmount(
        ContextCompat.getColor(context, com.sydato.android.R.color.app_bgd),
        0.12f,
        true,
    )
    private var placeholder = ColorDrawable(appBgd)
    private var blocklistJob: Job? = null

    /**
     * Does nothing when no user is signed in. Otherwise it refreshes the blocklist, then enables
     * liking only while the collected info says the current user is not banned.
     */
    private fun bindBlocklistInfo() {
        GlobalsUtil.CURRENT_USER?.let {
            val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
            // If the view has no lifecycle owner yet, nothing is collected; otherwise collection
            // lasts for that owner's lifecycle, and each bind replaces the previous collector.
            blocklistJob?.cancel()
            blocklistJob = lifecycleOwner?.lifecycleScope?.launch {
                blocklistRepository.refreshBlocklistInfo()
                blocklistRepository.blocklistInfo.collect {
                    setLikesEnabled(!it.isCurrentUserBanned())
                }
            }
        }
    }

    @VisibleForTesting
    internal fun setLikesEnabled(enabled: Boolean) {
        // Relies on onFinishInflate having found the container and throws if called before that.
        likeContainer!!.isEnabled = enabled
    }

    override fun applyTheme(theme: AppTheme) {
        @Suppress("UNCHECKED_CAST")
        val themeMap = (theme as HashMap<Any, Number>)
        appBgd = ColorUtil.lightenOrDarkenColorByAmount(
            themeMap[ThemeColor.APP_BGD]!!.toInt(),
            0.12f,
            true,
        )
        // Only binds made after this call use the new placeholder; images already loaded keep the
        // old one.
        placeholder = ColorDrawable(appBgd)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        imageView = findViewById(com.sydato.android.R.id.album_photo)
        likeContainer = findViewById(com.sydato.android.R.id.photo_like_container)
        like = findViewById(com.sydato.android.R.id.photo_heart)
        likeCount = findViewById(com.sydato.android.R.id.photo_like_count)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // make this a square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun bindObject(photo: AlbumPhoto) {
        // This is the laid-out size at bind time, and it is 0 before layout, which selects the
        // small image. For example, a 200 px tile gets the medium image and a 450 px tile gets the
        // large one.
        val width: Int = width
        val url: String = if (width <= IMAGE_SIZE_SMALL) {
            photo.small
        } else if (width <= IMAGE_SIZE_MEDIUM) {
            photo.medium
        } else {
            photo.large
        }

        Picasso.with(context)
            .load(url)
            .fit()
            .centerCrop()
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)

        LikeUtil.updateHeartDrawable(like, photo.isLiked)
        LikeUtil.setPhotoLikeCount(likeCount, photo.likeCount.toInt())

        // The listener captures this photo, so rebinding to another photo replaces it.
        likeContainer!!.setOnClickListener { v -> LikeUtil.like(v, photo, like, likeCount, false) }

        // The view's tag must hold an Int, which is posted along with the photo; any other tag
        // makes the cast throw.
        setOnClickListener { AlbumPhotoClickedEvent(photo, tag as Int).post() }

        // extend the clickable heart region
        val extra = (4 * resources.displayMetrics.density).toInt()
        likeContainer!!.setPadding(extra, 0, 0, extra)

        // Runs on every bind and cancels the collector left by the previous bind.
        bindBlocklistInfo()
    }

    companion object {
        private const val IMAGE_SIZE_SMALL = 150
        private const val IMAGE_SIZE_MEDIUM = 300
        private const val IMAGE_SIZE_LARGE = 600
    }
}
