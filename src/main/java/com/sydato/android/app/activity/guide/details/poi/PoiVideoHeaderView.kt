/*
 * Hosts an inflated video player item in a frame layout. Once it is given a link, it hooks the
 * player into the host activity's lifecycle events and shows or hides itself by whether the link
 * has a video URL.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sydato.android.app.activity.guide.details.Link
import com.sydato.android.databinding.ViewVideoPlayerItemBinding
import com.sydato.module_common.activity.ObservableActivity

class PoiVideoHeaderView @JvmOverloads constructor(

    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0

) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding: ViewVideoPlayerItemBinding = ViewVideoPlayerItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun initialize(videoLink: Link) {
        // The observer is registered whenever the context is an ObservableActivity, even when the
        // link has no URL and the view ends up hidden.
        val activity = context as? ObservableActivity
        activity?.activityObservable?.register(binding.videoPlayerView.lifeCycleObserver)
        this.visibility = if (videoLink.videoUrl != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        videoLink.videoUrl?.let {
            binding.videoPlayerView.loadUrl(it)
        }
    }

}
