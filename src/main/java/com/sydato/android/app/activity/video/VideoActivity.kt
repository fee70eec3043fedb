package com.sydato.android.app.activity.video

import android.os.Bundle
import android.view.MenuItem

import com.sydato.android.databinding.ActivityVideoBinding
import com.sydato.module_common.activity.GuidebookActivity

/**
 * Plays the video of a link full width: the "url" extra is loaded in the player, with the loading
 * overlay shown until the player reports the page loaded or failed.
 */
class VideoActivity : GuidebookActivity() {
    private lateinit var binding: ActivityVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        activityObservable.register(binding.videoPlayer.lifeCycleObserver)
        binding.videoPlayer.registerListener(object : VideoPlayerView.VideoListener {
            override fun onError() {
                binding.loadingView.hide()
            }

            override fun onLoaded() {
                binding.loadingView.hide()
            }
        })

        val url = intent.getStringExtra("url")
        if (url != null) {
            binding.loadingView.show()
            binding.videoPlayer.loadUrl(url)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
