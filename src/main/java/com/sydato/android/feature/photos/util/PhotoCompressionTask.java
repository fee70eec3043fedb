/*
 * Prepares a photo for upload. On a background thread it scales the picked bitmap to
 * notification-icon size, posts an uploading notification and writes the full bitmap to a PNG in
 * the app cache. Then, on the main thread, it hands the file, notification builder, id and
 * thumbnail to PhotoUploadTask. The notification id is reserved when this object is created and
 * passed on, so later progress, success and failure updates replace this same notification.
 */
package com.sydato.android.feature.photos.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import com.sydato.android.R;
import com.sydato.android.feature.photos.upload.PhotoUploadTask;
import com.sydato.models.feed.Tag;
import com.sydato.util.BitmapUtil;
import com.sydato.util.NextNotificationId;
import com.sydato.util.NotificationChannelManager;

import java.io.File;
import java.util.Map;

public class PhotoCompressionTask extends AsyncTask<Void, Void, Bitmap> {

    private Context context;
    private String productIdentifier;
    private int albumId;
    private String caption;
    private Bitmap bitmap;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
     * the file is set before the upload task is built.
     */
    private java.io.File mImageFileToUpload;
    private NotificationCompat.Builder notifBuilder;
    private int notificationId = NextNotificationId.get();
    private Map<String, Tag> tagMap;

    public PhotoCompressionTask(Context context, String productIdentifier, int albumId, String caption,
                                Bitmap bitmap, Map<String, Tag> tagMap) {
        this.context = context;
        this.productIdentifier = productIdentifier;
        this.caption = caption;
        this.albumId = albumId;
        this.bitmap = bitmap;
        this.tagMap = tagMap;
    }

    @Override protected Bitmap doInBackground(Void... params) {

        // notification icon size in pixels
        int densityDpi = context.getResources().getDimensionPixelSize(R.dimen.notification_icon);

        // Aspect-safe scaling fits the image into a square box of that size while keeping its
        // proportions.
        Bitmap nbitmap = BitmapUtil.createAspectSafeScaledBitmap(bitmap, densityDpi, densityDpi);

        // The content intent wraps an empty Intent with request code 0, and FLAG_CANCEL_CURRENT
        // cancels any earlier matching PendingIntent before creating this one.
        notifBuilder = new NotificationCompat.Builder(context,  NotificationChannelManager.getInteractUploadsChannelId())
        .setSmallIcon(R.drawable.ic_stat_image_photo)
        .setColor(context.getResources().getColor(R.color.navbar_icon_primary))
        .setTicker(context.getString(R.string.UPLOADING_PHOTO))
        .setContentTitle(context.getString(R.string.UPLOADING_PHOTO))
        .setContentText(caption)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(caption))
        .setAutoCancel(true)
        .setLargeIcon(nbitmap)
        .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(),
                                                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT));

        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.notify(notificationId, notifBuilder.build());


        // The millisecond timestamp gives each upload its own cache file name.
        String imageFileToUploadName = "image" + System.currentTimeMillis() + ".png";
        java.io.File imageFileToUpload = new java.io.File(context.getCacheDir(), imageFileToUploadName);
        mImageFileToUpload = BitmapUtil.saveBitmapToPngFile(bitmap, imageFileToUpload);
        // The full-size bitmap is recycled once the PNG is written, so the caller must not draw
        // the passed bitmap after this task runs.
        bitmap.recycle();
        return nbitmap;
    }

    @Override
    protected void onPostExecute(Bitmap nbitmap) {
        PhotoUploadTask photoUploadTask = new PhotoUploadTask(context, productIdentifier, albumId, caption,
                                                              mImageFileToUpload, notifBuilder, notificationId,
                                                              nbitmap, tagMap);
        photoUploadTask.execute();
    }
}
