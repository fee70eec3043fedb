package com.sydato.android.util;

import android.content.Context;
import android.net.Uri;

import com.sydato.models.AlbumPhoto;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The photo albums of the open guide: its menu items whose purpose is the photo album, each
 * naming its album id in the "id" parameter of its URL.
 */
public class PhotoAlbumUtil {

    public static final long NO_ALBUM_ID = -1L;

    /**
     * The open guide's albums in menu order; none when no guide is open.
     */
    public static List<GuideMenuItem> getGuideAlbums(Context context) {
        Guide guide = GlobalsUtil.GUIDE;
        if (guide == null) {
            return new ArrayList<>();
        }
        return GuideUtil.getMenuItemsWithPurpose(context, guide, MenuItemsPersistence.PURPOSE_PHOTO_ALBUM);
    }

    public static List<Long> getGuideAlbumIds(Context context) {
        List<Long> ids = new ArrayList<>();
        for (GuideMenuItem album : getGuideAlbums(context)) {
            long id = getAlbumId(album);
            if (id != NO_ALBUM_ID) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * The album with this id, or null when the guide has none.
     */
    public static GuideMenuItem getGuideAlbum(Context context, long albumId) {
        for (GuideMenuItem album : getGuideAlbums(context)) {
            if (getAlbumId(album) == albumId) {
                return album;
            }
        }
        return null;
    }

    /**
     * The id of the first album with this name, or NO_ALBUM_ID.
     */
    public static long getPhotoAlbumId(Context context, String name) {
        for (GuideMenuItem album : getGuideAlbums(context)) {
            if (name != null && name.equals(album.getName())) {
                return getAlbumId(album);
            }
        }
        return NO_ALBUM_ID;
    }

    /**
     * The name of the album with this id, or null.
     */
    public static String getPhotoAlbumName(Context context, long albumId) {
        GuideMenuItem album = getGuideAlbum(context, albumId);
        return album != null ? album.getName() : null;
    }

    /**
     * Sorts the photos in place, the most recently uploaded first.
     */
    public static void sortByMostRecentlyUploaded(List<AlbumPhoto> photos) {
        if (photos == null) {
            return;
        }
        Collections.sort(photos, new Comparator<AlbumPhoto>() {
            @Override
            public int compare(AlbumPhoto first, AlbumPhoto second) {
                return Long.compare(second.getUploaded(), first.getUploaded());
            }
        });
    }

    private static long getAlbumId(GuideMenuItem album) {
        String url = album.getUrl();
        if (url == null) {
            return NO_ALBUM_ID;
        }
        String id = Uri.parse(url).getQueryParameter("id");
        if (id == null) {
            return NO_ALBUM_ID;
        }
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return NO_ALBUM_ID;
        }
    }
}
