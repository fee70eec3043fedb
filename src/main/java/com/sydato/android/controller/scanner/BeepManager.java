package com.sydato.android.controller.scanner;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import com.sydato.android.R;

import java.io.File;

/**
 * The beep and buzz of a scan: the app's scan sound, or the sound file set in its place.
 */
public class BeepManager {

    private static final long VIBRATE_MILLIS = 200L;

    private final Vibrator vibrator;
    private MediaPlayer beep;

    public BeepManager(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        beep = MediaPlayer.create(context, R.raw.scan_success);
    }

    /** A file that cannot be played leaves the beep as it was. */
    public void setBeepSound(String path, Context context) {
        MediaPlayer sound = MediaPlayer.create(context, Uri.fromFile(new File(path)));
        if (sound != null) {
            if (beep != null) {
                beep.release();
            }
            beep = sound;
        }
    }

    public void playBeepSoundAndVibrate() {
        if (beep != null) {
            beep.seekTo(0);
            beep.start();
        }
        vibrator.vibrate(VIBRATE_MILLIS);
    }
}
