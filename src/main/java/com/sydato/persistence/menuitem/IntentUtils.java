package com.sydato.persistence.menuitem;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.guide.GuideMenuItem;

import java.util.List;

/**
 * Decides which menu items open outside the guide's own screens: YouTube items in the YouTube
 * app when it is installed, and items that name one session in the session details screen.
 */
public class IntentUtils {
    private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    private static final String SESSION_MODULE = "event";

    private IntentUtils() {
    }

    private static boolean isYoutubeAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean shouldLaunchWithYoutubeApp(Context context, GuideMenuItem item) {
        return item != null
                && MenuItemsPersistence.PURPOSE_YOUTUBE.equals(item.getPurpose())
                && !TextUtils.isEmpty(item.getUrl())
                && isYoutubeAppInstalled(context);
    }

    /** Opens the item's link in the YouTube app; false when the app could not take it. */
    public static boolean launchWithYoutubeApp(Context context, GuideMenuItem item) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
        intent.setPackage(YOUTUBE_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Whether the item's link names one session (a path segment "event" followed by its id). */
    public static boolean shouldLaunchInEventDetailsActivity(GuideMenuItem item) {
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            return false;
        }
        List<String> segments = Uri.parse(item.getUrl()).getPathSegments();
        int index = segments.indexOf(SESSION_MODULE);
        return index >= 0 && index + 1 < segments.size();
    }
}
