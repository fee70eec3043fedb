package com.sydato.android.messaging.event;

import java.io.File;

/**
 * A change to the guide's photos, posted on the event bus: an upload that succeeded or failed
 * (with the uploaded file), or a photo deleted from its album.
 */
public class PhotoEvent {

    public enum EventType {
        UPLOAD_SUCCESS,
        UPLOAD_FAILURE,
        DELETED
    }

    private final EventType eventType;
    private final File file;
    private final int photoId;
    private final int albumId;

    public PhotoEvent(File file, EventType eventType) {
        this.eventType = eventType;
        this.file = file;
        this.photoId = -1;
        this.albumId = -1;
    }

    public PhotoEvent(int photoId, int albumId, EventType eventType) {
        this.eventType = eventType;
        this.file = null;
        this.photoId = photoId;
        this.albumId = albumId;
    }

    public EventType getEventType() {
        return eventType;
    }

    public File getFile() {
        return file;
    }

    public int getPhotoId() {
        return photoId;
    }

    public int getAlbumId() {
        return albumId;
    }
}
