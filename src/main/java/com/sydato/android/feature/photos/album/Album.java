package com.sydato.android.feature.photos.album;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A guide album as its link names it: the "id" parameter of the album's url.
 */
public class Album {

    private final long id;

    public Album(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /**
     * The album the arguments (a link's parameters) name; null when they name none.
     */
    public static Album fromBundle(Bundle arguments) {
        String id = arguments != null ? arguments.getString("id") : null;
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            return new Album(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
