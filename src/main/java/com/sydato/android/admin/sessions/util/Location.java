/*
 * Holds one location record as parsed by Gson from the JSON keys given in @SerializedName, with
 * plain getters and setters, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, because a Parcel stores values without names. CREATOR is the entry point Android
 * uses to reach that constructor. toString yields the name in the default locale, so converting a
 * Location to text gives its localized name or an empty string.
 */
package com.sydato.android.admin.sessions.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sydato.models.TranslatableField;

public class Location implements Parcelable {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("session_count")
    private int sessionCount;
    @Expose
    @SerializedName("item_count")
    private int itemCount;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("last_updated")
    private String lastUpdated;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("location_type")
    private String locationType;
    @Expose
    @SerializedName("name")
    private TranslatableField name;
    @Expose
    @SerializedName("description")
    private TranslatableField description;
    /**
     * The coordinates stay 0.0 when the JSON lacks them, because primitive doubles cannot hold
     * null.
     */
    @Expose
    @SerializedName("longitude")
    private double longitude;
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("guide")
    private int guide;
    @Expose
    @SerializedName("address")
    private Address address;

    public Location() {}

    public Address getAddress() {
        return address;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public TranslatableField getDescription() {
        return description;
    }

    public int getGuide() {
        return guide;
    }

    public int getId() {
        return id;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationType() {
        return locationType;
    }

    public double getLongitude() {
        return longitude;
    }

    public TranslatableField getName() {
        return name;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(TranslatableField description) {
        this.description = description;
    }

    public void setGuide(int guide) {
        this.guide = guide;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(TranslatableField name) {
        this.name = name;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Returns an empty string when name is null, e.g. for a Location built with the no-argument
        // constructor before setName is called.
        return this.getName() == null ? "" : this.getName().getWithDefaultLocale();
    }

    /*
     * Parcelable implementation
     * */
    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in Location(Parcel). Moving, adding or removing a
        // field in only one of the two methods shifts every later value, for example a string read
        // back where an int was written.
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeInt(this.sessionCount);
        dest.writeInt(this.itemCount);
        dest.writeString(this.createdAt);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.uuid);
        dest.writeString(this.locationType);
        // name, description and address are nested Parcelables. writeParcelable also records their
        // class name so the reader can find the matching CREATOR, and a null value is read back as
        // null.
        dest.writeParcelable(this.name, flags);
        dest.writeParcelable(this.description, flags);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.guide);
        dest.writeParcelable(this.address, flags);
    }

    /**
     * Rebuilds a Location from a Parcel filled by writeToParcel, reading the fields in exactly
     * that order; only CREATOR calls it here.
     */
    protected Location(Parcel in) {
        this.id = in.readInt();
        this.url = in.readString();
        this.sessionCount = in.readInt();
        this.itemCount = in.readInt();
        this.createdAt = in.readString();
        this.lastUpdated = in.readString();
        this.uuid = in.readString();
        this.locationType = in.readString();
        // Passing the class loader of each nested type lets the Parcel load that type when it
        // unpacks the value.
        this.name = in.readParcelable(TranslatableField.class.getClassLoader());
        this.description = in.readParcelable(TranslatableField.class.getClassLoader());
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.guide = in.readInt();
        this.address = in.readParcelable(Address.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to unparcel a Location. newArray only sizes the
     * array and leaves every slot null.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
