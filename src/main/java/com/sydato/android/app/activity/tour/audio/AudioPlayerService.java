/*
 * Holds one MediaPlayer for one media Uri at a time: prepare creates it on the first play, and
 * stop releases it. Clients bind through LocalBinder, set the Uri and their listeners, then call
 * playToggle; notification buttons come back through onStartCommand as actions. Most player calls
 * are guarded by both mediaPlayer being non-null and prepared being true. Audio focus is requested
 * on each start and given back on pause, on completion and on stop. Any focus change other than a
 * gain pauses playback and tells the AudioFocusable.
 */
package com.sydato.android.app.activity.tour.audio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;

import java.io.IOException;

/**
 * Plays a tour stop's audio with MediaPlayer, bound to the tour's navigation screen so that it
 * plays on in the background. While it has audio it shows the player notification
 * (AudioPlayerNotificationManager), whose actions come back here as start commands. It takes the
 * audio focus to play and gives it back when it pauses or stops; losing the focus pauses it.
 */
public class AudioPlayerService extends Service implements AudioManager.OnAudioFocusChangeListener {
    public static final String ACTION_STOP = "com.sydato.android.action.STOP";
    public static final String ACTION_PLAY = "com.sydato.android.action.PLAY";
    public static final String ACTION_PAUSE = "com.sydato.android.action.PAUSE";
    public static final String ACTION_REWIND = "com.sydato.android.action.REWIND";
    public static final String ACTION_FAST_FORWARD = "com.sydato.android.action.FAST_FORWARD";
    /**
     * Rewind and fast-forward step: 15000 ms, or 15 s.
     */
    private static final int SEEK_TIME = 15000;
    /**
     * A fade lowers the volume in 10 steps of 0.1 each.
     */
    private static final int FADE_STEPS = 10;

    private final IBinder binder = new LocalBinder();
    /**
     * Runs the fade steps and receives the focus callbacks on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * Can be set while no player exists; prepare reads it only when the next play starts.
     */
    private Uri media;
    /**
     * True only after prepare succeeded, because duration, position and seeking are not valid on
     * an unprepared player.
     */
    private boolean prepared;
    /**
     * Used in both the player's attributes and the focus request. A new value reaches the player
     * only when prepare creates the next player.
     */
    private int streamType = AudioManager.STREAM_MUSIC;
    private AudioManager audioManager;
    /**
     * Kept so that the same request can be abandoned; null means there is nothing to abandon.
     */
    private AudioFocusRequest focusRequest;
    private AudioPlayerNotificationManager notificationManager;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private AudioFocusable audioFocusListener;
    private PlaybackListener playbackListener;
    /**
     * Sent on every playback start, resumes after a pause included.
     */
    private TrackerEvent trackerEvent;

