package com.sydato.android.app.activity.tour.audio;

/**
 * Told when the tour's audio gains or loses the audio focus (another app plays, a call comes).
 */
public interface AudioFocusable {
    void onGainedAudioFocus();

    void onLostAudioFocus();
}
