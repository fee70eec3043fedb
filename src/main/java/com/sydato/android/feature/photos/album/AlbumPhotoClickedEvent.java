package com.sydato.android.feature.photos.album;

import com.sydato.models.AlbumPhoto;
import com.sydato.util.eventbus.Event;

/**
 * A photo of the album grid was tapped, at its position in the grid.
 */
public class AlbumPhotoClickedEvent extends Event {

    private final AlbumPhoto photo;
    private final int position;

    public AlbumPhotoClickedEvent(AlbumPhoto photo, int position) {
        this.photo = photo;
        this.position = position;
    }

    public AlbumPhoto getPhoto() {
        return photo;
    }

    public int getPosition() {
        return position;
    }
}