    public interface AudioFadeCallback {
        void onFadeFinished();
    }

    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        notificationManager = new AudioPlayerNotificationManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as no action.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_STOP.equals(action)) {
            stop();
        } else if (ACTION_PLAY.equals(action) && !isPlaying() || ACTION_PAUSE.equals(action) && isPlaying()) {
            playToggle();
        } else if (ACTION_REWIND.equals(action)) {
            seekBackward(SEEK_TIME);
        } else if (ACTION_FAST_FORWARD.equals(action)) {
            seekForward(SEEK_TIME);
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Releases the player, the focus and the notification when the service goes away.
        stop();
        super.onDestroy();
    }

    /** The audio to play from now on (none for null); what played before is stopped. */
    public void setMedia(Uri uri) {
        // The same Uri with a live player keeps playing from where it is. For example, setMedia(a)
        // while a plays does nothing, while setMedia(b) stops a.
        if (uri != null && uri.equals(media) && mediaPlayer != null) {
            return;
        }
        // Stopping first means the next playToggle prepares a new player for the new Uri.
        stop();
        media = uri;
    }

    public void setMediaMetaData(MediaMetadataCompat metadata) {
        notificationManager.setMediaMetadata(metadata);
    }

    public void setContentIntent(Intent contentIntent) {
        notificationManager.setContentIntent(contentIntent);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setAudioFocusListener(AudioFocusable listener) {
        audioFocusListener = listener;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    public void setTrackerEvent(TrackerEvent trackerEvent) {
        this.trackerEvent = trackerEvent;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public boolean isPlaying() {
        // False without a prepared player, so callers never query an unprepared one.
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        // -1 means no prepared player; getCurrentPosition reports 0 in that case.
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Plays the media (from where it paused), or pauses it while it plays. */
    public void playToggle() {
        if (isPlaying()) {
            mediaPlayer.pause();
            // Focus is given back on pause, and the next start asks for it again.
            abandonAudioFocus();
            onPlaybackChanged(PlaybackStateCompat.STATE_PAUSED, false);
        } else if (media != null && prepare() && requestAudioFocus()) {
            // Full volume is set on each start because fade steps lower the volume of this same
            // player.
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.start();
            if (trackerEvent != null) {
                AnalyticsTrackerUtil.trackEvent(trackerEvent);
            }
            onPlaybackChanged(PlaybackStateCompat.STATE_PLAYING, true);
        }
    }

    public void seekForward(int millis) {
        if (mediaPlayer != null && prepared) {
            // Clamps at the end: at position 50000 of 60000, +15000 seeks to 60000, not 65000.
            mediaPlayer.seekTo(Math.min(getCurrentPosition() + millis, getDuration()));
        }
    }

    public void seekBackward(int millis) {
        if (mediaPlayer != null && prepared) {
            // Clamps at the start: at 10000, -15000 seeks to 0.
            mediaPlayer.seekTo(Math.max(getCurrentPosition() - millis, 0));
        }
    }

    /** Lowers the volume to nothing over that time, stops, and then calls back. */
    public void fadeOut(final int millis, final AudioFadeCallback callback) {
        // Posts all 10 steps at once, step k at millis*k/10 with volume 1-k/10. For 2000 ms, step
        // 1 runs at 200 ms with 0.9 and step 10 at 2000 ms with exactly 0, which stops playback
        // and calls back.
        for (int step = 1; step <= FADE_STEPS; step++) {
            final float volume = 1f - (float) step / FADE_STEPS;
            handler.postDelayed(() -> {
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(volume, volume);
                }
                if (volume <= 0f) {
                    stop();
                    if (callback != null) {
                        callback.onFadeFinished();
                    }
                }
            }, (long) millis * step / FADE_STEPS);
        }
    }

    /** Stops playing, lets the player and the audio focus go and takes the notification away. */
    public void stop() {
        // With no player nothing happens, and the playback listener is not told.
        if (mediaPlayer != null) {
            // MediaPlayer.stop is called only on a prepared player that is playing; release
            // handles every other state.
            if (prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
            abandonAudioFocus();
            notificationManager.dismissNotification();
            if (playbackListener != null) {
                playbackListener.onPlaybackStatusChanged(PlaybackStateCompat.STATE_STOPPED);
            }
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A gain is only passed on; resuming playback is left to the listener.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (audioFocusListener != null) {
                audioFocusListener.onGainedAudioFocus();
            }
        } else if (isPlaying()) {
            mediaPlayer.pause();
            onPlaybackChanged(PlaybackStateCompat.STATE_PAUSED, false);
            if (audioFocusListener != null) {
                audioFocusListener.onLostAudioFocus();
            }
        }
    }

    private boolean prepare() {
        // A prepared player is reused, so playback resumes where it paused.
        if (mediaPlayer != null && prepared) {
            return true;
        }
        mediaPlayer = new MediaPlayer();
        // The attributes follow streamType as it is when the player is created.
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
        // On completion focus is given back and the notification shows the paused form. The player
        // stays prepared for a replay.
        mediaPlayer.setOnCompletionListener(player -> {
            abandonAudioFocus();
            notificationManager.showNotification(false);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        });
        // With no listener this returns false, upon which MediaPlayer goes on to call the
        // completion listener.
        mediaPlayer.setOnErrorListener((player, what, extra) -> onErrorListener != null && onErrorListener.onError(player, what, extra));
        mediaPlayer.setOnSeekCompleteListener(player -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(player);
            }
        });
        try {
            mediaPlayer.setDataSource(this, media);
            // prepare is synchronous and blocks the calling thread until the media is ready.
            mediaPlayer.prepare();
            prepared = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            if (onErrorListener != null) {
                onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
        return prepared;
    }

    private boolean requestAudioFocus() {
        // Focus callbacks arrive through the main-looper handler.
        focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build())
                .setOnAudioFocusChangeListener(this, handler)
                .build();
        // Only a granted request counts; a delayed or failed one keeps playToggle from starting.
        return audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void abandonAudioFocus() {
        // The null check makes repeated calls a no-op.
        if (focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
            focusRequest = null;
        }
    }

    private void onPlaybackChanged(int state, boolean playing) {
        // Updates the notification to its playing or paused form first, then tells the playback
        // listener the new state.
        notificationManager.showNotification(playing);
        if (playbackListener != null) {
            playbackListener.onPlaybackStatusChanged(state);
        }
    }
}
