package com.sydato.models.feed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag written into a post's text while it is composed, with the span of text it covers. The
 * span moves when text is typed or deleted before it.
 */
public class InlineTag implements Parcelable {

    private Tag tag;
    private int locationStart;
    private int locationEnd;

    public static final Creator<InlineTag> CREATOR = new Creator<InlineTag>() {
        @Override
        public InlineTag createFromParcel(Parcel in) {
            return new InlineTag(in);
        }

        @Override
        public InlineTag[] newArray(int size) {
            return new InlineTag[size];
        }
    };

    /**
     * The tag covers length characters from locationStart.
     */
    public InlineTag(Tag tag, int locationStart, int length) {
        this.tag = tag;
        this.locationStart = locationStart;
        this.locationEnd = locationStart + length;
    }

    public Tag getTag() {
        return tag;
    }

    public int getLocationStart() {
        return locationStart;
    }

    public int getLocationEnd() {
        return locationEnd;
    }

    /**
     * Shifts the span by diff characters, as when text is inserted (diff above 0) or removed
     * (below 0) before it.
     */
    public void updateLocation(int diff) {
        locationStart += diff;
        locationEnd += diff;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(tag, flags);
        dest.writeInt(locationStart);
        dest.writeInt(locationEnd);
    }

    protected InlineTag(Parcel in) {
        tag = in.readParcelable(Tag.class.getClassLoader());
        locationStart = in.readInt();
        locationEnd = in.readInt();
    }

    public static ArrayList<InlineTag> convertToArrayList(List<InlineTag> tags) {
        ArrayList<InlineTag> tagArrayList = new ArrayList<>();
        if (tags != null) {
            for (InlineTag tag : tags) {
                if (tag != null) {
                    tagArrayList.add(tag);
                }
            }
        }
        return tagArrayList;
    }
}
