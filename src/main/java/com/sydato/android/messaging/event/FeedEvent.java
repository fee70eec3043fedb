package com.sydato.android.messaging.event;

import com.sydato.models.AlbumPhoto;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.FeedCard;

/**
 * A change to the feed, posted on the event bus for the feed screens: a card created, deleted,
 * updated or to be copied, a like given or taken back, or a feed-wide signal (join the fun,
 * checked in, session list changed).
 */
public class FeedEvent {

    public enum EventType {
        CREATED,
        DELETED,
        UPDATED_POST,
        COPY,
        LIKED,
        UNLIKED,
        JOIN_THE_FUN,
        CHECKED_IN,
        CHECK_IN_ERROR,
        SESSION_UPDATED
    }

    private final EventType eventType;
    private final FeedCard feedItem;
    private final FeedCard oldFeedItem;
    private Integer tempPostId;
    private final Photo photo;
    private final AlbumPhoto albumPhoto;
    private final boolean photoLiked;

    public FeedEvent(EventType eventType) {
        this(null, eventType);
    }

    public FeedEvent(FeedCard feedItem, EventType eventType) {
        this(feedItem, null, null, eventType);
    }

    /**
     * A post created under a temporary id (below -1) before the server answered, now replaced by
     * the server's post; the feed drops the old card and its upload progress.
     */
    public FeedEvent(FeedCard feedItem, FeedCard oldFeedItem, Integer tempPostId, EventType eventType) {
        this.eventType = eventType;
        this.feedItem = feedItem;
        this.oldFeedItem = oldFeedItem;
        this.tempPostId = tempPostId;
        this.photo = null;
        this.albumPhoto = null;
        this.photoLiked = false;
    }

    /**
     * A photo's like changed (liked tells which way); the feed updates the post that shows it.
     */
    public FeedEvent(Photo photo, AlbumPhoto albumPhoto, boolean liked, EventType eventType) {
        this.eventType = eventType;
        this.feedItem = null;
        this.oldFeedItem = null;
        this.tempPostId = null;
        this.photo = photo;
        this.albumPhoto = albumPhoto;
        this.photoLiked = liked;
    }

    public EventType getEventType() {
        return eventType;
    }

    public FeedCard getFeedItem() {
        return feedItem;
    }

    public FeedCard getOldFeedItem() {
        return oldFeedItem;
    }

    public Integer getTempPostId() {
        return tempPostId;
    }

    public void setTempPostId(Integer tempPostId) {
        this.tempPostId = tempPostId;
    }

    public Photo getPhoto() {
        return photo;
    }

    public AlbumPhoto getAlbumPhoto() {
        return albumPhoto;
    }

    public boolean isPhotoLiked() {
        return photoLiked;
    }
}
