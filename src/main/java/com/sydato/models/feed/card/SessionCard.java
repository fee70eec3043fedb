/*
 * Feed card listing session ids, mapped from the four session card types in FeedCard's table. It
 * appends one entry per id to the inherited hash text and writes the id list after the base parcel
 * fields.
 */
package com.sydato.models.feed.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SessionCard extends FeedCard {

    @SerializedName("sessions")
    List<Integer> sessionIds;

    @Override
    protected StringBuilder createStringToHash(){

        StringBuilder stringBuilder = super.createStringToHash();
        // Example: type "my_schedule" with ids 4 and 9 gives
        // "CARDTYPEmy_scheduleSESSIONID4SESSIONID9", and a null list adds nothing.
        if (sessionIds != null) {
            for (Integer sesionId : sessionIds) {
                stringBuilder.append(String.format("SESSIONID%d", sesionId.intValue()));
            }
        }

        return stringBuilder;
    }

    public SessionCard() {
        super();
    }

    public static final Creator<SessionCard> CREATOR = new Creator<SessionCard>() {
        @Override
        public SessionCard createFromParcel(Parcel in) {
            return new SessionCard(in);
        }

        @Override
        public SessionCard[] newArray(int size) {
            return new SessionCard[size];
        }
    };

    public List<Integer> getSessionIds() {
        return sessionIds;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !SessionCard.class.isAssignableFrom(o.getClass())) {
            return false;
        }

        SessionCard og = (SessionCard)o;
        return  super.equals(o) &&
                ComparisonUtil.equals(
                        getSessionIds(),
                        og.getSessionIds());
    }

    public void setSessionIds(List<Integer> sessionIds) {
        this.sessionIds = sessionIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is replaced by an empty one, so writeList always writes a list and the
        // reader always ends with a non-null list.
        if (this.sessionIds == null) this.sessionIds = new ArrayList<>();
        dest.writeList(this.sessionIds);
    }

    public SessionCard(Parcel in) {
        super(in);
        this.sessionIds = new ArrayList<>();
        // Fills the fresh list in the order writeList wrote the ids.
        in.readList(this.sessionIds, SessionCard.class.getClassLoader());
    }
}
