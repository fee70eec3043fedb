/*
 * Extends the Posting card with an organiser message, read by Gson and carried through a Parcel
 * after the fields Posting writes. Its title and message are added to the string Posting hashes,
 * and equality also compares the raw send-time string.
 */
package com.sydato.models.feed.card;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;
import com.sydato.util.DateUtil;

import java.util.Date;

/**
 * A message the guide's organisers sent, shown as a feed card: its title, text and the time it
 * was sent.
 */
public class AdminPost extends Posting {

    @SerializedName("title")
    protected String title;
    @SerializedName("message")
    protected String message;
    @SerializedName("scheduled_send_time")
    protected String scheduledSendTime;

    public static final Creator<AdminPost> CREATOR = new Creator<AdminPost>() {
        @Override
        public AdminPost createFromParcel(Parcel in) {
            return new AdminPost(in);
        }

        @Override
        public AdminPost[] newArray(int size) {
            return new AdminPost[size];
        }
    };

    public AdminPost() {
        super();
    }

    @Override
    protected StringBuilder createStringToHash() {
        // String.format writes a null title or message as the text null, so a missing field still
        // yields a fixed string. The send time is not part of this string.
        return super.createStringToHash().append(String.format("TITLE%sMESSAGE%s", title, message));
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Date getScheduledSendTime() {
        // An empty or null send time returns null without calling the parser.
        return TextUtils.isEmpty(scheduledSendTime) ? null : DateUtil.parseIsoTimestamp(scheduledSendTime);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !AdminPost.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        AdminPost og = (AdminPost) o;
        // The send time is compared as the stored string, so two times written in different
        // formats count as different.
        return super.equals(o)
                && ComparisonUtil.equals(getTitle(), og.getTitle())
                && ComparisonUtil.equals(getMessage(), og.getMessage())
                && ComparisonUtil.equals(scheduledSendTime, og.scheduledSendTime);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first and the Parcel constructor calls super(in) first, which
        // keeps both sides in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(scheduledSendTime);
    }

    public AdminPost(Parcel in) {
        super(in);
        title = in.readString();
        message = in.readString();
        scheduledSendTime = in.readString();
    }
}
