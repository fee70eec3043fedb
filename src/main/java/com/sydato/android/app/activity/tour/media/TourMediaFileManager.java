package com.sydato.android.app.activity.tour.media;

import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;

import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTourMedia;
import com.sydato.rest.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where a tour's media files live on the device: MediaFileDownloader writes each one into the
 * guide's bundle folder under the file name of its URL. A media row names its file by its path on
 * the media host (Settings.getStaticHost).
 */
public class TourMediaFileManager {
    private final String productIdentifier;
    private final TourPersistence tourPersistence;

    public TourMediaFileManager(String productIdentifier, TourPersistence tourPersistence) {
        this.productIdentifier = productIdentifier;
        this.tourPersistence = tourPersistence;
    }

    private String getMediaUrl(Context context, GuideTourMedia media) {
        return Settings.getStaticHost(context) + "/" + media.getFile();
    }

    private File getMediaFile(Context context, GuideTourMedia media) {
        String fileName = URLUtil.guessFileName(getMediaUrl(context, media), null, null);
        return new File(GuideBundle.getGuideBundleRootPath(productIdentifier, context), fileName);
    }

    /** The local file of the media, or null for no media. */
    public Uri getMediaFileUri(Context context, GuideTourMedia media) {
        if (media == null || media.getFile() == null) {
            return null;
        }
        return Uri.fromFile(getMediaFile(context, media));
    }

    /** The URLs of the track's media files that are not on the device yet. */
    public List<String> getRequiredMedia(Context context, long tourId, long trackId) {
        List<String> urls = new ArrayList<>();
        if (tourPersistence == null) {
            return urls;
        }
        for (GuideTourMedia media : tourPersistence.getTourMedia(tourId, trackId)) {
            String url = media.getFile() != null ? getMediaUrl(context, media) : null;
            if (url != null && !urls.contains(url) && !getMediaFile(context, media).exists()) {
                urls.add(url);
            }
        }
        return urls;
    }
}
