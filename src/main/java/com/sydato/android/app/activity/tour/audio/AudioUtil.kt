package com.sydato.android.app.activity.tour.audio

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import com.sydato.persistence.TourPersistence
import com.sydato.persistence.guide.GuideTourStop
import com.sydato.persistence.guideset.guide.Guide

/**
 * The device's audio state as the tour's player needs it, and the metadata of a stop's audio.
 */
object AudioUtil {
    private val HEADSET_TYPES = setOf(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_USB_HEADSET)

    fun isHeadsetConnected(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type in HEADSET_TYPES }
    }

    fun isSystemAudioPlaying(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.isMusicActive
    }

    /** The stop's name as title, its tour's name as subtitle, the guide as album and the stop's image as art. */
    @JvmStatic
    fun createMediaMetadata(tourPersistence: TourPersistence, tourStop: GuideTourStop, guide: Guide?, imageUri: Uri?): MediaMetadataCompat {
        val tour = tourPersistence.getGuideTour(tourStop.tourId)
        return MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, tourStop.name)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, tour?.name ?: "")
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, guide?.name ?: "")
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, imageUri?.toString())
                .build()
    }
}
