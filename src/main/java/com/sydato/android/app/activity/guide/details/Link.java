/*
 * Link represents one row in a details screen's list of linked items. parse builds it from a JSON
 * object. A "start_time" key makes it an event, whose subtitle comes from its start and end times.
 * Without that key the subtitle is the "label" field. setPosition records where the row sits in
 * its list, so LinkView can hide the bottom separator. compareTo orders ranked links by ascending
 * rank, ahead of unranked ones.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sydato.android.R;
import com.sydato.common.BaseGuidebookApplication;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.DateUtil;

import java.util.Date;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class Link implements Comparable<Link> {
    /**
     * Position codes read by LinkView; SOLO takes priority over TOP when the list has a single
     * element.
     */
    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int MIDDLE = 2;
    public static final int SOLO = 3;

    private int position;
    private Uri image;
    private String title;
    private String subtitle;
    private String gbUri;
    /**
     * Boxed so that a missing "rank" stays null, which is what hasRank and compareTo test.
     */
    private Integer rank;
    private boolean allDay;

    /**
     * Returns null when start_time is empty, and hasSubtitle then reports no subtitle. A missing
     * end_time falls back to the start of today as a Date, via Joda LocalDate.toDate.
     */
    private static String getEventSubtitle(JSONObject json, boolean allDay) throws JSONException {
        String startTimeStr = json.getString("start_time");
        String endTimeStr = json.optString("end_time");
        if (TextUtils.isEmpty(startTimeStr)) return null;

        Date startTime = DateUtil.builderTimeStringToDateTime(startTimeStr).toDate();
        Date endTime = TextUtils.isEmpty(endTimeStr)
                ? LocalDate.now().toDate()
                : DateUtil.builderTimeStringToDateTime(endTimeStr).toDate();

        // All-day events show only the start date plus the localized all-day label, so the end
        // time is not used.
        if (allDay) {
            String datePart = DateUtil.getDateString(startTime);
            String timePart = BaseGuidebookApplication.INSTANCE.getString(R.string.ALL_DAY_EVENT);
            return datePart + ", " + timePart;
        }

        return DateUtil.getDateTimeRangeString(startTime, endTime, GlobalsUtil.getLockedTimeZone(), false);
    }

    /**
     * The presence of the "start_time" key alone picks the event path. An empty value still goes
     * there and yields a null subtitle.
     */
    public static Link parse(JSONObject json, GuideBundle bundle, Context context) throws JSONException {
        if (json.has("start_time")) {
            return parseEvent(json, bundle, context);
        } else {
            return parseDefault(json, bundle);
        }
    }

    /**
     * image, title and gb_url are required, because getString throws JSONException when a key is
     * absent. An empty image name gives a null Uri, so hasImage is false. all_day defaults to
     * false, and rank stays null when absent.
     */
    private static Link parseCommon(JSONObject json, GuideBundle bundle) throws JSONException {
        Link link = new Link();
        String image = json.getString("image");
        link.setImage(TextUtils.isEmpty(image) ? null : bundle.getFileUri(image));
        link.setTitle(json.getString("title"));
        link.setGbUri(json.getString("gb_url"));
        if (json.has("all_day")) {
            link.setAllDay(json.getBoolean("all_day"));
        } else {
            link.setAllDay(false);
        }
        if (json.has("rank")) {
            link.setRank(json.getInt("rank"));
        }
        return link;
    }

    private static Link parseDefault(JSONObject json, GuideBundle bundle) throws JSONException {
        Link link = parseCommon(json, bundle);
        link.setSubtitle(json.getString("label"));
        return link;
    }

    private static Link parseEvent(JSONObject json, GuideBundle bundle, Context context) throws JSONException {
        Link link = parseCommon(json, bundle);
        link.setSubtitle(getEventSubtitle(json, link.allDay));
        return link;
    }

    public String getGbUri() {
        return gbUri;
    }

    public Uri getImage() {
        return image;
    }

    public int getPosition() {
        return position;
    }

    public String getSubtitle() {
        return subtitle;
    }


    public String getTitle() {
        return title;
    }

    /**
     * Returns the "template" query parameter of gbUri, or null when it is absent; hasVideoUrl
     * depends on that null.
     */
    public String getVideoUrl() {
        return Uri.parse(gbUri).getQueryParameter("template");
    }

    public boolean hasGbUri() {
        return !TextUtils.isEmpty(gbUri);
    }

    public boolean hasImage() {
        return image != null;
    }

    public boolean hasRank() {
        return rank != null;
    }

    public boolean hasSubtitle() {
        return !TextUtils.isEmpty(subtitle);
    }

    public boolean hasVideoUrl() {
        return getVideoUrl() != null;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setGbUri(String gbUri) {
        this.gbUri = gbUri;
    }

    public void setImage(Uri image) {
        this.image = image;
    }

    /**
     * Size is checked first, so a one-element list gets SOLO rather than TOP. Example with size 3:
     * index 0 gives TOP, 1 gives MIDDLE, 2 gives BOTTOM.
     */
    public void setPosition(int index, int size) {
        if (size == 1) {
            position = SOLO;
        } else if (index == 0) {
            position = TOP;
        } else if (index == (size -1)) {
            position = BOTTOM;
        } else {
            position = MIDDLE;
        }
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int compareTo(Link another) {
        if (hasRank()) {
            return another.hasRank() ? rank.compareTo(another.rank) : -1;
        } else {
            return another.hasRank() ? 1 : 0;
        }
    }
}
