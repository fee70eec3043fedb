package com.sydato.models.feed.card;

import android.os.Parcel;

/**
 * A comment under a posting. It carries the same fields as a comment card (author, text, photo,
 * time) and parcels the same way.
 */
public class Comment extends Post {

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public Comment() {
        super();
    }

    public Comment(Parcel in) {
        super(in);
    }
}
