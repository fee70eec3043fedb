/*
 * Gives audio feedback by starting the MediaPlayer it is given; preparing and releasing that
 * player happens outside this class.
 */
package com.sydato.android.session_verification.util

import android.media.MediaPlayer
import com.sydato.common.presenter_utils.AudioFeedback

class MediaPlayerAudioFeedback(private val mediaPlayer: MediaPlayer) : AudioFeedback {
    override fun play() = mediaPlayer.start()
}
