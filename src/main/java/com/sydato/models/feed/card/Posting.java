/*
 * Feed card base for user postings that adds an id, a content-type string, like and comment
 * counts, nested comments, a tag map and a liked flag on top of FeedCard. Gson fills the annotated
 * fields. createStringToHash folds the counts, the liked flag and each comment's hash text into
 * the card hash, so the values present when initCardHash runs decide that hash. Parcel writing and
 * reading add these fields after FeedCard's, with the tag map sent as a count followed by key and
 * tag pairs.
 */
package com.sydato.models.feed.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.Tag;
import com.sydato.util.ComparisonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Posting extends FeedCard {

    @SerializedName("id")
    protected int id;

    @SerializedName("content_type")
    protected String contentType;

    @SerializedName("like_count")
    protected int likeCount;

    @SerializedName("sub_comment_count")
    protected int commentCount;

    @SerializedName("sub_comments")
    protected List<Comment> comments;

    @SerializedName("tags")
    protected Map<String, Tag> tags;

    protected boolean isLiked;

    public static final Creator<Posting> CREATOR = new Creator<Posting>() {
        @Override
        public Posting createFromParcel(Parcel in) {
            return new Posting(in);
        }

        @Override
        public Posting[] newArray(int size) {
            return new Posting[size];
        }
    };

    @Override
    protected StringBuilder createStringToHash(){
        StringBuilder stringBuilder = new StringBuilder();
        // For a comment card with id 3, a null content type, 2 likes, 0 comments and not liked,
        // the full text becomes
        // "CARDTYPEcommentID3CONTENTTYPEnullLIKES2COMMENTCOUNT0ISLIKEDfalse".
        stringBuilder.append(String.format("ID%s", id));
        stringBuilder.append(String.format("CONTENTTYPE%s", contentType));
        stringBuilder.append(String.format("LIKES%d", likeCount));
        stringBuilder.append(String.format("COMMENTCOUNT%d", commentCount));
        stringBuilder.append(String.format("ISLIKED%b", isLiked));

        if (comments != null) {
            for (Comment e : comments) {
                // Each nested comment's hash text is appended in list order, so reordering the
                // comments changes the hash.
                stringBuilder.append(e.createStringToHash());
            }
        }

        return super.createStringToHash().append(stringBuilder);
    }

    public Posting() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCommentCount() {
        // A non-null list, even an empty one, wins over the stored count; the count is used only
        // while the list is null.
        return (this.comments != null) ? this.comments.size() : commentCount;
    }

    public List<Comment> getComments() {
        return this.comments;
    }

    public String getContentType() {
        return contentType;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public Map<String, Tag> getTags() {
        return tags;
    }

    public boolean isLiked() {
        return isLiked;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !Posting.class.isAssignableFrom(o.getClass())) {
            return false;
        }

        Posting og = (Posting)o;
        // Uses getCommentCount, so a loaded list's size is compared rather than the raw count.
        return  super.equals(o) &&
                getId() == og.getId() &&
                ComparisonUtil.equals(
                        getContentType(),
                        og.getContentType()) &&
                getLikeCount() == og.getLikeCount() &&
                getCommentCount() == og.getCommentCount() &&
                ComparisonUtil.equals(getComments(), og.getComments()) &&
                ComparisonUtil.equals(getTags(), og.getTags());
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setTags(Map<String, Tag> tags) {
        this.tags = tags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(contentType);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        // A null list is replaced by an empty one before writing, so both this object and the
        // parcelled copy hold a non-null list afterwards.
        if (this.comments == null) this.comments = new ArrayList<>();
        dest.writeTypedList(this.comments);
        // The count is taken before a null map is replaced, giving 0 for null, and the reader
        // loops exactly this many key and tag pairs.
        dest.writeInt(this.tags != null? this.tags.size(): 0);
        if (this.tags == null) {
            this.tags = new HashMap<>();
        }
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }

        // The flag travels as an int with 1 for true, and the reader accepts only 1 as true.
        dest.writeInt(isLiked ? 1 : 0);
    }

    public Posting(Parcel in) {
        super(in);
        id = in.readInt();
        contentType = in.readString();
        likeCount = in.readInt();
        commentCount = in.readInt();
        this.comments = new ArrayList<>();
        // Comment.CREATOR must match the writeTypedList call above for the list to read back.
        in.readTypedList(this.comments, Comment.CREATOR);
        this.tags = new HashMap<>();
        int size = in.readInt();
        for (int i=0; i<size; i++)
        {
            this.tags.put(in.readString(),
                    Tag.class.cast(in.readParcelable(Tag.class.getClassLoader())));
        }

        this.isLiked = in.readInt() == 1;
    }
}
