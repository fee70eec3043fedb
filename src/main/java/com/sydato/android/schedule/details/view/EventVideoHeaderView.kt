/*
 * A header that plays a session's video link in an embedded player and hides itself when the link
 * has no video URL.
 */
package com.sydato.android.schedule.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydato.android.app.activity.guide.details.Link
import com.sydato.android.databinding.ViewVideoPlayerItemBinding
import com.sydato.module_common.activity.ObservableActivity

class EventVideoHeaderView(
    context: Context,
    attrs: AttributeSet?,
): ConstraintLayout(context, attrs) {

    private val binding: ViewVideoPlayerItemBinding =
        ViewVideoPlayerItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun initialize(videoLink: Link) {
        // The player's lifecycle observer is registered only when the hosting context is an
        // ObservableActivity. It is registered even if the header is then hidden.
        val activity = context as? ObservableActivity
        activity?.activityObservable?.register(binding.videoPlayerView.lifeCycleObserver)

        val videoUrl = videoLink.videoUrl
        // A null URL sets the whole header to GONE, so it takes no layout space.
        if (videoUrl != null) {
            binding.videoPlayerView.loadUrl(videoUrl)
        } else
            visibility = GONE
    }
}
