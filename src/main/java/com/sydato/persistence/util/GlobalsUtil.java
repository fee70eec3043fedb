/*
 * Holds process-wide mutable static state for the current user, session and open guide, plus
 * time-zone helpers that read it. setGuide fills the guide fields and scans the guide bundle's
 * manifest for the newest file timestamp. resetGuide and reset return the fields to sentinels: -1,
 * null, published true and not in a guide. The time-zone getters fall back to the device default
 * when no guide is set, and the two guide-specific getters also log a crash note.
 */
package com.sydato.persistence.util;

import androidx.annotation.Nullable;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.models.User;
import com.sydato.persistence.GuideOptionPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guideset.guide.Guide;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalsUtil {
    @Nullable
    public static User CURRENT_USER;
    public static long CURRENT_SESSION_ID;
    public static long LEADERBOARD_ID = -1;
    public static long GUIDE_ID;
    public static long GUIDE_OWNER_ID;
    public static long GUIDE_LAST_PUBLISHED_MILLISECONDS;
    public static boolean GUIDE_IS_PUBLISHED;

    @Nullable
    public static Guide GUIDE;

    public static HashSet<Long> GUIDES_PUBLIC_VISIBILITY = new HashSet<>();

    public static boolean APP_IN_FOREGROUND = false;

    private static boolean IS_IN_GUIDE = false;

    /*

        {
            "files":
            {
                "bundles/a24cd57e_2a2b_4667_bca7_c1271917d59c.js": 1411491675.02,
                "bundles/c397261b_4c10_41c2_9a9a_7d1f6a4b1d9f.js": 1411491675.02,
                "bundles/making-plans-3-weeks-ahead": 1411491675.03,
                "index.html": 1411491675.03,
            }
        }

     */
    private static void findLastPublishedTimeMilliseconds(Guide guide) {
        // Only the first line of manifest.json is read and parsed, so the whole JSON object must
        // sit on one line. Any other layout fails parsing and ends in the catch below.
        File manifest = guide.getBundle().getFile("manifest.json");
        try (Reader fileReader = new FileReader(manifest);
             BufferedReader reader = new BufferedReader(fileReader)) {
            String manifestJSONString = reader.readLine();
            JSONObject manifestJSON = new JSONObject(manifestJSONString);
            JSONObject files = manifestJSON.getJSONObject("files");

            // Starts at 0, so a manifest whose files object is empty yields 0 ms rather than -1.
            double lastPublishedSec = 0;
            if (files != null) {
                Iterator<String> keys = files.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    double publishedSec = files.getDouble(key);
                    lastPublishedSec = Math.max(lastPublishedSec, publishedSec);
                }
            }

            reader.close();
            fileReader.close();

            // The cast applies before the multiplication, so the fraction is dropped: a maximum of
            // 1411491675.03 becomes 1411491675000.
            GlobalsUtil.GUIDE_LAST_PUBLISHED_MILLISECONDS = (long) lastPublishedSec * 1000;
        } catch (IOException | JSONException e) {
            // A missing or unreadable file, a missing "files" key or a non-numeric value all land
            // here and mark the publish time as unknown.
            GlobalsUtil.GUIDE_LAST_PUBLISHED_MILLISECONDS = -1;
            e.printStackTrace();
        }
    }

    public static DateTimeZone getGuideDateTimeZone() {
        if (GUIDE != null) {
            return GUIDE.getSummary().dateTimeZone;
        }

        CrashLogger.log("Retrieving guide time zone failed.");
        return DateTimeZone.getDefault();
    }

    public static TimeZone getGuideTimeZone() {
        if (GUIDE != null) {
            return GUIDE.getSummary().timeZone;
        }

        CrashLogger.log("Retrieving guide time zone failed.");
        return TimeZone.getDefault();
    }

    /**
     * Uses the guide's zone only when time-zone locking is on and a guide is set; otherwise it
     * returns the device zone without logging.
     */
    public static TimeZone getLockedTimeZone() {
        if (GlobalsUtil.timeZoneLocked() && GUIDE != null) {
            return GUIDE.getSummary().timeZone;
        }
        return TimeZone.getDefault();
    }

    public static boolean isInGuide() {
        return IS_IN_GUIDE;
    }

    /**
     * Clears the user-level state, then all guide-level state through resetGuide.
     */
    public static void reset() {
        CURRENT_USER = null;
        CURRENT_SESSION_ID = -1;
        LEADERBOARD_ID = -1;
        GUIDES_PUBLIC_VISIBILITY.clear();
        resetGuide();
    }

    public static void resetGuide() {
        GUIDE_ID = -1;
        GUIDE_OWNER_ID = -1;
        GUIDE_LAST_PUBLISHED_MILLISECONDS = -1;
        GUIDE_IS_PUBLISHED = true;
        GUIDE = null;
        resetIsInGuide();
    }

    public static void resetIsInGuide() {
        IS_IN_GUIDE = false;
    }

    public static void setGuide(Guide guide) {
        // A null guide or a non-positive id leaves the previous guide state untouched.
        if (guide == null || guide.getGuideId() <= 0) {
            return;
        }

        GUIDE = guide;
        GUIDE_ID = guide.getGuideId();
        GUIDE_OWNER_ID = guide.getOwnerId();
        GUIDE_IS_PUBLISHED = true;
        findLastPublishedTimeMilliseconds(guide);
        // The in-guide flag is set only after the guide fields and the manifest scan are done.
        IS_IN_GUIDE = true;
    }

    public static void setGuideIsPublished(boolean value) {
        GUIDE_IS_PUBLISHED = value;
    }

    /**
     * A guide with no stored option row counts as locked, as does a lookup for GUIDE_ID -1 when
     * nothing is stored under it.
     */
    public static boolean timeZoneLocked() {
        GuideOptionPersistence guideOption = Persistence.GUIDE_OPTION_PERSISTENCE.get(Long.valueOf(GUIDE_ID));
        return guideOption == null || guideOption.timeZoneLocked();
    }
}
