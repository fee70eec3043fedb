/*
 * Shared vocabulary for content types: the ContentType enum, its server names in sContentTypeMap
 * and its display string resources in sContentTypeHumanReadableStringResIdMap. Helpers convert
 * from a model object or a server name to a ContentType, and from an object straight to its server
 * name. Both maps are wrapped as unmodifiable once the static blocks fill them, so a put at run
 * time throws UnsupportedOperationException.
 */
package com.sydato.models;

import android.text.TextUtils;

import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.LeaderboardSnapshot;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Sponsor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NaturalKey {

    /**
     * Constant names differ from the server names; Like and the helpers below translate through
     * sContentTypeMap.
     */
    public static enum ContentType {
        COMMENT, PHOTO, ADMIN, SESSION, GUIDE, SPONSOR, ALBUM_PHOTO, USER, MAP, PSI, LEADERBOARD_SNAPSHOT
    }

    /**
     * Maps each ContentType to its content type name.
     */
    public static final Map<ContentType, String> sContentTypeMap;

    static {
        Map<ContentType, String> map = new HashMap<>();
        // All eleven constants get an entry, so a forward lookup with a non-null key never returns
        // null. PHOTO maps to "photo" while ALBUM_PHOTO maps to "photo.photo".
        map.put(ContentType.COMMENT, "comment.comment");
        map.put(ContentType.PHOTO, "photo");
        map.put(ContentType.ADMIN, "messaging.message");
        map.put(ContentType.SESSION, "schedule.session");
        map.put(ContentType.GUIDE, "core.guide");
        map.put(ContentType.SPONSOR, "sponsor.sponsorpost");
        map.put(ContentType.ALBUM_PHOTO, "photo.photo");
        map.put(ContentType.USER, "core.account");
        map.put(ContentType.MAP, "map.map");
        map.put(ContentType.PSI, "personal_schedule_item.personalscheduleitem");
        map.put(ContentType.LEADERBOARD_SNAPSHOT, "leaderboard.leaderboardsnapshotpost");
        sContentTypeMap = Collections.unmodifiableMap(map);
    }

    /**
     * Just the human readable strings for the ContentTypes
     */
    public static final Map<ContentType, Integer> sContentTypeHumanReadableStringResIdMap;

    static {
        Map<ContentType, Integer> map = new HashMap<>();
        // LEADERBOARD_SNAPSHOT has no entry here, so a lookup for it returns null; PHOTO and
        // ALBUM_PHOTO share one string, and COMMENT is shown as a post.
        map.put(ContentType.COMMENT, R.string.POST);
        map.put(ContentType.PHOTO, R.string.PHOTO);
        map.put(ContentType.ADMIN, R.string.MESSAGE);
        map.put(ContentType.SESSION, R.string.SESSION);
        map.put(ContentType.GUIDE, R.string.GUIDE);
        map.put(ContentType.SPONSOR, R.string.SPONSOR);
        map.put(ContentType.ALBUM_PHOTO, R.string.PHOTO);
        map.put(ContentType.USER, R.string.USER);
        map.put(ContentType.MAP, R.string.MAP);
        map.put(ContentType.PSI,  R.string.MEETING);
        sContentTypeHumanReadableStringResIdMap = Collections.unmodifiableMap(map);
    }

    /**
     * Simple utility function for getting the content type for an object.
     *
     * @return The content type for an object or null if cannot be determined.
     */
    public static ContentType getContentTypeForObject(Object object) {
        if (object != null) {
            // Checks run in this order and the first match wins. AlbumPhoto and Photo both yield
            // PHOTO, never ALBUM_PHOTO, and any other object type gives null.
            if (object instanceof Post) {
                return ContentType.COMMENT;
            } else if (object instanceof AdminPost) {
                return ContentType.ADMIN;
            } else if (object instanceof Sponsor) {
                return ContentType.SPONSOR;
            } else if (object instanceof AlbumPhoto) {
                return ContentType.PHOTO;
            } else if (object instanceof Photo) {
                return ContentType.PHOTO;
            } else if (object instanceof LeaderboardSnapshot) {
                return ContentType.LEADERBOARD_SNAPSHOT;
            }
        }
        return null;
    }

    /**
     * Simple utility function for getting the content type.
     */
    public static ContentType getContentTypeFromString(String contentTypeName) {
        if (!TextUtils.isEmpty(contentTypeName)) {
            for (Map.Entry<ContentType, String> entry : sContentTypeMap.entrySet()) {
                // Linear scan of the eleven entries with an exact, case-sensitive match. Example:
                // "schedule.session" returns SESSION, while "Schedule.session", "" or null return
                // null.
                if (contentTypeName.equals(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Simple utility function for getting the content type name for an object.
     */
    public static String getContentTypeStringForObject(Object object) {
        if (object != null) {
            // Example: an AlbumPhoto gives PHOTO and so "photo", not "photo.photo".
            ContentType contentType = getContentTypeForObject(object);
            if (contentType != null) {
                return NaturalKey.sContentTypeMap.get(contentType);
            }
        }
        return null;
    }
}
