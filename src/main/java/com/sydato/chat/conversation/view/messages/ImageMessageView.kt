/*
 * Shows an image message at 60% of screen width, with the height taken from the message's aspect
 * ratio, and loads the media with Picasso through TwilioMediaRequestHandler. bindObject cancels
 * any pending load on the recycled image view, stores the message and media, sizes the image, then
 * calls loadImage. loadImage registers the media, enters LOADING and starts the request, whose
 * callback moves to DONE or ERROR. setState alone changes the spinner, error overlay, placeholder
 * tint and click action, so a click opens the preview when done or retries after an error. A
 * height or width of -1 means unknown dimensions.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.R
import com.sydato.chat.conversation.ImagePreviewActivity
import com.sydato.chat.conversation.TwilioMediaRequestHandler
import com.sydato.chat.conversation.messages.ImageMessage
import com.sydato.chat.databinding.ViewOurImageMessageBinding
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.RoundedCornerOutlineProvider
import com.sydato.ui.util.lightenOrDarkenBy
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.twilio.chat.Message

/**
 * Fixed-width image view with a fixed aspect ratio. Shows a loading indicator while loading and
 * provides an error indicator if loading has failed.
 */
open class ImageMessageView<T : ImageMessage> @JvmOverloads constructor(context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), AppThemeThemeable, Bindable<T> {

    private val binding = ViewOurImageMessageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Placeholder colour, the app background shifted by 0.05, shown behind the image while loading
     * or after an error.
     */
    private var appBgdModified = lightenOrDarkenBy(AppThemeUtil.getColor(context, R.color.app_bgd), 0.05f)

    /**
     * Both are set by bindObject before any load starts, so loadImage, retry and the preview read
     * the current message.
     */
    private lateinit var message: T
    private lateinit var media: Message.Media

    enum class State {
        LOADING, ERROR, DONE
    }

    /**
     * Sixty percent of screen width, for example 648 px on a 1080 px screen.
     */
    private fun getTargetWidth() = (resources.displayMetrics.widthPixels * 0.6f).toInt()

    /**
     * Scales the target width by height over width. A message 400 high and 800 wide on a 1080 px
     * screen gives 648 × 0.5 = 324. The result is 0 when either dimension is -1.
     */
    private fun getTargetHeight(height: Int, width: Int): Int {
        if (height == -1 || width == -1) return 0
        val ratio = height.toFloat() / width.toFloat()
        return (getTargetWidth() * ratio).toInt()
    }

    private fun refreshColors() {
        appBgdModified = lightenOrDarkenBy(AppThemeUtil.getColor(context, R.color.app_bgd), 0.05f)
    }

    private fun retry() {
        // Reloads the message stored at bind time, going through LOADING again.
        loadImage(message)
    }

    private fun loadImage(message: T) {
        // Registers the media with the handler before the URI made from it is requested.
        TwilioMediaRequestHandler.addMedia(media)
        setState(State.LOADING)
        Picasso.with(context)
                .load(TwilioMediaRequestHandler.makeUriForMedia(media))
                .resize(getTargetWidth(), getTargetHeight(message.height, message.width))
                .onlyScaleDown()
                .into(binding.messageImage, object : Callback {
                    override fun onSuccess() {
                        setState(State.DONE)
                    }

                    override fun onError() {
                        setState(State.ERROR)
                    }
                })
    }

    /**
     * Gives the image its final size before the bitmap arrives. When dimensions are unknown, only
     * the height changes, to wrap_content, and the width set in onFinishInflate stays.
     */
    private fun setImageDimensions(height: Int, width: Int) {
        if (height != -1 && width != -1) {
            binding.messageImage.layoutParams =
                binding.messageImage.layoutParams.apply {
                    this.width = getTargetWidth()
                    this.height = getTargetHeight(height, width)
                }
        } else {
            binding.messageImage.layoutParams =
                binding.messageImage.layoutParams.apply {
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
        }
    }

    private fun setState(state: State) {
        when (state) {
            State.LOADING -> {
                binding.imageDownloadErrorContainer.visibility = View.GONE

                binding.imageError.visibility = View.GONE
                binding.imageLoading.visibility = View.VISIBLE

                // No click action while a load is pending.
                binding.messageImage.setOnClickListener(null)
                binding.messageImage.setBackgroundColor(appBgdModified)
            }
            State.DONE -> {
                binding.imageDownloadErrorContainer.visibility = View.GONE

                binding.imageError.visibility = View.GONE
                binding.imageLoading.visibility = View.GONE

                binding.messageImage.setOnClickListener { showLightBox() }
                binding.messageImage.background = null
            }
            State.ERROR -> {
                binding.imageDownloadErrorContainer.visibility = View.VISIBLE

                binding.imageError.visibility = View.VISIBLE
                binding.imageLoading.visibility = View.GONE

                binding.messageImage.setOnClickListener { retry() }
                binding.messageImage.setBackgroundColor(appBgdModified)
            }
        }
    }

    private fun showLightBox() {
        // Opens the full preview by channel and message index, not by passing the loaded bitmap.
        ImagePreviewActivity.start(context, message.twilioMessage.channelSid, message.twilioMessage.messageIndex)
    }

    override fun applyTheme(theme: AppTheme) {
        // Only the stored placeholder colour changes here; the current background keeps its old
        // colour until setState runs again.
        refreshColors()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.messageImage.layoutParams =
                binding.messageImage.layoutParams.apply {
                    this.width = (0.6f * resources.displayMetrics.widthPixels).toInt()
                }

        // The rounded outline, together with clipToOutline, clips the bitmap to 16-unit corners.
        binding.messageImage.outlineProvider = RoundedCornerOutlineProvider(16f)
        binding.messageImage.clipToOutline = true

        refreshColors()
    }

    /**
     * Subclasses that override bindObject must call through, or no load starts.
     */
    @CallSuper
    override fun bindObject(message: T) {
        this.message = message
        // Cancels any earlier request on this image view, so a late result for a previously bound
        // message cannot land in the recycled view.
        Picasso.with(context)
                .cancelRequest(binding.messageImage)

        media = message.media

        setImageDimensions(message.height, message.width)

        loadImage(message)
    }
}
