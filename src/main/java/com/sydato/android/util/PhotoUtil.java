/*
 * Sends delete and report requests for a photo through PhotoApi asynchronously with enqueue and
 * reacts in the callbacks. A success is tracked in analytics and, for a delete, announced on the
 * default EventBus; a failure shows an error toast. The public overloads take either a feed Post
 * or an AlbumPhoto, return at once when there is no photo, and pass the photo's id on to one
 * private method each. The temporary-id list and the upload set are static and shared by every
 * caller, and the list's last entry decides the next temporary id.
 */
package com.sydato.android.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.messaging.event.PhotoEvent;
import com.sydato.android.rest.api.PhotoApi;
import com.sydato.models.AlbumPhoto;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.persistence.BaseSessionState;
import com.sydato.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Guide photos: deleting and reporting them on the server, saving one to the device, loading one
 * into a view, and the bookkeeping of photo posts made on this device before the server answers
 * (their temporary ids, below -1, and which of them are uploading).
 */
public class PhotoUtil {

    /**
     * Compression quality on Bitmap.compress's 0 to 100 scale, where a higher value keeps more
     * detail and makes a larger file.
     */
    private static final int JPEG_QUALITY = 90;

    /**
     * Ids of photo posts whose upload is under way; the synchronized wrapper locks each single
     * add, remove or contains, so the three methods below need no lock of their own.
     */
    private static final Set<Integer> photoPostUploadProgressSet = Collections.synchronizedSet(new HashSet<Integer>());
    /**
     * Temporary ids in the order they were recorded, duplicates kept; only the last entry is ever
     * read back.
     */
    private static final List<Integer> photoPostTempIds = Collections.synchronizedList(new ArrayList<Integer>());

    public static boolean isIdInPhotoPostUploadProgressSet(Integer id) {
        return photoPostUploadProgressSet.contains(id);
    }

    public static void setIdToPhotoPostUploadProgressSet(Integer id) {
        photoPostUploadProgressSet.add(id);
    }

    public static void removeIdFromPhotoPostUploadProgressSet(Integer id) {
        photoPostUploadProgressSet.remove(id);
    }

    /**
     * The temporary id given last, or -1 when none is in use, so that the next one (this minus
     * one) is below -1 and below every id in use.
     */
    public static int getLastPhotoPostTempIdFromList() {
        // isEmpty and get are two calls, so the list is locked across both; without it another
        // thread could remove the last entry between them and get would throw
        // IndexOutOfBoundsException.
        synchronized (photoPostTempIds) {
            // For a list holding -2 then -3 this returns -3, so the next id is -4; if -3 is
            // removed first it returns -2, and -3 is given out again.
            return photoPostTempIds.isEmpty() ? -1 : photoPostTempIds.get(photoPostTempIds.size() - 1);
        }
    }

    /**
     * Records a temporary id given to a photo post made on this device.
     */
    public static void setPhotoPostTempId(int tempId) {
        // Appends without checking for a duplicate, so the value passed becomes the one
        // getLastPhotoPostTempIdFromList returns.
        photoPostTempIds.add(tempId);
    }

    /**
     * The parameter is an Integer so List.remove(Object) runs and drops the first entry equal to
     * tempId; with an int it would remove the entry at that index instead.
     */
    public static void removePhotoPostTempIdFromList(Integer tempId) {
        photoPostTempIds.remove(tempId);
    }

