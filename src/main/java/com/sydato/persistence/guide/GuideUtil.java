package com.sydato.persistence.guide;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.persistence.Persistence;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.home.HomeGuideFactory;

import java.io.File;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Reads from a downloaded guide's database (menu items, sessions) and keeps when each guide was
 * last opened on this device.
 */
public class GuideUtil {
    private static final String LAST_OPEN_PREFERENCES = "guide_last_open_dates";

    private GuideUtil() {
    }

    /** The guide's menu items with this purpose, in menu order. */
    public static List<GuideMenuItem> getMenuItemsWithPurpose(Context context, Guide guide, String purpose) {
        return guide.getDatabase(context).getSession().getGuideMenuItemDao().queryBuilder()
                .where(GuideMenuItemDao.Properties.Purpose.eq(purpose))
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .list();
    }

    /** The name of the guide's first menu item with this purpose, or null when it has none. */
    public static String getFirstMenuItemNameWithPurpose(Context context, Guide guide, String purpose) {
        List<GuideMenuItem> items = getMenuItemsWithPurpose(context, guide, purpose);
        return items.isEmpty() ? null : items.get(0).getName();
    }

    /** Whether the guide's menu has an attendees item. */
    public static boolean isAttendeeMenuEnabled(Context context, Guide guide) {
        return !getMenuItemsWithPurpose(context, guide, "Attendees").isEmpty();
    }

    /** The guide's session with this id, its times read in the guide's zone; null when missing. */
    public static GuideEvent getSession(Context context, Guide guide, long sessionId) {
        GuideEvent session = guide.getDatabase(context).getSession().getGuideEventDao().load(sessionId);
        if (session != null) {
            session.initDates(guide.getSummary().dateTimeZone);
        }
        return session;
    }

    private static SharedPreferences getLastOpenPreferences(Context context) {
        return context.getSharedPreferences(LAST_OPEN_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * When the guide was last opened or downloaded; for a guide with no record, when its database
     * was last written.
     */
    public static DateTime getLastOpenDate(Context context, Guide guide) {
        SharedPreferences preferences = getLastOpenPreferences(context);
        if (preferences.contains(guide.getProductIdentifier())) {
            return new DateTime(preferences.getLong(guide.getProductIdentifier(), 0));
        }
        String path = guide.getDatabasePath();
        return new DateTime(path != null ? new File(path).lastModified() : 0);
    }

    public static void setGuideLastOpenDate(Context context, Guide guide, DateTime date) {
        getLastOpenPreferences(context).edit().putLong(guide.getProductIdentifier(), date.getMillis()).apply();
    }

    /** Records that the guide is opened now. */
    public static void refreshGuideLastOpenDate(Context context, Guide guide) {
        setGuideLastOpenDate(context, guide, DateTime.now());
    }

    /** The downloaded guide of the space opened most recently, or null when it has none. */
    public static HomeGuide getLastOpenedGuide(String spaceUid) {
        Context context = Persistence.APPLICATION;
        Guide lastOpened = null;
        DateTime lastOpenDate = null;
        for (Guide guide : GuideSet.forSpace(spaceUid)) {
            if (GuideSet.get().getDownloadedWithId(guide.getGuideId()) == null) {
                continue;
            }
            DateTime openDate = getLastOpenDate(context, guide);
            if (lastOpenDate == null || openDate.isAfter(lastOpenDate)) {
                lastOpened = guide;
                lastOpenDate = openDate;
            }
        }
        return lastOpened != null ? HomeGuideFactory.utilGuideToHomeGuide(lastOpened) : null;
    }
}
