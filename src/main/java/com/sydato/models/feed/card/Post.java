/*
 * Card class mapped from the "comment" card type, adding an author, text, creation time, photo and
 * object id on top of Posting. It also holds a locally cached bitmap and album id that carry no
 * JSON key annotation. Its hash text, parcel layout and equality each extend Posting's versions by
 * adding this class's fields after the inherited ones.
 */
package com.sydato.models.feed.card;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.Attendee;
import com.sydato.models.feed.Photo;
import com.sydato.util.ComparisonUtil;
import com.sydato.util.DateUtil;

import java.util.Date;

public class Post extends Posting {

    @SerializedName("created_at")
    protected String createdAt;
    @SerializedName("author")
    protected Attendee author;
    @SerializedName("machine_readable_text")
    protected String text;
    @SerializedName("photo")
    Photo photo;
    /**
     * Boxed so an absent id stays null; the hash then prints it as "OBJECTnull", and the parcel
     * keeps it through writeValue.
     */
    @SerializedName("object_id")
    protected Integer objectId;

    // Local caching stuff
    Bitmap localBitmap;
    /**
     * -1 means no local album.
     */
    int localAlbumId = -1;

    @Override
    protected StringBuilder createStringToHash(){
        StringBuilder stringBuilder = new StringBuilder();
        // Example: text "hi", object id 7 and no photo or author give "whiOBJECT7", which is
        // appended after the FeedCard and Posting text.
        stringBuilder.append(String.format("w%s", text));
        stringBuilder.append(String.format("OBJECT%d", objectId));
        if (photo != null) {
            stringBuilder.append(String.format("PHOTO%d", photo.getId()));
        }
        if (author != null) {
            stringBuilder.append(String.format("AUTHOR%d", author.getId()));
        }
        // The super builder starts with the inherited text, so this class's part always comes
        // last.
        return super.createStringToHash().append(stringBuilder);
    }

    public Post() {
        super();
    }

    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    public Attendee getAuthor() {
        return author;
    }

    public Date getCreatedAt() {
        // Null or empty strings short-circuit to null instead of reaching the parser.
        if (TextUtils.isEmpty(createdAt)) return null;

        return DateUtil.parseIsoTimestamp(createdAt);
    }

    public String getCreatedAtString() {
        return createdAt;
    }

    public int getLocalAlbumId() {
        return localAlbumId;
    }

    public Bitmap getLocalBitmap() {
        return localBitmap;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public Photo getPhoto() {
        return photo;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !Post.class.isAssignableFrom(o.getClass())) {
            return false;
        }

        Post og = (Post)o;
        // The bitmap clause passes when both bitmaps are present and not recycled, whatever their
        // pixels, or else when ComparisonUtil.equals accepts the two references.
        return  super.equals(o) &&
                ComparisonUtil.equals(getAuthor(), og.getAuthor()) &&
                ComparisonUtil.equals(getText(), og.getText()) &&
                ComparisonUtil.equals(getCreatedAt(), og.getCreatedAt()) &&
                ComparisonUtil.equals(getPhoto(), og.getPhoto()) &&
                ComparisonUtil.equals(
                        getLocalAlbumId(),
                        og.getLocalAlbumId()) &&
                (
                        (getLocalBitmap() != null && !getLocalBitmap().isRecycled()
                                && og.getLocalBitmap() != null && !og.getLocalBitmap().isRecycled()) ||
                                (ComparisonUtil.equals(getLocalBitmap(), og.getLocalBitmap()))
                );
    }

    public void setAuthor(Attendee author) {
        this.author = author;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Pass -1 to mark that no local album is attached.
     */
    public void setLocalAlbumId(int localAlbumId) {
        this.localAlbumId = localAlbumId;
    }

    public void setLocalBitmap(Bitmap localBitmap) {
        this.localBitmap = localBitmap;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first. After them, the order must match the Parcel constructor exactly:
        // author, text, creation string, photo, album id, bitmap value, object id value.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(author, flags);
        dest.writeString(text);
        dest.writeString(createdAt);
        dest.writeParcelable(photo, flags);

        dest.writeInt(localAlbumId);
        // The bitmap is written only when live; otherwise a null value is written, so reading stays aligned.
        dest.writeValue(localBitmap != null && !localBitmap.isRecycled() ? localBitmap : null);

        // Written as a value so a null id is kept.
        dest.writeValue(objectId);
    }

    public Post(Parcel in) {
        super(in);
        // Uses Attendee's and Photo's class loaders so readParcelable can find their creators.
        author = in.readParcelable(Attendee.class.getClassLoader());
        text = in.readString();
        createdAt = in.readString();
        photo = in.readParcelable(Photo.class.getClassLoader());

        localAlbumId = in.readInt();
        // Reads the bitmap value (possibly null) written above.
        localBitmap = (Bitmap) in.readValue(Bitmap.class.getClassLoader());

        // Cast back to Integer; readValue yields null when a null id was written.
        objectId = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
