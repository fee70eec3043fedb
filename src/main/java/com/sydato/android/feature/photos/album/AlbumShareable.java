/*
 * Supplies the share texts and analytics event for one album of the open guide. Each text is built
 * from string resources with the album's name, which is looked up anew on every call and falls
 * back to an empty string when none is found. The content also carries the album's link, built
 * from the guide id and the album id.
 */
package com.sydato.android.feature.photos.album;

import android.content.Context;

import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.util.PhotoAlbumUtil;
import com.sydato.module_common.Sharer;
import com.sydato.persistence.util.GlobalsUtil;

/**
 * An album shared from its screen: its name and its link in the open guide.
 */
public class AlbumShareable implements Sharer.Shareable {

    private final Context context;
    private final int albumId;

    public AlbumShareable(Context context, int albumId) {
        this.context = context;
        this.albumId = albumId;
    }

    private String getName() {
        String name = PhotoAlbumUtil.getPhotoAlbumName(context, albumId);
        return name != null ? name : "";
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.SHARE_MESSAGE_GUIDE_EMAIL_SUBJECT, getName());
    }

    @Override
    public String getContent() {
        return context.getString(R.string.SHARE_MESSAGE_GUIDE_EMAIL, getName(),
                "gb://guide/" + GlobalsUtil.GUIDE_ID + "/album?id=" + albumId);
    }

    @Override
    public String getShareMessage() {
        return context.getString(R.string.SHARE_MESSAGE_CHOOSER, getName());
    }

    @Override
    public TrackerEvent getTrackerEvent() {
        // The analytics event records the share as a SocialShare of content type Album, with the
        // guide id and album id as properties.
        return new TrackerEventBuilder()
                .setEvent("SocialShare")
                .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
                .addProperty("content_type", "Album")
                .addProperty("content_id", albumId)
                .build();
    }

    @Override
    public long getGuideOwnerId() {
        return GlobalsUtil.GUIDE_OWNER_ID;
    }
}
