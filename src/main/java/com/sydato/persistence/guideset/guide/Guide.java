/*
 * Pairs a guide's file bundle with its parsed summary and exposes identity, flags and database
 * access built from the two. Constructing a Guide with a bundle immediately creates or opens the
 * per-guide app database, so that file exists before anything else uses it. Identity methods
 * (equals, hashCode, compareTo, toString) all key on the summary's product identifier. Accessors
 * that read the summary fall back to null, false or -1 when there is no summary. toGuideDetails
 * adapts this object to the GuideDetails interface and reads through to the bundle and summary
 * lazily.
 */
package com.sydato.persistence.guideset.guide;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;
import com.sydato.persistence.AppGuideDatabaseOpenHelperBuilder;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.guide.GuideDetails;
import com.sydato.persistence.guide.Venue;

import java.io.Serializable;
import java.util.Date;

public class Guide implements Comparable<Guide>, Serializable {
    /**
     * Source of file paths and image sets; null for a guide without local files, in which case the
     * path getters return null and no app database is created.
     */
    private final GuideBundle bundle;
    private final GuideSummary summary;
    /**
     * Receiver class handed to every GuideDatabase this guide opens, so event alarms from those
     * databases go to the same receiver.
     */
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;

    /**
     * The app database is opened in the constructor, so building a Guide with a bundle has a disk
     * side effect; with a null bundle it is a plain value holder.
     */
    public Guide(GuideBundle bundle, GuideSummary summary, Application application, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        this.bundle = bundle;
        this.summary = summary;
        this.eventAlarmReceiver = eventAlarmReceiver;

        if (bundle != null) {
            createAppDatabase(application);
        }
    }

    /**
     * Requesting the writable database is what makes the helper create or upgrade the file at the
     * bundle's app database path; the returned handle itself is not kept.
     */
    private void createAppDatabase(Application application) {
        new AppGuideDatabaseOpenHelperBuilder()
                .setContext(application)
                .setLocation(getAppDatabasePath())
                .build()
                .getWritableDatabase();
    }

    /**
     * Static form of getDatabasePath for callers that hold only a bundle; both resolve the guide
     * content database inside the bundle, separate from the app database.
     */
    public static String getDatabasePath(GuideBundle bundle) {
        return (bundle != null ? bundle.getFilePath("guide.db") : null);
    }

    /**
     * Two guides are equal when their product identifiers match, whatever their bundles or other
     * summary fields, which matches hashCode and compareTo.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (!(other instanceof Guide)) {
            return false;
        }

        final Guide that = (Guide) other;
        return this.getProductIdentifier().equals(that.getProductIdentifier());
    }

    /**
     * A missing product identifier hashes to 0.
     */
    @Override
    public int hashCode() {
        final String productIdentifier = getProductIdentifier();
        return productIdentifier != null ? productIdentifier.hashCode() : 0;
    }

    public String getAppDatabasePath() {
        return bundle != null ? bundle.getFilePath("app_guide.db") : null;
    }

    public GuideBundle getBundle() {
        return bundle;
    }

    /**
     * Builds a new GuideDatabase on each call rather than caching one.
     */
    public GuideDatabase getDatabase(Context context) {
        return new GuideDatabase(getDatabasePath(), context, eventAlarmReceiver);
    }

    /**
     * Returns -1 when there is no summary, the id is empty, or it is not an integer; for example
     * "42" gives 42, while "abc" is logged and gives -1.
     */
    public int getGuideId() {
        if (summary == null || TextUtils.isEmpty(summary.id)) {
            return -1;
        }

        try {
            return Integer.parseInt(summary.id);
        } catch (NumberFormatException e) {
            CrashLogger.log(e.toString());
            return -1;
        }
    }

    public boolean getInviteOnly() {
        return summary != null && summary.inviteOnly;
    }

    public boolean getIsPreview() {
        return summary != null && summary.isPreview;
    }

    public boolean getLoginRequired() {
        return summary != null && summary.loginRequired;
    }

    public String getName() {
        return summary != null ? summary.getName() : null;
    }

    /**
     * An empty or absent owner id gives -1; the database-backed summary also stores "-1" for a
     * null owner column, which parses to the same value.
     */
    public long getOwnerId() {
        return summary != null && !TextUtils.isEmpty(summary.ownerId) ? Long.parseLong(summary.ownerId) : -1;
    }

    public String getProductIdentifier() {
        return summary != null ? summary.productIdentifier : null;
    }

    public GuideSummary getSummary() {
        return summary;
    }

    /**
     * Each call returns a new adapter whose getters read this guide's current summary and bundle,
     * so summary changes show through except for the cached image sets.
     */
    public GuideDetails toGuideDetails() {
        return new GuideDetails() {

            // Image sets are looked up on first request and reused; a null lookup result is not
            // cached and is retried on the next call.
            private ImageSet cover;
            private ImageSet icon;
            private ImageSet iconRaw;

            @Override
            public ImageSet getCover() {
                if (cover == null) {
                    cover = getBundle().getImageSet(getSummary().coverPath);
                }

                return cover;
            }

            @Override
            public String getDescriptionHtml() {
                return getSummary().description;
            }

            @Override
            public Date getEndDate() {
                return getSummary().endDate;
            }

            @Override
            public ImageSet getIcon() {
                if (icon == null) {
                    icon = getBundle().getImageSet(getSummary().iconPath);
                }

                return icon;
            }

            @Override
            public ImageSet getIconRaw() {
                if (iconRaw == null) {
                    iconRaw = getBundle().getImageSet(getSummary().iconRawPath);
                }

                return iconRaw;
            }

            // Widens the int id, so the -1 sentinel for a missing or invalid id is kept.
            @Override
            public Long getId() {
                return (long) getGuideId();
            }

            @Override
            public String getName() {
                return Guide.this.getName();
            }

            @Override
            public Long getOwnerId() {
                return Guide.this.getOwnerId();
            }

            @Override
            public String getProductIdentifier() {
                return Guide.this.getProductIdentifier();
            }

            // Guides built from a bundle report no subspace.
            @Override
            public Subspace getSpace() {
                return null;
            }

            @Override
            public Date getStartDate() {
                return getSummary().startDate;
            }

            @Override
            public Venue getVenue() {
                return getSummary().location.toVenue();
            }

            @Override
            public boolean isInviteOnly() {
                return getInviteOnly();
            }

            @Override
            public boolean isLoginRequired() {
                return getLoginRequired();
            }

            @Override
            public boolean isPreview() {
                return getIsPreview();
            }

        };
    }

    @Override
    public String toString() {
        return getProductIdentifier();
    }

    /**
     * Orders guides alphabetically by product identifier, consistent with equals.
     */
    public int compareTo(Guide other) {
        return this.getProductIdentifier().compareTo(other.getProductIdentifier());
    }

    /**
     * Path of the guide content database file in the bundle, or null without a bundle.
     */
    public String getDatabasePath() {
        return bundle != null ? bundle.getFilePath("guide.db") : null;
    }

}
