/*
 * Models one schedule session as Gson reads it from and writes it to the sessions API, and as a
 * Parcelable for passing between Android components. The fields are boxed so an absent JSON value
 * stays null. However, the int and boolean getters and writeToParcel unbox id, guide and allDay,
 * so those must be set before they are read or parcelled. The DiffPolicy annotations give policy 3
 * to id, url, the timestamps, uuid and guide, and the default policy to the editable content.
 */
package com.sydato.android.admin.sessions.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sydato.android.util.DiffPolicy;
import com.sydato.models.TranslatableField;

import java.util.ArrayList;
import java.util.List;

public class Session implements Parcelable {

    @Expose
    @SerializedName("id")
    @DiffPolicy(policy = 3)
    private Integer id;

    @Expose
    @SerializedName("url")
    @DiffPolicy(policy = 3)
    private String url;

    @Expose
    @SerializedName("description_html")
    @DiffPolicy
    private TranslatableField descriptionHtml;

    @Expose
    @SerializedName("created_at")
    @DiffPolicy(policy = 3)
    private String createdAt;

    @Expose
    @SerializedName("last_updated")
    @DiffPolicy(policy = 3)
    private String lastUpdated;

    @Expose
    @SerializedName("uuid")
    @DiffPolicy(policy = 3)
    private String uuid;

    @Expose
    @SerializedName("start_time")
    @DiffPolicy
    private String startTime;

    @Expose
    @SerializedName("end_time")
    @DiffPolicy
    private String endTime;

    @Expose
    @SerializedName("all_day")
    @DiffPolicy
    private Boolean allDay;

    @Expose
    @SerializedName("name")
    @DiffPolicy
    private TranslatableField name;

    @Expose
    @SerializedName("guide")
    @DiffPolicy(policy = 3)
    private Integer guide;

    /**
     * Starts as an empty list so a new Session has no locations rather than null; setLocations can
     * replace it with any list.
     */
    @Expose
    @SerializedName("locations")
    @DiffPolicy
    private List<Integer> locations = new ArrayList<>();

    public Session() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public TranslatableField getDescriptionHtml() {
        return descriptionHtml;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Unboxes guide, so it throws a NullPointerException when guide was never set or came back
     * null from the JSON.
     */
    public int getGuide() {
        return guide;
    }

    public int getId() {
        return id;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public List<Integer> getLocations() {
        return locations;
    }

    public TranslatableField getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The same unboxing applies here: a null allDay throws a NullPointerException.
     */
    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescriptionHtml(TranslatableField descriptionHtml) {
        this.descriptionHtml = descriptionHtml;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGuide(int guide) {
        this.guide = guide;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLocations(List<Integer> locations) {
        this.locations = locations;
    }

    public void setName(TranslatableField name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /*
    * Parcelable implementation
    * */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this exact order. writeInt unboxes id and guide, so
        // parcelling a Session without them throws.
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeParcelable(this.descriptionHtml, flags);
        dest.writeString(this.createdAt);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.uuid);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        // allDay travels as a single byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte(this.allDay ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.name, flags);
        dest.writeInt(this.guide);
        // writeList stores each location id with a type tag, so readList can rebuild the values as
        // Integers.
        dest.writeList(this.locations);
    }

    protected Session(Parcel in) {
        this.id = in.readInt();
        this.url = in.readString();
        this.descriptionHtml = in.readParcelable(TranslatableField.class.getClassLoader());
        this.createdAt = in.readString();
        this.lastUpdated = in.readString();
        this.uuid = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.allDay = in.readByte() != 0;
        this.name = in.readParcelable(TranslatableField.class.getClassLoader());
        this.guide = in.readInt();
        // readList fills the list it is given, so an empty list must exist first; this one
        // replaces the field default.
        this.locations = new ArrayList<>();
        in.readList(this.locations, Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when unparcelling a Session.
     */
    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