    public static int getDarkImageBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.black);
    }

    /**
     * Loads the image at url into imageView over a plain background of color while it loads.
     */
    public static void loadPhoto(Context context, String url, int color, ImageView imageView) {
        Picasso.with(context).load(url).placeholder(new ColorDrawable(color)).into(imageView);
    }

    /**
     * Saves the shown bitmap of the photo to the device's pictures.
     */
    public static void downloadPhoto(Activity activity, AlbumPhoto photo, Bitmap bitmap) {
        // Nothing is saved and no toast is shown when either the photo or the bitmap is missing.
        if (photo == null || bitmap == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // A photo with id 42 is named photo_42.jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo_" + photo.getId() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert makes the MediaStore entry and returns its uri, or null when the resolver
        // refuses it; the image bytes are written into that uri below.
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            ToastUtil.showToastBottom(activity, R.string.ERROR);
            return;
        }
        // Try-with-resources closes the stream after compressing; an IOException while opening,
        // writing or closing shows the error toast.
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            ToastUtil.showToastBottom(activity, R.string.ERROR);
        }
    }

    /**
     * Deletes the photo of a photo post; the feed drops the post and album screens the photo.
     */
    public static void deletePhoto(final Context context, final FeedCard feedCard, final boolean isUserInGallery) {
        // Cards other than a Post, and posts without a photo, are ignored.
        if (!(feedCard instanceof Post) || ((Post) feedCard).getPhoto() == null) {
            return;
        }
        final Photo photo = ((Post) feedCard).getPhoto();
        // The card goes along so that a successful delete can also post a FeedEvent removing it
        // from the feed.
        deletePhoto(context, photo.getId(), photo.getAlbumId(), feedCard, isUserInGallery);
    }

    public static void deletePhoto(final Context context, final AlbumPhoto albumPhoto, final boolean isUserInGallery) {
        if (albumPhoto == null) {
            return;
        }
        // No card is passed here, so on success only the PhotoEvent is posted.
        deletePhoto(context, albumPhoto.getId(), albumPhoto.getAlbumId(), null, isUserInGallery);
    }

    /**
     * Reports the photo of a photo post to the guide's moderators.
     */
    public static void reportPhoto(Context context, FeedCard feedCard) {
        // Same guard as deletePhoto: only a Post that has a photo is reported.
        if (!(feedCard instanceof Post) || ((Post) feedCard).getPhoto() == null) {
            return;
        }
        reportPhoto(context, ((Post) feedCard).getPhoto().getId());
    }

    public static void reportPhoto(Context context, AlbumPhoto albumPhoto) {
        if (albumPhoto == null) {
            return;
        }
        reportPhoto(context, albumPhoto.getId());
    }

    /**
     * With isUserInGallery the gallery showing the deleted photo closes once it is gone.
     */
    private static void deletePhoto(final Context context, final int photoId, final int albumId,
                                    final FeedCard feedCard, final boolean isUserInGallery) {
        // The session's token is sent as the auth argument; with no session data an empty string
        // is sent instead of null.
        String auth = BaseSessionState.getInstance().getData();
        RetrofitProvider.newBuilderApi(PhotoApi.class)
                .deletePhoto(auth != null ? auth : "", photoId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-2xx answer posts no events, so screens keep showing the photo.
                        if (!response.isSuccessful()) {
                            ToastUtil.showToastBottom(context, R.string.ERROR);
                            return;
                        }
                        track(AnalyticsTrackerUtil.EVENT_NAME_INTERACT_FEED_PHOTO_POST_DELETED,
                                AnalyticsTrackerUtil.PHOTO_INTERACTION_TYPE.PHOTO_DELETE, photoId);
                        // Listeners get both the photo and album id, so album screens can drop the
                        // photo without needing the card.
                        EventBus.getDefault().post(new PhotoEvent(photoId, albumId, PhotoEvent.EventType.DELETED));
                        if (feedCard != null) {
                            EventBus.getDefault().post(new FeedEvent(feedCard, FeedEvent.EventType.DELETED));
                        }
                        // Only an Activity context can be finished; with any other context the
                        // screen stays open.
                        if (isUserInGallery && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached when the request could not be made or its answer could not be
                        // read, for example with no network.
                        ToastUtil.showToastBottom(context, R.string.ERROR);
                    }
                });
    }

    private static void reportPhoto(final Context context, final int photoId) {
        // The current guide's product identifier, or an empty string when no guide is loaded.
        String productIdentifier = GlobalsUtil.GUIDE != null ? GlobalsUtil.GUIDE.getProductIdentifier() : "";
        RetrofitProvider.newBuilderApi(PhotoApi.class)
                .reportPhoto(productIdentifier, photoId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only a 2xx answer is tracked and confirmed to the user.
                        if (response.isSuccessful()) {
                            track(AnalyticsTrackerUtil.EVENT_NAME_INTERACT_FEED_PHOTO_POST_REPORTED,
                                    AnalyticsTrackerUtil.PHOTO_INTERACTION_TYPE.PHOTO_REPORT, photoId);
                            ToastUtil.showToastBottom(context, R.string.REPORTED_SUCCESSFULLY);
                        } else {
                            ToastUtil.showToastBottom(context, R.string.ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.showToastBottom(context, R.string.ERROR);
                    }
                });
    }

    /**
     * Builds one analytics event whose properties are the interaction type, as the tracker's map
     * names it, and the photo id.
     */
    private static void track(String eventName, AnalyticsTrackerUtil.PHOTO_INTERACTION_TYPE type, int photoId) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(eventName)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_INTERACTION_TYPE,
                        AnalyticsTrackerUtil.INSTANCE.getPHOTO_INTERACTION_TYPE_MAP().get(type))
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_PHOTO_ID, photoId)
                .build());
    }
}
