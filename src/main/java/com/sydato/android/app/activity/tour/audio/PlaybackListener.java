package com.sydato.android.app.activity.tour.audio;

/**
 * Told of each change of the tour audio's playback state (a PlaybackStateCompat state).
 */
public interface PlaybackListener {
    void onPlaybackStatusChanged(int state);
}
