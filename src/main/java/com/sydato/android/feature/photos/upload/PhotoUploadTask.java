/*
 * Uploads one photo, with its caption, album id and tag list, as a multipart request, and mirrors
 * its progress and outcome in a single notification. The task is built in one of two ways: from
 * live values handed over by the compression step, or from a Bundle that a failed attempt attached
 * to its retry broadcast. Both constructors fill the same fields. doInBackground only builds and
 * enqueues the request, so the result arrives later in PhotoUploadCallback. That callback either
 * removes the notification and posts success events, or turns the notification into a tap-to-retry
 * item carrying the snapshot made by createBundle.
 */
package com.sydato.android.feature.photos.upload;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.sydato.android.R;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.messaging.event.PhotoEvent;
import com.sydato.android.rest.api.PhotoApi;
import com.sydato.android.rest.request.FileRequestBodyWithProgress;
import com.sydato.android.util.FeedUtil;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.Post;
import com.sydato.persistence.BaseSessionState;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.sync.messaging.BroadcastMessageManager;
import com.sydato.util.NextNotificationId;
import com.sydato.util.NotificationChannelManager;
import com.sydato.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoUploadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Assigned in doInBackground, so it is null until the task has run.
     */
    public PhotoUploadCallback photoUploadCallback;
    /**
     * Bundle keys shared by createBundle and the Bundle constructor; a retry only restores a value
     * if both sides use the same key.
     */
    public static final String CAPTION = "caption";
    public static final String FILE_PATH = "filePath";
    public static final String PROD_IDENT = "prodIdent";
    public static final String NOTIF_ID = "notificationId";
    public static final String NOTIF_BITMAP = "notifBitmap";
    public static final String ALBUM_ID = "albumId";
    public static final String OBJECT_ID = "objectId";
    public static final String CONTENT_TYPE = "contentType";
    public static final String NOTIF_TAGS = "notificationTags";

    /**
     * Stays null when no tag map is given; otherwise it holds the map's values in the map's
     * iteration order.
     */
    private List<Tag> tags;

    private Context context;
    private String prodIdent;
    private File imageFileToUpload;
    private int albumId;
    private NotificationManager notifManager;
    private NotificationCompat.Builder notifBuilder;
    private int notificationId;
    private String caption;
    private Bitmap notifBitmap;
    /**
     * JSON array of the tags, or an empty string when there are none; it is sent as its own text
     * part.
     */
    private String tagsJson;
    private PhotoApi api;

    public PhotoUploadTask(Context context, String prodIdent, int albumId, String caption, File imageFileToUpload, NotificationCompat.Builder notifBuilder, int notificationId, Bitmap notifBitmap, Map<String, Tag> tagMap) {
        this.context = context;
        this.prodIdent = prodIdent;
        this.albumId = albumId;
        this.caption = caption;
        this.imageFileToUpload = imageFileToUpload;
        this.notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notifBuilder = notifBuilder;
        this.notificationId = notificationId;
        this.notifBitmap = notifBitmap;
        final Gson gson = new Gson();
        // For a map with two entries, tagsJson becomes a two-element JSON array and tags holds the
        // same two values; a null or empty map leaves tags null and tagsJson empty.
        if (tagMap != null && !tagMap.isEmpty()) {
            tagsJson = gson.toJson(tagMap.values());
            this.tags = new ArrayList<>(tagMap.values());
        } else {
            tagsJson = "";
        }
    }

    /**
     * Rewrites the shared notification on each progress report; a report of 42 sets the title to
     * the uploading text plus " 42%" and the bar to 42 of 100. Completion and errors are handled
     * by PhotoUploadCallback, which cancels or replaces the same notification id.
     */
    FileRequestBodyWithProgress.UploadCallback progressListener = new FileRequestBodyWithProgress.UploadCallback() {
        @Override public void onProgressUpdate(int percentage) {
            String percentageString = String.valueOf(percentage) + "%";
            notifBuilder.setContentTitle(
                    context.getString(R.string.UPLOADING_PHOTO) + " " + percentageString);
            notifBuilder.setProgress(100, percentage, false);
            notifManager.notify(notificationId, notifBuilder.build());
        }
        @Override public void onError() { }
        @Override public void onFinish() { }
    };

    /**
     * Does no network work on this thread: enqueue hands the call to Retrofit's own executor, so
     * the task finishes at once and the outcome comes through photoUploadCallback.
     */
    @Override protected Void doInBackground(Void... params) {
        // createBundle() is captured now, so a retry uses the inputs exactly as they were when
        // this attempt started.
        photoUploadCallback = new PhotoUploadCallback(context,
                notifBuilder,
                notificationId,
                createBundle(),
                this.imageFileToUpload);

        this.api = RetrofitProvider.newBuilderApi(PhotoApi.class);
        // A missing session is sent as an empty string rather than null.
        String sessionId = BaseSessionState.getInstance().getData();
        if (sessionId == null) {
            sessionId = "";
        }
        // Parts in order: session id; product identifier as plain text; album id; the image file,
        // wrapped so its bytes report progress; the caption with tag text substituted by FeedUtil,
        // or empty when there is no caption; and the tags JSON.
        this.api
                .uploadPhotoCard(
                        sessionId,
                        RequestBody.create(MediaType.parse("text/plain"), prodIdent),
                        albumId,
                        MultipartBody.Part.createFormData("image", imageFileToUpload != null ? imageFileToUpload.getName() : "", new FileRequestBodyWithProgress(imageFileToUpload, "image/*", progressListener)),
                        RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(caption) ? "" : FeedUtil.replaceTextWithTags(caption, tags)),
                        RequestBody.create(MediaType.parse("text/plain"), tagsJson))
                .enqueue(photoUploadCallback);
        return null;
    }

    /**
     * Snapshot of the inputs the Bundle constructor needs to rebuild this task, including the
     * thumbnail so the retry notification shows the same large icon.
     */
    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(CAPTION, caption);
        bundle.putString(PROD_IDENT, prodIdent);
        bundle.putInt(ALBUM_ID, albumId);
        bundle.putString(FILE_PATH, imageFileToUpload.getAbsolutePath());
        bundle.putInt(NOTIF_ID, notificationId);
        bundle.putParcelable(NOTIF_BITMAP, notifBitmap);
        bundle.putParcelableArrayList(NOTIF_TAGS, (ArrayList) tags);
        return bundle;
    }

    /**
     * Static, so it keeps no reference to the task; it works only from the values passed to its
     * constructor.
     */
    private static class PhotoUploadCallback implements Callback<Post> {

        private int notificationId;
        private NotificationCompat.Builder notifBuilder;
        private Context context;
        private Bundle backupBundle;
        private File imageFileToUpload;

        private PhotoUploadCallback(Context context, NotificationCompat.Builder notifBuilder, int notificationId, Bundle backupBundle, File imageFileToUpload) {
            // The application context is kept instead of the caller's, so the callback does not
            // hold on to a short-lived component while the request is in flight.
            this.context = context.getApplicationContext();
            this.notifBuilder = notifBuilder;
            this.notificationId = notificationId;
            this.backupBundle = backupBundle;
            this.imageFileToUpload = imageFileToUpload;
        }

        /**
         * On success the steps run in this order: mark the post as a comment card, report
         * analytics, cancel the progress notification, broadcast "PHOTO", refresh the cached feed,
         * then post sticky events so that subscribers registering later still receive them. A
         * successful response with no body only shows an error toast and leaves the notification
         * as it is. A non-2xx response takes the same retry path as a network failure.
         */
        @Override
        public void onResponse(Call<Post> call, Response<Post> response) {
            if(response.isSuccessful()) {
                if (response.body() != null) {
                    NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Post post = response.body();
                    post.setCardType("comment");

                    // analytics: send post-created event
                    FeedUtil.trackCreatedPost(post.getId());

                    notifManager.cancel(notificationId);

                    BroadcastMessageManager messageManager = new BroadcastMessageManager(context);
                    messageManager.sendMessage("PHOTO");

                    if (context != null) {
                        FeedUtil.updateFeedCache(context.getApplicationContext(), post);
                    }

                    EventBus.getDefault().postSticky(new PhotoEvent(this.imageFileToUpload, PhotoEvent.EventType.UPLOAD_SUCCESS));
                    EventBus.getDefault().postSticky(new FeedEvent(post, FeedEvent.EventType.CREATED));

                    // The retry snapshot is no longer needed once the post exists.
                    backupBundle.clear();
                } else {
                    ToastUtil.showToastBottom(context, R.string.ERROR);
                }
            } else {
                onFailure();
            }
        }

        /**
         * Transport errors such as lost connectivity reach the same retry handling as HTTP error
         * codes.
         */
        @Override
        public void onFailure(Call<Post> call, Throwable t) {
            onFailure();
        }

        /**
         * Turns the progress notification into a failure notice whose tap sends a broadcast
         * carrying backupBundle, which the Bundle constructor can rebuild the task from.
         * notificationId doubles as the PendingIntent request code, so concurrent failed uploads
         * keep separate retry intents. The failure event carries no file.
         */
        private void onFailure() {
            Intent uploadFailedIntent = new Intent("com.google.android.app.receiver.PhotoUploadRetryReceiver.RETRY");
            uploadFailedIntent.putExtras(backupBundle);

            PendingIntent contentIntent = PendingIntent.getBroadcast(context, notificationId, uploadFailedIntent, PendingIntent.FLAG_IMMUTABLE);

            notifBuilder.setContentTitle(context.getString(R.string.UPLOAD_FAILED))
                        .setTicker(context.getString(R.string.UPLOAD_FAILED))
                        .setContentText(context.getString(R.string.FAILED_TAP))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.FAILED_TAP)))
                        .setContentIntent(contentIntent);

            NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notifManager.notify(notificationId, notifBuilder.build());

            EventBus.getDefault().postSticky(new PhotoEvent(null, PhotoEvent.EventType.UPLOAD_FAILURE));
        }
    }

    /**
     * Rebuilds a task from a createBundle snapshot. A bundle without a notification id gets a
     * fresh one. The tags JSON is recomputed from the restored list. A new notification builder is
     * created with the same look as the first attempt, because the builder itself is not part of
     * the snapshot.
     */
    public PhotoUploadTask(Context context, Bundle bundle) {
        this.context = context;
        this.caption = bundle.getString(CAPTION);
        this.prodIdent = bundle.getString(PROD_IDENT);
        this.albumId = bundle.getInt(ALBUM_ID);
        this.imageFileToUpload = new File(bundle.getString(FILE_PATH));
        this.notificationId = bundle.getInt(NOTIF_ID, NextNotificationId.get());
        this.notifManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notifBitmap = (Bitmap) bundle.getParcelable(NOTIF_BITMAP);
        this.tags = bundle.getParcelableArrayList(NOTIF_TAGS);
        this.tagsJson = tags != null && !tags.isEmpty() ? new Gson().toJson(tags) : "";
        this.notifBuilder = new NotificationCompat.Builder(context, NotificationChannelManager.getInteractUploadsChannelId())
            .setSmallIcon(R.drawable.ic_stat_image_photo)
            .setColor(context.getResources().getColor(R.color.navbar_icon_primary))
            .setTicker(context.getString(R.string.UPLOADING_PHOTO))
            .setContentTitle(context.getString(R.string.UPLOADING_PHOTO))
            .setContentText(caption)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(caption))
            .setAutoCancel(true)
            .setLargeIcon(notifBitmap);
    }

}
