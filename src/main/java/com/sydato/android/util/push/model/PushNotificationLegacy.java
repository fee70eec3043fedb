/*
 * Flat push payload with short JSON keys, holding the URL, message, guide id, type code, display
 * flag, target user and a free-form metadata JSON object. All scalar fields travel through a
 * Parcel in a fixed order. The Gson JsonObject cannot be written to a Parcel directly, so it is
 * sent as a 1/0 presence flag followed by its JSON text, and it is parsed back on read. equals and
 * hashCode cover all seven fields, so the metadata's own equality counts.
 */
package com.sydato.android.util.push.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;

public class PushNotificationLegacy implements Parcelable {

    /**
     * These single-letter keys are the wire names; the Java names are only used locally.
     */
    @SerializedName("u")
    private String gbUrl;
    @SerializedName("m")
    private String message;
    @SerializedName("g_id")
    private int guideId;
    @SerializedName("t")
    private int typeCode;
    /**
     * display is kept as the raw int from the JSON; shouldDisplay treats only 1 as true.
     */
    @SerializedName("disp")
    private int display;
    @SerializedName("r")
    private int targetUserId;
    /**
     * Arbitrary nested JSON that is kept as a tree rather than mapped to a class.
     */
    @SerializedName("meta")
    private JsonObject metadata;

    public PushNotificationLegacy() {
    }

    /**
     * The read order must mirror writeToParcel: two strings, four ints, then the metadata flag and
     * its optional string.
     */
    public PushNotificationLegacy(Parcel in) {
        gbUrl = in.readString();
        message = in.readString();
        guideId = in.readInt();
        typeCode = in.readInt();
        display = in.readInt();
        targetUserId = in.readInt();

        // The flag tells whether a JSON string follows; when it is 0, nothing more was written,
        // and reading a string here would consume data that is not there.
        boolean hasMetadata = (in.readInt() == 1);
        // metadata is reset to null first, so a missing flag or an empty string both leave it
        // null.
        metadata = null;

        if (hasMetadata) {
            String json = in.readString();

            // An empty or null string is skipped instead of being parsed.
            if (!TextUtils.isEmpty(json)) {
                // getAsJsonObject throws if the text is valid JSON but not an object;
                // writeToParcel only writes a JsonObject's toString, so a Parcel built by this
                // class yields an object.
                metadata = new JsonParser().parse(json).getAsJsonObject();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (obj != null && PushNotificationLegacy.class.isAssignableFrom(obj.getClass())) {
            PushNotificationLegacy other = (PushNotificationLegacy) obj;

            // Metadata is compared as a whole JSON tree through ComparisonUtil.equals, after the
            // scalar fields.
            if (ComparisonUtil.equals(this.getGbUrl(), other.getGbUrl()) &&
                    ComparisonUtil.equals(this.getMessage(), other.getMessage()) &&
                    this.getGuideId() == other.getGuideId() &&
                    this.getTypeCode() == other.getTypeCode() &&
                    this.getDisplay() == other.getDisplay() &&
                    this.getTargetUserId() == other.getTargetUserId() &&
                    ComparisonUtil.equals(this.getMetadata(), other.getMetadata())) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts the nullable strings and metadata, which count as 0.
        return java.util.Objects.hash(getGbUrl(), getMessage(), getGuideId(), getTypeCode(), getDisplay(), getTargetUserId(), getMetadata());
    }

    public int getDisplay() {
        return display;
    }

    public String getGbUrl() {
        return gbUrl;
    }

    public int getGuideId() {
        return guideId;
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getMetadata() {
        return metadata;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setGbUrl(String gbUrl) {
        this.gbUrl = gbUrl;
    }

    public void setGuideId(int guideId) {
        this.guideId = guideId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMetadata(JsonObject metadata) {
        this.metadata = metadata;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * For example, display 1 gives true, while 0 or 2 gives false.
     */
    public boolean shouldDisplay() {
        return this.getDisplay() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gbUrl);
        dest.writeString(message);
        dest.writeInt(guideId);
        dest.writeInt(typeCode);
        dest.writeInt(display);
        dest.writeInt(targetUserId);
        // Presence flag first, so the constructor knows whether a JSON string follows.
        dest.writeInt(metadata != null ? 1 : 0);

        if (metadata != null) {
            // The JSON text written here is what the constructor parses back into a JsonObject.
            dest.writeString(metadata.toString());
        }
    }

    public static final Creator<PushNotificationLegacy> CREATOR = new Creator<PushNotificationLegacy>() {
        @Override
        public PushNotificationLegacy createFromParcel(Parcel in) {
            return new PushNotificationLegacy(in);
        }

        @Override
        public PushNotificationLegacy[] newArray(int size) {
            return new PushNotificationLegacy[size];
        }
    };
}
