package com.sydato.android.rest.payload;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.NaturalKey;
import com.sydato.models.feed.Tag;

import java.util.List;

/**
 * A new post or comment: the guide, the object it is posted on (by content type name and id), its
 * text, its author's attendee id and the objects it tags.
 */
public class PostingPayload {

    @SerializedName("product_identifier")
    private final String productIdentifier;
    @SerializedName("content_type_name")
    private final String contentType;
    @SerializedName("object_id")
    private final int objectId;
    @SerializedName("text")
    private final String text;
    @SerializedName("attendee_id")
    private final int attendeeId;
    @SerializedName("tags")
    private final List<Tag> tags;

    public PostingPayload(String productIdentifier, NaturalKey.ContentType contentType, int objectId,
                          String text, int attendeeId, List<Tag> tags) {
        this.productIdentifier = productIdentifier;
        this.contentType = NaturalKey.sContentTypeMap.get(contentType);
        this.objectId = objectId;
        this.text = text;
        this.attendeeId = attendeeId;
        this.tags = tags;
    }
}
