package com.sydato.util;

import android.database.sqlite.SQLiteDatabase;

import com.sydato.crashlogger.CrashLogger;

import org.greenrobot.greendao.database.Database;

/**
 * Puts the ids of what the app was working on into crash reports, and reports database faults.
 */
public class CrashlyticsUtil {
    private static final String KEY_GUIDE_ID = "guide_id";
    private static final String KEY_EVENT_ID = "event_id";
    private static final String KEY_OBJECT_ID = "object_id";
    private static final String KEY_OBJECT_TYPE = "object_type";

    public static void setKeyGuideId(long guideId) {
        CrashLogger.setLong(KEY_GUIDE_ID, guideId);
    }

    public static void setKeyGuideId(String guideId) {
        CrashLogger.setString(KEY_GUIDE_ID, guideId);
    }

    public static void setKeyEventId(long eventId) {
        CrashLogger.setLong(KEY_EVENT_ID, eventId);
    }

    public static void setKeyObjectIdAndType(long objectId, int objectType) {
        CrashLogger.setLong(KEY_OBJECT_ID, objectId);
        CrashLogger.setString(KEY_OBJECT_TYPE, String.valueOf(objectType));
    }

    /**
     * Reports an exception met while reading a guide's database, with the guide, the event and the
     * database's file.
     */
    public static void sendDatabaseDebugReportForEvent(Database database, Throwable exception, long guideId, long eventId) {
        setKeyGuideId(guideId);
        setKeyEventId(eventId);
        Object raw = database.getRawDatabase();
        if (raw instanceof SQLiteDatabase) {
            CrashLogger.log("database: " + ((SQLiteDatabase) raw).getPath());
        }
        CrashLogger.logException(exception);
    }
}
