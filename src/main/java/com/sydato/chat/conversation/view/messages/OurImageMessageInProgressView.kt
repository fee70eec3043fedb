/*
 * Shows an image we are still uploading: the local image, dimmed, behind a progress bar driven by
 * PhotoUploadInProgress.Listener callbacks. bindObject detaches from the previously bound message,
 * resets the recycled view to the starting upload state, attaches to the new message, sizes the
 * container and loads the local image. Each callback posts its changes so they run on the UI
 * thread. Starting shows a determinate bar at 0, progress advances it, and completion swaps to an
 * indeterminate spinner. An error shows an overlay whose click hides it and asks the message to
 * retry.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.R
import com.sydato.chat.conversation.messages.OurImageMessageInProgress
import com.sydato.chat.databinding.ViewOurImageMessageInProgressBinding
import com.sydato.chat.util.PhotoUploadInProgress
import com.sydato.ui.util.RoundedCornerOutlineProvider
import com.squareup.picasso.Picasso

class OurImageMessageInProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Bindable<OurImageMessageInProgress>, PhotoUploadInProgress.Listener {

    private val binding = ViewOurImageMessageInProgressBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Kept so the next bind can unregister from the old message; null until the first bind.
     */
    private var message: OurImageMessageInProgress? = null

    private fun retry() {
        message?.retry()
    }

    private fun setImageDimensions(height: Int, width: Int) {
        if (height != -1 && width != -1) {
            binding.messageImageContainer.layoutParams =
                binding.messageImageContainer.layoutParams.apply {
                    // Height follows from the container width set in onFinishInflate. A width of
                    // 648 and an image 1500 high and 1000 wide give 972.
                    this.height = (this.width * (height.toFloat() / width.toFloat())).toInt()
                }
        } else {
            binding.messageImageContainer.layoutParams =
                binding.messageImageContainer.layoutParams.apply {
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
        }
    }

    override fun onCompleted() {
        // Upload finished; the spinner covers whatever time remains until the message is replaced.
        post {
            binding.uploadProgress.visibility = View.GONE
            binding.indeterminateUploadProgress.visibility = View.VISIBLE
        }
    }

    override fun onError() {
        post {
            binding.imageUploadErrorContainer.visibility = View.VISIBLE

            binding.uploadProgress.visibility = View.GONE
            binding.indeterminateUploadProgress.visibility = View.GONE

            // One-shot: the listener clears itself first, so repeated taps do not start several
            // retries.
            setOnClickListener {
                setOnClickListener(null)
                binding.imageUploadErrorContainer.visibility = View.GONE
                retry()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.messageImageContainer.layoutParams =
                binding.messageImageContainer.layoutParams.apply {
                    this.width = (0.6f * resources.displayMetrics.widthPixels).toInt()
                }

        binding.messageImage.outlineProvider = RoundedCornerOutlineProvider(16f)
        binding.messageImage.clipToOutline = true
        // Dimmed while the upload runs.
        binding.messageImage.alpha = 0.8f

        binding.uploadProgress.apply {
            isIndeterminate = false
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.chat_image_progress_drawable)
            visibility = View.VISIBLE

            // A 0 to 100 scale, matching onProgress's fraction multiplied by 100.
            max = 100
            progress = 0

        }
    }

    override fun onProgress(progress: Float) {
        post {
            // progress is a fraction, so 0.42 becomes 42.
            binding.uploadProgress.progress = (progress * 100).toInt()
            binding.indeterminateUploadProgress.visibility = View.GONE
        }
    }

    override fun onStarted() {
        post {
            // Resets without animating, so the bar does not sweep back from an earlier value.
            binding.uploadProgress.setProgress(0, false)
            binding.uploadProgress.visibility = View.VISIBLE
            binding.indeterminateUploadProgress.visibility = View.GONE
        }
    }

    override fun bindObject(message: OurImageMessageInProgress) {

        // Unregisters from the old message first; otherwise its later callbacks would still change
        // this recycled view.
        this.message?.removeListener(this)

        this.message = message

        // Returns the recycled view to the fresh upload state before following the new message.
        setOnClickListener(null)
        binding.imageUploadErrorContainer.visibility = View.GONE
        binding.uploadProgress.setProgress(0, false)
        binding.uploadProgress.visibility = View.VISIBLE
        binding.indeterminateUploadProgress.visibility = View.GONE

        message.addListener(this)

        setImageDimensions(message.height, message.width)

        Picasso.with(context)
                .load(message.image)
                .into(binding.messageImage)
    }
}
