package com.sydato.android.feature.photos.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A tap on a failed upload's notification: the upload's saved extras (see
 * PhotoUploadTask.createBundle) make a new PhotoUploadTask, which sends the photo again.
 */
public class PhotoUploadRetryReceiver extends BroadcastReceiver {

    public static final String ACTION_RETRY = "com.google.android.app.receiver.PhotoUploadRetryReceiver.RETRY";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RETRY.equals(intent.getAction()) && intent.getExtras() != null
                && intent.getExtras().getString(PhotoUploadTask.FILE_PATH) != null) {
            new PhotoUploadTask(context.getApplicationContext(), intent.getExtras()).execute();
        }
    }
}
