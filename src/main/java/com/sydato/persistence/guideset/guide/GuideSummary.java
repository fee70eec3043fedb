/*
 * Holds a guide's descriptive metadata and feature flags, filled in one of four ways: copying
 * another summary, parsing an XML entry, reading the guide's own SQLite database, or taking a few
 * fields from a home-screen guide. The database route reads the single guide row, then the menu
 * items for a schedule link, then a key/value options table that switches features on. Fields left
 * untouched by a route keep their declared defaults, so callers should treat each field as
 * possibly null or default. getDateString turns the stored instants into the guide's local
 * calendar days for display.
 */
package com.sydato.persistence.guideset.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.util.CrashlyticsUtil;
import com.sydato.util.DateUtil;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GuideSummary {

    public String                allowedDomains;
    public String                id;
    public String                uuid;
    public String                name;
    public String                shortName;
    public String                description;
    public String                iconPath;
    public String                iconRawPath;
    public String                imagePath;
    public String                coverPath;
    public String                ownerId;
    public Integer               guideVersion;
    /**
     * Defaults of 1 and 1.0 apply to every summary that never sees a bundleVersion or
     * minAppVersion-android value.
     */
    public Integer               bundleVersion     = 1;
    public Double                minAppVersion     = 1.0;
    public String                productIdentifier;
    public Date                  startDate;
    public Date                  endDate;
    public Date                  updateDate;
    public TimeZone              timeZone;
    public DateTimeZone          dateTimeZone;
    public boolean               isPreview;
    private String               url;
    public boolean               hasTheme          = false;
    public Location              location;
    public String                twitterHash;
    /**
     * Tri-state: null means the sharing option was absent from the options table, which callers
     * can distinguish from an explicit off.
     */
    public Boolean               sharing           = null;
    public boolean               mysSyncing        = false;
    public boolean               inviteOnly;
    public boolean               allowPush         = false;
    public boolean               allowRating       = false;
    public boolean               allowNotes        = false;
    public boolean               loginRequired;
    public boolean               shouldLogEvents   = false;
    /**
     * Stays true unless the options table explicitly sets timeZoneLocked to something other than
     * "1".
     */
    public boolean               timeZoneLocked    = true;
    /**
     * Schedule menu item URL with its title appended, or null when no menu item has the Schedule
     * purpose.
     */
    public String                gbUrlSchedule     = null;


    /**
     * Copies only identity, name, dates, location and versions; every other field takes its
     * declared default, and the location and dates are the same objects as in the source summary.
     */
    public GuideSummary(GuideSummary summary)
    {
        this.id = summary.id;
        this.name = summary.name;
        this.startDate = summary.startDate;
        this.endDate = summary.endDate;
        this.productIdentifier = summary.productIdentifier;
        this.location = summary.location;
        this.guideVersion = summary.guideVersion;
        this.minAppVersion = summary.minAppVersion;
        this.ownerId = summary.ownerId;
        this.uuid = summary.uuid;
    }

    /**
     * Parses one convention or storeItem entry starting at the parser's current position; see init
     * for how far it reads.
     */
    public GuideSummary(XmlPullParser parser) throws XmlPullParserException, IOException {
        init(parser);
    }

    /**
     * Reads everything from the guide's database; on an SQLException the error is logged and any
     * fields not yet read keep their defaults instead of the constructor failing.
     */
    public GuideSummary(String guideDatabase, Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        Cursor dbCursor = null;
        Cursor menuCursor = null;
        Cursor optionsCursor = null;
        Database session = null;

        SQLiteDatabase db;

        try {

            // The database file is found through the bundle resolved from the guide database name,
            // and the SQLite handle is taken from the session so plain queries can be run.
            GuideDatabase helper = new GuideDatabase(GuideBundleFactory.get(guideDatabase, context).getFilePath("guide.db"), context, eventAlarmReceiver);
            session = helper.getSession().getDatabase();
            db = ((StandardDatabase)session).getSQLiteDatabase();


            dbCursor = db.query("guidebook_guide", new String[]{"id", "theme_id", "productIdentifier", "name", "description", "image", "icon", "url", "rank", "guideVersion", "bundleVersion", "updateDate", "startDate", "endDate", "timezone", "shortName", "owner_id", "isPreview", "inviteOnly", "loginRequired", "iconRaw", "cover", "uuid"}, null, new String[]{}, null, null, null);
            // Only the first row of the guide table is read; the table is expected to describe a
            // single guide.
            dbCursor.moveToFirst();

            id = dbCursor.getString(dbCursor.getColumnIndex("id"));

            productIdentifier =  dbCursor.getString(dbCursor.getColumnIndex("productIdentifier"));
            name =  dbCursor.getString(dbCursor.getColumnIndex("name"));
            description =  dbCursor.getString(dbCursor.getColumnIndex("description"));
            imagePath = dbCursor.getString(dbCursor.getColumnIndex("image"));
            coverPath = dbCursor.getString(dbCursor.getColumnIndex("cover"));
            iconPath = dbCursor.getString(dbCursor.getColumnIndex("icon"));
            iconRawPath = dbCursor.getString(dbCursor.getColumnIndex("iconRaw"));
            url = dbCursor.getString(dbCursor.getColumnIndex("url"));
            guideVersion = dbCursor.getInt(dbCursor.getColumnIndex("guideVersion"));
            bundleVersion = dbCursor.getInt(dbCursor.getColumnIndex("bundleVersion"));
            this.isPreview = dbCursor.getInt(dbCursor.getColumnIndex("isPreview")) > 0;
            this.inviteOnly = dbCursor.getInt(dbCursor.getColumnIndex("inviteOnly")) > 0;
            this.loginRequired = dbCursor.getInt(dbCursor.getColumnIndex("loginRequired")) > 0;
            // The zone name decides both zones used later: TimeZone for parsing the stored date
            // strings and Joda's DateTimeZone for formatting them in getDateString.
            final String timezone = dbCursor.getString(dbCursor.getColumnIndex("timezone"));
            if(!TextUtils.isEmpty(timezone)) {
                // TimeZone accepts any name and falls back to GMT for unknown ones, while Joda
                // throws for unknown ids, which is why only the Joda call is guarded.
                timeZone = TimeZone.getTimeZone(timezone);
                try {
                    dateTimeZone = DateTimeZone.forID(timezone);
                } catch (IllegalArgumentException e) {
                    // Unknown zone id: log it and fall back to the default zone instead of crashing
                    CrashLogger.logException(e);
                    e.printStackTrace();
                    dateTimeZone = DateTimeZone.getDefault();
                }

            } else {
                // The guide id is attached to crash reports before logging, so the missing zone
                // can be traced to a guide.
                CrashlyticsUtil.setKeyGuideId(this.id);
                CrashLogger.log("timezone is empty");
                timeZone = TimeZone.getDefault();
                dateTimeZone = DateTimeZone.getDefault();
            }
            // Keeps timeZone non-null before it is passed to the date parsing below.
            if (timeZone == null) {
                timeZone = TimeZone.getDefault();
            }
            // Dates are parsed after the zone is settled because the stored strings are read in
            // the guide's zone.
            this.updateDate = DateUtil.iso8601ToDate(dbCursor.getString(dbCursor.getColumnIndex("updateDate")), timeZone);
            this.startDate = DateUtil.iso8601ToDate(dbCursor.getString(dbCursor.getColumnIndex("startDate")), timeZone);
            this.endDate = DateUtil.iso8601ToDate(dbCursor.getString(dbCursor.getColumnIndex("endDate")), timeZone);
            this.shortName = dbCursor.getString(dbCursor.getColumnIndex("shortName"));
            // A null owner column is stored as "-1" so Guide.getOwnerId returns -1 without a parse
            // failure.
            this.ownerId = dbCursor.getString(dbCursor.getColumnIndex("owner_id")) == null ? "-1" : dbCursor.getString(dbCursor.getColumnIndex("owner_id"));
            this.uuid = dbCursor.getString(dbCursor.getColumnIndex("uuid"));

            // The venue is loaded through the same open session, so it must be created before the
            // cursors are closed.
            this.location = new Location(context, guideDatabase, session);

            try {
                // Menu items are optional: any failure here is logged and skipped, and reading the
                // options table still goes ahead.
                menuCursor = db.query("guidebook_menuitem", new String[]{"name", "purpose", "url"}, null, new String[]{}, null, null, null);
                menuCursor.moveToFirst();
                int purposeIndex = menuCursor.getColumnIndex("purpose");
                int nameIndex = menuCursor.getColumnIndex("name");
                int urlIndex = menuCursor.getColumnIndex("url");
                String testItem;

                // moveToFirst on an empty cursor leaves no row, so the loop is guarded by the row
                // count.
                if (menuCursor.getCount() > 0) {
                    do {
                        if (purposeIndex != -1 && urlIndex != -1) {
                            testItem = menuCursor.getString(purposeIndex);
                            // Only rows whose purpose is Schedule, in any case, are used; if
                            // several match, the last one read wins.
                            if (testItem.equalsIgnoreCase("Schedule")) {
                                gbUrlSchedule = menuCursor.getString(urlIndex);
                                gbUrlSchedule = addTitle(menuCursor.getString(nameIndex), gbUrlSchedule);
                            }
                        }
                    } while (menuCursor.moveToNext());
                }
            } catch (Exception e) {
                Log.e("Guidebook", "vxa GuideSummary menuitem exception: " + e);
            }


            // Each options row is a key/value pair; a flag is true only when its value is exactly
            // "1", and keys not listed below are ignored.
            optionsCursor = db.query("guidebook_options", new String[]{"key", "value"}, null, new String[]{}, null, null, null);
            optionsCursor.moveToFirst();
            String testItem;
            int testThis = optionsCursor.getColumnIndex("key");
            int thisValue = optionsCursor.getColumnIndex("value");

            if (optionsCursor.getCount() > 0) {
                do {

                    if (testThis != -1) {
                        testItem = optionsCursor.getString(testThis);

                        if (testItem.equalsIgnoreCase("twitterHash")) {
                            twitterHash = optionsCursor.getString(thisValue);
                        }
                        if (testItem.equalsIgnoreCase("sharing")) {
                            this.sharing = optionsCursor.getString(thisValue).equals("1");
                        }
                        // The theme flag is set by the key being present, whatever its value.
                        if (testItem.equalsIgnoreCase("theme-title-logo")) {
                            this.hasTheme = true;

                        }
                        // Overrides the default of 1.0 with the value stored as text, for example
                        // "2.5" becomes 2.5.
                        if (testItem.equalsIgnoreCase("minAppVersion-android")) {
                            this.minAppVersion = Double.parseDouble(optionsCursor.getString(thisValue));

                        }
                        if (testItem.equalsIgnoreCase("mysSyncing")) {
                            this.mysSyncing = optionsCursor.getString(thisValue).equals("1");

                        }
                        if (testItem.equalsIgnoreCase("allowPush")) {
                            this.allowPush = optionsCursor.getString(thisValue).equals("1");

                        }
                        if (testItem.equalsIgnoreCase("allowRating")) {
                            this.allowRating = optionsCursor.getString(thisValue).equals("1");

                        }
                        if (testItem.equalsIgnoreCase("allowNotes")) {
                            this.allowNotes = optionsCursor.getString(thisValue).equals("1");

                        }
                        if (testItem.equalsIgnoreCase("allowedDomains")) {
                            this.allowedDomains = optionsCursor.getString(thisValue);
                        }
                        if (testItem.equalsIgnoreCase("shouldLogEvents")) {
                            this.shouldLogEvents = optionsCursor.getString(thisValue).equals("1");

                        }
                        if (testItem.equalsIgnoreCase("timeZoneLocked")) {
                            this.timeZoneLocked = optionsCursor.getString(thisValue).equals("1");

                        }
                    }
                } while (optionsCursor.moveToNext());
            }

            // Cursors are closed and nulled on success so the finally block does not close them
            // again; the finally block covers the exception path.
            optionsCursor.close();
            optionsCursor = null;
            dbCursor.close();
            dbCursor = null;

        } catch (SQLException e) {
            Log.e("Guidebook", "SQLLite exception: " + e);
        } finally {

            if (optionsCursor != null) {
                optionsCursor.close();
            }
            if (dbCursor != null) {
                dbCursor.close();
            }
            if (menuCursor != null) {
                menuCursor.close();
            }
        }

    }

    /**
     * Appends the menu item name as a title query parameter: a URL ending in "?" such as "sched?"
     * becomes "sched?title=Agenda", otherwise "&" is used, so "sched?day=1" becomes
     * "sched?day=1&title=Agenda".
     */
    private String addTitle(String name, String url) {
        String addTitle = "title=" + name;
        if (url.endsWith("?")) {
            return url + addTitle;
        } else {
            return url + "&" + addTitle;
        }
    }

    /**
     * Walks the parser forward until the end of the document or the closing convention or
     * storeItem tag; IO and parse errors are printed and the fields read so far are kept.
     */
    private void init(XmlPullParser parser) {
        try {
            int eventType = parser.getEventType();
            String nodeName = parser.getName();
            while (!isAtEnd(eventType, nodeName)) {

                // The id comes from the entry element's id attribute, not from a child element.
                if ("convention".equals(nodeName)) {
                    this.id = parser.getAttributeValue("", "id");
                }

                if ("storeItem".equals(nodeName)) {
                    this.id = parser.getAttributeValue("", "id");
                }
			
				/*
                 * If the tag is an open tag, then do a switch to the proper tag.
				 */
                if (eventType == XmlPullParser.START_TAG) {
                    // Tag names are matched ignoring case; nextText reads the element's text and
                    // leaves the parser on its end tag, so the next() below moves past the
                    // element.
                    if (nodeName.equalsIgnoreCase("name")) {
                        this.name = parser.nextText();
                    } else if (nodeName.equalsIgnoreCase("description")) {
                        this.description = parser.nextText();
                    } else if (nodeName.equalsIgnoreCase("startDate")) {
                        this.startDate = DateUtil.iso8601WithT_ToDate(parser.nextText());
                    } else if (nodeName.equalsIgnoreCase("endDate")) {
                        this.endDate = DateUtil.iso8601WithT_ToDate(parser.nextText());
                    } else if (nodeName.equalsIgnoreCase("productIdentifier")) {
                        this.productIdentifier = parser.nextText();
                    } else if (nodeName.equalsIgnoreCase("guideVersion")) {
                        // Version fields are parsed as numbers straight from the element text.
                        this.guideVersion = Integer.parseInt(parser.nextText());
                    } else if (nodeName.equalsIgnoreCase("bundleVersion")) {
                        this.bundleVersion = Integer.parseInt(parser.nextText());
                    } else if (nodeName.equalsIgnoreCase("minAppVersion-android")) {
                        this.minAppVersion = Double.parseDouble(parser.nextText());
                    } else if (nodeName.equalsIgnoreCase("venue")) {
                        // The venue element is handed to Location, which reads its nested content
                        // from the same parser.
                        this.location = new Location(parser);
                    } else if (nodeName.equalsIgnoreCase("shortName")) {
                        this.shortName = parser.nextText();
                    } else if (nodeName.equalsIgnoreCase("owner_id")) {
                        this.ownerId = parser.nextText();
                    } else if (nodeName.equalsIgnoreCase("venue")) {
				
			      /*
                     * Skip ahead to the next closing tag.
				 */
                        while (eventType != XmlPullParser.END_TAG) {
                            eventType = parser.next();
                        }
                    } else if (nodeName.equalsIgnoreCase("uuid")) {
                        this.uuid = parser.nextText();
                    }
                }

			/*
                 * Prepare to process the next entity in the XML document.
			 */

                eventType = parser.next();
                // The name is refreshed with every event because isAtEnd and the tag checks both
                // depend on it.
                nodeName = parser.getName();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops at the end of the document or at the end tag of an entry; the name check only runs for
     * end tags, whose names are always set.
     */
    private static boolean isAtEnd(int eventType, String nodeName) {
        final boolean isEnd = eventType == XmlPullParser.END_DOCUMENT;
        final boolean isEndOfEntry = eventType == XmlPullParser.END_TAG && (nodeName.equalsIgnoreCase("convention") || nodeName.equalsIgnoreCase("storeItem"));
        return isEnd || isEndOfEntry;
    }

    /**
     * Falls back to the general image path when no cover path is set.
     */
    public String getCoverPath() {
        return coverPath != null ? coverPath : imagePath;
    }

    /**
     * Returns null without a start date, a single formatted date without an end date, and
     * otherwise an abbreviated date range with the year.
     */
    public String getDateString(Context context) {

        if (!hasStartDate()) {
            return null;
        }

        // Converts the instant to wall-clock time in the guide's zone and back to a Date in the
        // device zone, so the guide-local day is shown; for example 03:00 UTC in a zone eight
        // hours behind becomes 19:00 on the previous day.
        final Date start = new DateTime(startDate).withZone(dateTimeZone).toLocalDateTime().toDate();

        if (!hasEndDate()) {
            // A start date with no end date is formatted alone, from the zone-shifted start date.
            return DateUtil.getDateString(start);
        }

        final Date end = new DateTime(endDate).withZone(dateTimeZone).toLocalDateTime().toDate();

        // The range flags ask for dates with the year and abbreviated month names, with no times.
        return DateUtil.formatDateRange(context, start, end, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    public String getName() {
        return this.name;
    }

    public boolean hasEndDate() {
        return endDate != null;
    }

    public boolean hasLocation() {
        return location != null;
    }

    public boolean hasStartDate() {
        return startDate != null;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Takes only id, product identifier, name and description from the home guide; the integer id
     * is stored as its decimal string.
     */
    public GuideSummary(HomeGuide homeGuide) {
        this.id = Integer.toString(homeGuide.getId());
        this.productIdentifier = homeGuide.getProductIdentifier();
        this.name = homeGuide.getName();
        this.description = homeGuide.getDescriptionHtml();
    }
}
