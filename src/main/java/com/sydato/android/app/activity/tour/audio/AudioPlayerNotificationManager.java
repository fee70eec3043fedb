/*
 * Posts and updates one media-control notification for tour audio playback, built from the most
 * recent metadata, session token and content intent handed in by the caller. showNotification
 * rebuilds the whole notification for the current play state, posts it, and then starts an artwork
 * load whose callback rebuilds it with a large icon and posts it again. Each button and the
 * swipe-away action send an action string to AudioPlayerService. The builder and notification
 * fields are shared with the image callback, and dismissNotification clears the notification so
 * late callbacks do nothing.
 */
package com.sydato.android.app.activity.tour.audio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.sydato.android.R;
import com.sydato.util.NotificationChannelManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class AudioPlayerNotificationManager {
    /**
     * Posting and cancelling both use this id, so each post replaces the earlier notification
     * instead of adding a second one.
     */
    private static final int TOURS_AUDIO_ONGOING = 1000;
    private final Context context;

    private NotificationCompat.Builder builder;
    private Notification notification;
    private MediaSessionCompat.Token token;
    private MediaMetadataCompat mediaMetadata;
    private Intent contentIntent;

    /**
     * Kept in a field so the same target object stays reachable while Picasso finishes a load
     * started from setLargeIcon.
     */
    private Target iconTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // A null notification means it was dismissed or never shown, so late artwork does not
            // bring back a cancelled notification.
            if(builder != null && notification != null) {
                builder = builder.setLargeIcon(bitmap);
                notification = builder.build();
                displayNotification(notification);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolder) {

        }
    };

    public AudioPlayerNotificationManager(Context context) {
        this.context = context;
    }

    /**
     * setLargeIcon runs after the notification is built and posted, so artwork is requested on
     * every call. The icon then appears when the load callback reposts.
     */
    public void showNotification(boolean isPlaying) {
        // Order matters: setLargeIcon only loads while notification is non-null, so the
        // notification must be built and posted first.
        builder = buildNotification(isPlaying);
        notification = builder.build();
        displayNotification(notification);
        setLargeIcon(mediaMetadata);
    }

    public void dismissNotification() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(TOURS_AUDIO_ONGOING);
        // Clearing this makes pending icon callbacks and later setMediaMetadata calls skip posting
        // until showNotification runs again.
        notification = null;
    }

    public void setMediaMetadata(MediaMetadataCompat metadata) {
        mediaMetadata = metadata;
        // With no notification showing, no artwork is loaded here; the next showNotification
        // requests it.
        setLargeIcon(mediaMetadata);
    }

    protected void setMediaSessionToken(final MediaSessionCompat.Token mediaSessionCompatToken) {
        token = mediaSessionCompatToken;
    }

    protected void setContentIntent(Intent contentIntent) {
        this.contentIntent = contentIntent;
    }

    private NotificationCompat.Builder buildNotification(boolean isPlaying) {
        // Empty defaults cover missing metadata; getString may still return null when a key is
        // absent.
        String title = "";
        String subTitle = "";
        if (mediaMetadata != null) {
            title = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE);
            subTitle = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelManager.getToursMediaChannelId());
        builder.setSmallIcon(isPlaying ? R.drawable.ic_stat_play : R.drawable.ic_stat_pause)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setOngoing(isPlaying)
                .setShowWhen(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        Intent intent = new Intent(context.getApplicationContext(), AudioPlayerService.class);
        intent.setPackage(context.getPackageName());
        intent.setAction("com.sydato.android.action.STOP");
        // Every service PendingIntent here uses request code 100; they stay separate because each
        // intent carries a different action string.
        PendingIntent stopIntent = PendingIntent.getService(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setDeleteIntent(stopIntent);

        if (contentIntent != null) {
            // Built fresh on each rebuild, and FLAG_UPDATE_CURRENT makes the existing
            // PendingIntent carry the latest contentIntent extras.
            PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 100, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(contentPendingIntent);
        }


        buildMediaStyle(builder, stopIntent, isPlaying);

        return builder;
    }

    private void buildMediaStyle(NotificationCompat.Builder notificationBuilder, PendingIntent stopIntent, boolean isPlaying) {
        // detailed controls with the media style
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        // Indexes follow the addAction order below: rewind is 0, play/pause is 1, forward is 2.
        // The compact view therefore shows play/pause and forward, and reordering the actions
        // changes it.
        mediaStyle.setShowActionsInCompactView(1, 2);
        mediaStyle.setCancelButtonIntent(stopIntent);
        mediaStyle.setShowCancelButton(true);

        // add rewind action
        notificationBuilder.addAction(generateAction(R.drawable.ic_rewind, context.getString(R.string.REWIND), "com.sydato.android.action.REWIND"));

        // add play/pause action
        if (isPlaying) {
            notificationBuilder.addAction(generateAction(R.drawable.ic_pause, context.getString(R.string.PAUSE), "com.sydato.android.action.PAUSE"));
        } else {
            notificationBuilder.addAction(generateAction(R.drawable.ic_play_triangle, context.getString(R.string.PLAY), "com.sydato.android.action.PLAY"));
        }

        // add forward action
        notificationBuilder.addAction(generateAction(R.drawable.ic_fast_forward, context.getString(R.string.FORWARD), "com.sydato.android.action.FAST_FORWARD"));

        // The style still works without a session; a token only links the notification to a media
        // session.
        if (token != null) {
            mediaStyle.setMediaSession(token);
        }

        notificationBuilder.setStyle(mediaStyle);
    }

    private void displayNotification(Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(TOURS_AUDIO_ONGOING, notification);
    }

    /**
     * Each button starts AudioPlayerService with its action string, and the service is expected to
     * handle PLAY, PAUSE, REWIND and FAST_FORWARD.
     */
    private NotificationCompat.Action generateAction(int icon, String title, String intentAction) {
        Intent intent = new Intent(context, AudioPlayerService.class);
        intent.setAction(intentAction);
        PendingIntent pendingIntent = PendingIntent.getService(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Action.Builder(icon, title, pendingIntent).build();
    }

    /**
     * Returns null when metadata is null, the art URI key is missing, or its value is empty, and
     * callers then skip the artwork load.
     */
    private Uri getImageUri(MediaMetadataCompat metadataCompat) {
        String iconUriString = "";
        if (metadataCompat != null) {
            iconUriString = metadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ART_URI);
        }

        Uri iconUri = null;
        if (!TextUtils.isEmpty(iconUriString)) {
            iconUri = Uri.parse(iconUriString);
        }

        return iconUri;
    }

    // Loads the artwork and sets it as the notification's large icon once ready
    private void setLargeIcon(MediaMetadataCompat metadata) {
        Uri imageUri = getImageUri(metadata);
        if (imageUri != null && notification != null) {
            // These are resource ids, not sizes; they are turned into pixel values below.
            int FRONT = android.R.dimen.notification_large_icon_width;
            int HEIGHT = android.R.dimen.notification_large_icon_height;

            int size = context.getResources().getDimensionPixelSize(FRONT);
            int height = context.getResources().getDimensionPixelSize(HEIGHT);
            // Resize with centerCrop fills the exact large icon size, cropping any overflow
            // instead of letterboxing.
            Picasso.with(context).load(imageUri).resize(size, height).centerCrop().into(iconTarget);
        }
    }
}
