/*
 * Uploads a bitmap as a photo post. The constructor captures the caption, product identifier,
 * album, tags and view helper. doInBackground writes the bitmap to a PNG in the app cache, builds
 * a multipart request with the session account id, and enqueues it with a PhotoPostCallback.
 * Upload progress from the file body drives the optional ProgressBar through progressListener. The
 * callback reports success or failure to the PhotoPostUploaderTaskHelper; on HTTP 401 for
 * non-gated clients it opens the login screen first and reports the post as failed once that
 * screen returns.
 */
package com.sydato.android.feed.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.sydato.android.R;
import com.sydato.android.feed.ui.PhotoPostUploaderTaskHelper;
import com.sydato.android.registration.LoginActivity;
import com.sydato.android.rest.api.PhotoApi;
import com.sydato.android.rest.request.FileRequestBodyWithProgress;
import com.sydato.android.util.AccountUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.PhotoUtil;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.Post;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.BitmapUtil;
import com.sydato.util.ToastUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoPostUploadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Keys under which createBundle stores the post's inputs.
     */
    public static final String BITMAP_TO_UPLOAD = "bitmapToUpload";
    public static final String FILE_PATH = "filePath";
    public static final String CAPTION = "caption";
    public static final String PROD_IDENT = "prodIdent";
    public static final String ALBUM_ID = "albumId";



    private Context context;
    private String prodIdent;
    private Integer albumId;
    private String captionText;
    private Bitmap uploadBitmap;
    private File imageFileToUpload;
    private ProgressBar progressBar;
    private PhotoPostUploaderTaskHelper postViewHelper;
    private String tagsJson;
    private List<Tag> tags;
    private Integer tempPostId;
    private Post oldPost;
    private PhotoPostCallback photoPostCallback;

    public PhotoPostUploadTask(
        Context context,
        ProgressBar progressBar,
        String prodIdent,
        Integer albumId,
        String captionText,
        Bitmap uploadBitmap,
        PhotoPostUploaderTaskHelper postViewHelper,
        Map<String, Tag> tagsJson,
        Integer tempPostId,
        Post oldPost
        ) {

        this.context = context;
        this.prodIdent = prodIdent;
        this.albumId = albumId;
        this.captionText = captionText;
        this.uploadBitmap = uploadBitmap;
        this.progressBar = progressBar;
        this.postViewHelper = postViewHelper;
        Gson gson = new Gson();
        // With a null or empty map, tagsJson becomes an empty string and tags stays null, so the
        // tags part is sent as empty text and the caption is passed to replaceTextWithTags with
        // null tags.
        if(tagsJson != null && !tagsJson.isEmpty()){
            // Only the map's values are serialized and the keys are dropped, so a map with two
            // entries becomes a JSON array of two Tag objects.
            this.tagsJson = gson.toJson(tagsJson.values());
            this.tags = new ArrayList<>(tagsJson.values());
        } else {
            this.tagsJson = "";
        }
        this.tempPostId = tempPostId;
        this.oldPost = oldPost;
    }

    /**
     * Reads imageFileToUpload, so it can only run after doInBackground has saved the PNG. albumId
     * must be non-null because putInt unboxes it.
     */
    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(CAPTION, captionText);
        bundle.putString(PROD_IDENT, prodIdent);
        bundle.putInt(ALBUM_ID, albumId);
        bundle.putString(FILE_PATH, imageFileToUpload.getAbsolutePath());
        bundle.putParcelable(BITMAP_TO_UPLOAD, uploadBitmap);
        return bundle;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        //we have to save this bitmap temporarily to disk so we can put its bytes into file uploader
        final String fileName = "image"+System.currentTimeMillis()+".png";
        // The file name uses the current time in milliseconds, so uploads started in different
        // milliseconds write separate cache files.
        File fn = new File(context.getCacheDir(), fileName);
        // The part name below falls back to an empty string if this returns null.
        imageFileToUpload = BitmapUtil.saveBitmapToPngFile(uploadBitmap, fn);
        // Created only after the file is saved, because createBundle reads the saved file's path.
        photoPostCallback = new PhotoPostCallback(context, createBundle(), postViewHelper, uploadBitmap, tempPostId, oldPost);
        PhotoApi photoApi = RetrofitProvider.newBuilderApi(PhotoApi.class);
        // A missing session account id is sent as an empty string rather than null.
        String accountId = BaseSessionState.getInstance().getData();
        if(accountId == null){
            accountId = "";
        }
        // enqueue returns at once, so doInBackground and onPostExecute finish before any response
        // arrives. The outcome is handled only by photoPostCallback. A non-empty caption has its
        // text replaced through FeedUtil.replaceTextWithTags using the tag list.
        photoApi.uploadPhotoCard(
                accountId,
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(prodIdent)),
                albumId,
                MultipartBody.Part.createFormData("image",
                        imageFileToUpload != null ? imageFileToUpload.getName() : "",
                        new FileRequestBodyWithProgress(imageFileToUpload, "image/*", progressListener)),
                RequestBody.create(MediaType.parse("text/plain"), !TextUtils.isEmpty(captionText) ? FeedUtil.replaceTextWithTags(captionText, tags) : ""),
                RequestBody.create(MediaType.parse("text/plain"), tagsJson)
        ).enqueue(photoPostCallback);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    /**
     * On the first update the bar is switched from indeterminate to determinate, then set to the
     * reported percentage. With a null bar, updates are ignored.
     */
    FileRequestBodyWithProgress.UploadCallback progressListener = new FileRequestBodyWithProgress.UploadCallback() {
        public void onProgressUpdate(int percentage) {
            if (progressBar != null) {
                if (progressBar.isIndeterminate()) progressBar.setIndeterminate(false);

                progressBar.setProgress(percentage);
            }
        }

        @Override
        public void onError() {

        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Static so the pending request does not hold this task; it keeps only the context it
     * was given.
     */
    private static class PhotoPostCallback implements retrofit2.Callback<Post> {

        /**
         * Passed to LoginActivity and matched again in the observer, so both places must use the
         * same value.
         */
        private static final int LOGIN_REQUEST_CODE = 11;

        private Bundle backupBundle;
        private Context context;
        private PhotoPostUploaderTaskHelper postViewHelper;
        private Bitmap bitmap;
        private Integer tempPostId;
        private Post oldPost;

        /**
         * Registers an observer on the context's hosting ObservableActivity. It reacts only to
         * LOGIN_REQUEST_CODE, reports the post as failed, and unregisters itself, so it fires once
         * per login launch. A null context registers nothing.
         */
        private void attachObserver(final Context context) {
            if (null != context) {

                final ActivityDelegate.Observer observer = new ActivityDelegate.Observer() {

                    @Override
                    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

                        //report the failed post once the login screen has returned
                        if (LOGIN_REQUEST_CODE == requestCode) {
                            // The login result reports this post as failed, so the helper can
                            // offer a retry instead of sending it again on its own.
                            onFailure();
                            ((ObservableActivity) FragmentComponentManager.findActivity(context)).activityObservable.unregister(this);
                        }

                        return super.onActivityResult(requestCode, resultCode, data);
                    }
                };

                ((ObservableActivity) FragmentComponentManager.findActivity(context)).activityObservable.register(observer);
            }
        }

        /**
         * Every failure path ends here and reports false to the helper.
         */
        private void onFailure() {
            postViewHelper.handlePhotoUploadResponse(false);
        }

        @Override
        public void onResponse(Call<Post> call, Response<Post> response) {
            // For a successful response with a body, the post is marked as a comment card and
            // tracked. The bitmap is recycled, so the caller's bitmap must not be drawn after
            // this. The helper is then told of success and loads the returned post. The feed cache
            // is updated and the temporary post id is cleared.
            if (response.isSuccessful()) {
                if (null != response.body()) {
                    Post post = response.body();
                    post.setCardType("comment");
                    FeedUtil.trackCreatedPost(post.getId());
                    bitmap.recycle();
                    postViewHelper.handlePhotoUploadResponse(true);
                    postViewHelper.loadImage(post);
                    if (null != context) {
                        FeedUtil.updateFeedCache(context.getApplicationContext(), post);
                    }
                    PhotoUtil.removePhotoPostTempIdFromList(tempPostId);
                } else {
                    // A successful response with no body only shows a toast. The helper is never
                    // told, so handlePhotoUploadResponse is not called on this path.
                    ToastUtil.showToastBottom(context, R.string.ERROR);
                }
            } else {
                // Only a 401 on a non-gated SSO client leads to login. Every other error code goes
                // straight to onFailure.
                if (!AccountUtil.isGatedSSOClient() && HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
                    attachObserver(context);
                    // This context is the one given to the constructor, so the cast to Activity
                    // depends on what findActivity returns for it.
                    LoginActivity.startForResult((Activity) FragmentComponentManager.findActivity(context), LOGIN_REQUEST_CODE, "activity_feed");
                } else {
                    onFailure();
                }
            }
        }

        /**
         * Private, so only the outer task builds it, after the PNG has been saved.
         */
        private PhotoPostCallback(Context context, Bundle backupBundle, PhotoPostUploaderTaskHelper postViewHelper, Bitmap bitmap, Integer tempPostId, Post oldPost) {
            // The given context is stored so the login flow can find its hosting activity.
            this.context = context;
            this.backupBundle = backupBundle;
            this.postViewHelper = postViewHelper;
            this.bitmap = bitmap;
            this.tempPostId = tempPostId;
            this.oldPost = oldPost;
        }

        /**
         * Network or conversion failures are reported the same way as unsuccessful server
         * responses.
         */
        @Override
        public void onFailure(Call<Post> call, Throwable t) {
            onFailure();
        }
    }
}
