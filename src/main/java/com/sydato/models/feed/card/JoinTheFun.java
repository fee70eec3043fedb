package com.sydato.models.feed.card;

import android.os.Parcel;

/**
 * The card that invites attendees to add their own photos; it has no fields of its own.
 */
public class JoinTheFun extends FeedCard {

    public static final Creator<JoinTheFun> CREATOR = new Creator<JoinTheFun>() {
        @Override
        public JoinTheFun createFromParcel(Parcel in) {
            return new JoinTheFun(in);
        }

        @Override
        public JoinTheFun[] newArray(int size) {
            return new JoinTheFun[size];
        }
    };

    public JoinTheFun() {
        super();
    }

    public JoinTheFun(Parcel in) {
        super(in);
    }
}
