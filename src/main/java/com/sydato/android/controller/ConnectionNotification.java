/*
 * Posts a connection push notification in two passes. show() first posts the text-only
 * notification built in the constructor. It then sets a large icon and reposts under the same id,
 * which replaces the first one. The icon is either the payload's avatar URL, resized and
 * circle-cropped by Picasso into this object as its Target, or a placeholder drawn from the first
 * name.
 */
package com.sydato.android.controller;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.gson.JsonObject;
import com.sydato.android.R;
import com.sydato.android.util.push.PushNotificationHandler;
import com.sydato.android.util.push.model.PushNotificationLegacy;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.ui.AvatarPlaceholderDrawer;
import com.sydato.ui.util.CircleTransformation;
import com.sydato.util.NotificationChannelManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public abstract class ConnectionNotification implements Target {

    protected static final String AVATAR_KEY = "avatar";
    protected static final String FIRST_NAME_KEY = "firstName";
    protected static final String META_KEY = "meta";


    /**
     * pushNotificationLegacy must be non-null, because its message is read here to build the
     * notification text.
     */
    public ConnectionNotification(@NonNull Context context, PushNotificationLegacy pushNotificationLegacy, int id) {

        this.context = context;
        this.pushNotificationLegacy = pushNotificationLegacy;
        this.notificationId = id;

        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        this.builder = PushNotificationHandler.makeNotificationBuilder(
                context,
                NotificationChannelManager.getConnectionsChannelId(),
                context.getString(R.string.application_name),
                this.pushNotificationLegacy.getMessage()
        );

        this.builder.setContentIntent(this.getConnectionIntent(context));

    }

    protected String getMessage() {
        return this.pushNotificationLegacy.getMessage();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) { }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

        this.builder.setLargeIcon(bitmap);

        // Clearing the default sound, vibration and light flags keeps the icon update from using
        // them on the repost.
        this.builder.setDefaults(0);

        // This uses the same notificationId as show(), so it replaces the posted notification
        // instead of adding a second one.
        this.notificationManager.notify(this.notificationId, builder.build());

    }

    /**
     * Nothing is done on failure, so the text-only notification from show() stays as posted.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) { }

    public void show() {

        this.notificationManager.notify(this.notificationId, this.builder.build());

        // Any exception in the avatar step is printed and logged. This includes a metadata value
        // that is not a JSON primitive, or a placeholder that is not a BitmapDrawable. The first
        // notification remains in place.
        try {

            String avatarUrl = this.getAvatarUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                int avatarSize = this.context.getResources().getDimensionPixelSize(R.dimen.notification_icon);
                // The bitmap arrives later through onBitmapLoaded, sized to notification_icon
                // pixels on both sides.
                Picasso.with(this.context).load(avatarUrl).resize(avatarSize, avatarSize).transform(new CircleTransformation()).into(this);
            }
            else {
                BitmapDrawable avatarDrawable = (BitmapDrawable) AvatarPlaceholderDrawer.createAvatar(this.context, this.getFirstName());
                this.builder.setLargeIcon(avatarDrawable.getBitmap());
                this.builder.setDefaults(0);
                this.notificationManager.notify(this.notificationId, builder.build());
            }
        }
        catch (Exception e) {

            e.printStackTrace();

            CrashLogger.logException(e);
        }
    }

    /**
     * Returns null when the metadata has no firstName key, and the placeholder is then drawn with
     * a null name.
     */
    @Nullable
    private String getFirstName(){

        JsonObject metaObj = this.pushNotificationLegacy.getMetadata();
        return metaObj.has(FIRST_NAME_KEY) ? metaObj.getAsJsonPrimitive(FIRST_NAME_KEY).getAsString() : null;

    }

    @Nullable
    private String getAvatarUrl() {

        JsonObject metadataObj = this.pushNotificationLegacy.getMetadata();
        return metadataObj.has(AVATAR_KEY) ? metadataObj.getAsJsonPrimitive(AVATAR_KEY).getAsString() : null;

    }

    private PendingIntent getConnectionIntent(@NonNull Context context) {
        return PushNotificationHandler.createPendingIntent(context, null, "gb://profile/connections/");
    }

    protected PushNotificationLegacy pushNotificationLegacy;
    protected Context context;

    private int notificationId;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

}
