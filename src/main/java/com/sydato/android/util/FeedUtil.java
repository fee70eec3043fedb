package com.sydato.android.util;

import android.content.Context;

import com.sydato.models.NaturalKey;
import com.sydato.util.router.UriLauncher;

/**
 * Helpers for the feed and its alerts.
 */
public class FeedUtil {

    /**
     * Opens what an alert of the notification center is about: its guide, on the module that holds
     * the alert's content (the schedule for meetings, the feed for posts, comments and photos).
     */
    public static void openNotificationCenterAlert(Context context, int guideId, String spaceUid, String contentType, long objectId) {
        String uri = "gb://space/" + spaceUid + "/guide/" + guideId;
        NaturalKey.ContentType type = NaturalKey.getContentTypeFromString(contentType);
        if (type != null) {
            switch (type) {
                case PSI:
                case SESSION:
                    uri = uri + "/schedule";
                    break;
                case COMMENT:
                case PHOTO:
                case ALBUM_PHOTO:
                case ADMIN:
                case SPONSOR:
                case LEADERBOARD_SNAPSHOT:
                    uri = uri + "/feed";
                    break;
                default:
                    break;
            }
        }
        UriLauncher.launch(uri, context);
    }
}
