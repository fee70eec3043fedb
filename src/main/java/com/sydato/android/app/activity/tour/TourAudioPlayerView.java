/*
 * Provides an audio control strip for a tour stop: play/pause, 15-second seek buttons and a
 * progress bar, all driving an AudioPlayerService that is attached after inflation. The uri,
 * metadata and tracker event are kept on the view and pushed to the service whenever it is set, so
 * they may arrive before or after it. While audio plays, a Handler runnable polls the service
 * position every 15 ms. Service listeners and an activity lifecycle observer stop or restart that
 * polling and swap the play/pause icon. Playback is stopped when the view detaches or the activity
 * is destroyed, but only if the activity is finishing.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sydato.analytics.TrackerEvent;
import com.sydato.android.R;
import com.sydato.android.app.activity.tour.audio.AudioFocusable;
import com.sydato.android.app.activity.tour.audio.AudioPlayerService;
import com.sydato.android.app.activity.tour.audio.AudioUtil;
import com.sydato.android.app.activity.tour.audio.PlaybackListener;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.ui.util.DrawableUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class TourAudioPlayerView extends FrameLayout {

    /**
     * SEEK_TIME is the jump for each seek tap. PROGRESS_UPDATE_RATE is the delay in milliseconds
     * between progress polls.
     */
    private final int SEEK_TIME = 15000;
    private final long PROGRESS_UPDATE_RATE = 15;

    private View playToggleButton;
    private View forwardButton;
    private View rewindButton;
    private ImageView playIcon;
    private ImageView forwardIcon;
    private ImageView rewindIcon;
    private ProgressBar progressBar;
    private Handler progressHandler;
    private MediaMetadataCompat mediaMetadata;
    private AudioPlayerService audioPlayerService;
    private Uri audioUri;

    /**
     * Starts as a colour resource id. Whatever value is stored is passed unchanged to
     * DrawableUtil.tint for every icon.
     */
    private int tintColor = R.color.app_bgd_icon_primary;

    private final ObservableActivity activity;

    public TourAudioPlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // In the layout editor preview there is no activity, so observer registration and Handler
        // creation are skipped.
        if (isInEditMode()) {
            activity = null;
            return;
        }
        // The cast requires the host activity, after unwrapping the context, to be an
        // ObservableActivity.
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        // Registers for lifecycle callbacks so that polling pauses and resumes with the activity.
        // onDetachedFromWindow unregisters.
        activity.activityObservable.register(activityObserver);
        // The Handler binds to the constructing thread's looper. updateProgress, posted on it,
        // touches views, so this must be the UI thread.
        progressHandler = new Handler();
    }

    /**
     * Reached from detach, activity destroy and playback completion. Both steps are harmless to
     * repeat.
     */
    public void cleanup() {
        stopUpdatingProgress();
        if (audioPlayerService != null) {
            audioPlayerService.stop();
        }
    }

    public boolean isAudioAvailable() {
        return audioUri != null;
    }

    public boolean isHeadsetOn() {
        return AudioUtil.INSTANCE.isHeadsetConnected(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        activity.activityObservable.unregister(activityObserver);
        // While the activity is not finishing, detaching leaves the service playing.
        if (activity.isFinishing()) {
            cleanup();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playIcon = (ImageView) findViewById(R.id.playIcon);
        playToggleButton = findViewById(R.id.play);
        playToggleButton.setOnClickListener(playToggleClickListenr);
        setThemeForIcons(playIcon, R.drawable.ic_play_triangle);

        forwardButton = findViewById(R.id.forward);
        forwardButton.setContentDescription(getContext().getString(R.string.FORWARD));
        forwardButton.setOnClickListener(forwardClickListenr);
        forwardIcon = (ImageView) findViewById(R.id.forwardIcon);
        setThemeForIcons(forwardIcon, R.drawable.ic_fast_forward);

        rewindButton = findViewById(R.id.rewind);
        rewindButton.setContentDescription(getContext().getString(R.string.REWIND));
        rewindButton.setOnClickListener(rewindClickListenr);
        rewindIcon = (ImageView) findViewById(R.id.rewindIcon);
        setThemeForIcons(rewindIcon, R.drawable.ic_rewind);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // An alpha of 85 out of 255 dims the progress drawable.
        progressBar.getProgressDrawable().setAlpha(85);

        // audioUri is usually still null at inflation, so the controls start disabled until
        // setAudioUri supplies a uri.
        setMediaControlsEnabled(audioUri != null);
    }

    private void setMediaControlsEnabled(boolean enabled) {
        // Disabled controls show at half opacity and ignore taps.
        playToggleButton.setAlpha(enabled ? 1.0f : 0.5f);
        playToggleButton.setEnabled(enabled);

        rewindButton.setAlpha(enabled ? 1.0f : 0.5f);
        rewindButton.setEnabled(enabled);

        forwardButton.setAlpha(enabled ? 1.0f : 0.5f);
        forwardButton.setEnabled(enabled);
    }

    public void play() {
        if (audioPlayerService != null && isAudioAvailable()) {
            // playToggle both starts and pauses. updateProgressView then reads the new state to
            // set the icon and start or stop polling.
            audioPlayerService.playToggle();
            updateProgressView();
        }
    }

    public void setAudioMetadata(MediaMetadataCompat metaData) {
        this.mediaMetadata = metaData;

        if (audioPlayerService != null) {
            audioPlayerService.setMediaMetaData(mediaMetadata);
        }
    }

    public void setAudioService(AudioPlayerService audioPlayerService) {
        this.audioPlayerService = audioPlayerService;
        if (this.audioPlayerService != null) {
            // Gives the service an Intent for TourNavigationActivity as its content intent.
            this.audioPlayerService.setContentIntent(new Intent(getContext(), TourNavigationActivity.class));
            this.audioPlayerService.setOnCompletionListener(completionListener);
            this.audioPlayerService.setOnErrorListener(errorListener);
            this.audioPlayerService.setAudioFocusListener(audioFocusableListener);
            this.audioPlayerService.setOnSeekCompleteListener(seekCompleteListener);
            this.audioPlayerService.setPlaybackListener(playbackListener);
            // Pushes the uri, metadata and tracker event stored earlier, so values set before the
            // service arrived still take effect.
            this.audioPlayerService.setMedia(audioUri);
            this.audioPlayerService.setMediaMetaData(this.mediaMetadata);
            this.audioPlayerService.setTrackerEvent(trackerEvent);

            // When the attached service is already playing, polling resumes and the pause icon is
            // shown.
            if (audioPlayerService.isPlaying()) {
                updateProgressView();
            }
        }
    }

    public void setAudioUri(Uri uri) {
        this.audioUri = uri;

        if (this.audioPlayerService != null) {
            this.audioPlayerService.setMedia(uri);
        }

        // A null uri disables all three controls again.
        setMediaControlsEnabled(isAudioAvailable());
    }

    /**
     * Re-tints all three icons, so it needs inflation to have finished. The play icon is reset to
     * the triangle even during playback.
     */
    public void setIconTintColor(int tintColor) {
        this.tintColor = tintColor;
        setThemeForIcons(playIcon, R.drawable.ic_play_triangle);
        setThemeForIcons(forwardIcon, R.drawable.ic_fast_forward);
        setThemeForIcons(rewindIcon, R.drawable.ic_rewind);
    }

    public void setStreamType(int type) {
        if (audioPlayerService == null) {
            return;
        }
        // The voice-call stream is set on both the service and the activity's volume keys, and
        // play() then toggles playback. Any other type falls back to STREAM_MUSIC without
        // toggling.
        if (type == AudioManager.STREAM_VOICE_CALL) {
            audioPlayerService.setStreamType(AudioManager.STREAM_VOICE_CALL);
            activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            play();
        } else {
            audioPlayerService.setStreamType(AudioManager.STREAM_MUSIC);
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    private TrackerEvent trackerEvent;

    public void setTrackerEvent(TrackerEvent trackerEvent) {
        this.trackerEvent = trackerEvent;
        if (audioPlayerService != null) {
            audioPlayerService.setTrackerEvent(trackerEvent);
        }
    }

    public boolean shouldAutoplay() {
        boolean audioStreamPlaying = AudioUtil.INSTANCE.isSystemAudioPlaying(getContext());
        // Autoplay is allowed only when a headset is connected and no other system audio is
        // playing.
        return isHeadsetOn() && !audioStreamPlaying;
    }

    private void setThemeForIcons(ImageView icon, int drawableRes) {
        icon.setImageDrawable(DrawableUtil.tint(getContext(), drawableRes, tintColor));
    }

    private void updateProgressView() {
        togglePlayIcon(audioPlayerService.isPlaying());

        if (audioPlayerService.isPlaying()) {
            final int duration = audioPlayerService.getDuration();

            // After a completion, the bar was left at the full duration. Resetting it to 0 lets a
            // restart begin from the start of the bar.
            if (progressBar.getProgress() == duration) {
                progressBar.setProgress(0);
            }

            // The max uses the same units as the service's getDuration and getCurrentPosition.
            progressBar.setMax(duration);
            startUpdatingProgress();
        } else {
            stopUpdatingProgress();
        }
    }

    /**
     * Runs periodically to update the progress bar.
     */
    private Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // Reads the service on every tick, so audioPlayerService must be set whenever this
            // runnable is posted.
            final int duration = audioPlayerService.getDuration();
            final int currentPosition = audioPlayerService.getCurrentPosition();

            progressBar.setProgress(currentPosition);

            // Reposts itself every 15 ms. The loop ends only when the position exceeds the
            // duration or stopUpdatingProgress clears the Handler. For example, at position 30000
            // with duration 60000 it posts again.
            if (currentPosition <= duration) {
                progressHandler.postDelayed(this, PROGRESS_UPDATE_RATE);
            }
        }
    };

    private void startUpdatingProgress() {
        if (audioPlayerService != null && audioPlayerService.isPlaying()) {
            // Clearing first ensures that two polling loops never run side by side.
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler.post(updateProgress);
        }
    }

    private void stopUpdatingProgress() {
        progressHandler.removeCallbacksAndMessages(null);
    }

    private void togglePlayIcon(boolean isPlaying) {
        setThemeForIcons(playIcon, isPlaying ? R.drawable.ic_pause : R.drawable.ic_play_triangle);
        playToggleButton.setContentDescription(getContext().getString(isPlaying ? R.string.PAUSE : R.string.PLAY));
    }

    /**
     * region: ActivityObserver
     */

    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public void onPause() {
            stopUpdatingProgress();
            super.onStop();
        }

        @Override
        public void onResume() {
            // Resyncs the bar once, then restarts polling, which happens only if the service is
            // playing.
            setCurrentProgress();
            startUpdatingProgress();
            super.onResume();
        }

        @Override
        public void onDestroy() {
            if (activity.isFinishing()) {
                cleanup();
            }
            super.onDestroy();
        }
    };

    private void setCurrentProgress() {
        // The position is copied only when a service is attached and its duration is not negative.
        if (audioPlayerService != null && audioPlayerService.getDuration() >= 0) {
            progressBar.setProgress(audioPlayerService.getCurrentPosition());
        }
    }

    /**
     * region: View event listeners
     */

    private View.OnClickListener playToggleClickListenr = new View.OnClickListener() {
        @Override
        public void onClick(View viewIsClicked) {
            play();
        }
    };

    private View.OnClickListener forwardClickListenr = new View.OnClickListener() {
        @Override
        public void onClick(View viewIsClicked) {
            // These seek listeners do nothing until a service is attached. The buttons stay disabled
            // without audio, but a uri can be set before the service.
            if (audioPlayerService != null) {
                audioPlayerService.seekForward(SEEK_TIME);
            }
        }
    };

    private View.OnClickListener rewindClickListenr = new View.OnClickListener() {
        @Override
        public void onClick(View viewIsClicked) {
            if (audioPlayerService != null) {
                audioPlayerService.seekBackward(SEEK_TIME);
            }
        }
    };

    /**
     * region: AudioPlayerService Listeners
     */

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Shows the play icon, stops polling and fills the bar to the duration, then stops the
            // service through cleanup.
            togglePlayIcon(false);
            stopUpdatingProgress();
            progressBar.setProgress(audioPlayerService.getDuration());
            cleanup();
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            togglePlayIcon(false);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    private AudioFocusable audioFocusableListener = new AudioFocusable() {
        @Override
        public void onGainedAudioFocus() {
            togglePlayIcon(audioPlayerService.isPlaying());
        }

        @Override
        public void onLostAudioFocus() {
            // After audio focus is lost, polling stops and the play icon is shown until focus
            // returns.
            stopUpdatingProgress();
            togglePlayIcon(false);
        }
    };

    private MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (!audioPlayerService.isPlaying()) {
                // While paused no polling runs, so one run of updateProgress is posted on the
                // view's queue to show the new position. That run then reposts itself on
                // progressHandler like any tick.
                TourAudioPlayerView.this.post(updateProgress);
            }
        }
    };

    private PlaybackListener playbackListener = new PlaybackListener() {
        @Override
        public void onPlaybackStatusChanged(int state) {
            // Stopped and none reset the bar to 0 and show the play icon. Any other state syncs
            // the icon and the bar to the service.
            if (state == PlaybackStateCompat.STATE_STOPPED
                    || state == PlaybackStateCompat.STATE_NONE) {
                stopUpdatingProgress();
                progressBar.setProgress(0);
                togglePlayIcon(false);
            } else {
                togglePlayIcon(audioPlayerService.isPlaying());
                setCurrentProgress();
            }
        }
    };
}
