/*
 * Guide listing that Gson fills from the API's JSON through the SerializedName keys, and that
 * moves between Android components as a Parcelable. The nested Venue holds a place name,
 * coordinates and an Address, and is parcelled as a nested Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so the two must change
 * together. Nullable image sets and the space list are each preceded by a presence byte, through
 * writeImageSet and readImageSet for the image sets. Only the space list can be changed after
 * construction, through setSpaces.
 */
package com.sydato.persistence.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.Image;
import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide as the app's API lists it (home feed, categories, search, guide details): enough to show
 * it and to download its bundle.
 */
public class HomeGuide implements Parcelable {

    /** Where a guide takes place. */
    public static class Venue implements Parcelable {
        @SerializedName("name")
        private String name;
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("address")
        private Address address;

        /**
         * Gson fills the fields by reflection after this constructor runs.
         */
        public Venue() {
        }

        public Venue(String name, double latitude, double longitude, Address address) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public Address getAddress() {
            return address;
        }

        /**
         * Reads in the same order writeToParcel writes: name, latitude, longitude, address.
         */
        protected Venue(Parcel in) {
            name = in.readString();
            latitude = in.readDouble();
            longitude = in.readDouble();
            // The Address's class loader is passed so its Parcelable can be recreated. A null
            // address written by writeParcelable comes back as null.
            address = in.readParcelable(Address.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // The venue holds no file descriptors, so there are no special contents to report.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(name);
            out.writeDouble(latitude);
            out.writeDouble(longitude);
            out.writeParcelable(address, flags);
        }

        /**
         * The Parcelable protocol needs this CREATOR to rebuild a Venue, or an array of them, from
         * a Parcel.
         */
        public static final Creator<Venue> CREATOR = new Creator<Venue>() {
            public Venue createFromParcel(Parcel in) {
                return new Venue(in);
            }

            public Venue[] newArray(int size) {
                return new Venue[size];
            }
        };
    }

    @SerializedName("id")
    private int id;
    @SerializedName("product_identifier")
    private String productIdentifier;
    @SerializedName("name")
    private String name;
    @SerializedName("description_html")
    private String descriptionHtml;
    /** ISO 8601 with the offset, as the API writes it; null or empty when the guide has no dates. */
    @SerializedName("start_date")
    private String startDate;
    /**
     * Same format as the start date; toDate in HomeGuideFactory turns null or empty into no date.
     */
    @SerializedName("end_date")
    private String endDate;
    /**
     * A time zone id; HomeGuideFactory fills it from java.util.TimeZone.getID() for guides already
     * on the device.
     */
    @SerializedName("timezone")
    private String timezone;
    /**
     * Only Gson and the Parcel constructor set this, so guides built by the public constructor
     * keep false.
     */
    @SerializedName("evergreen")
    private boolean evergreen;
    @SerializedName("cover")
    private ImageSet cover;
    @SerializedName("icon")
    private ImageSet icon;
    @SerializedName("icon_raw")
    private ImageSet iconRaw;
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("venue")
    private Venue venue;
    /**
     * Null when the JSON has no spaces. HomeGuideFactory and SpaceResolver treat null and an empty
     * list alike.
     */
    @SerializedName("spaces")
    private List<Subspace> spaces;
    @SerializedName("invite_only")
    private boolean inviteOnly;
    @SerializedName("login_required")
    private boolean loginRequired;
    @SerializedName("is_preview")
    private boolean preview;
    /**
     * Like the minimum app version, this is left at 0 by the public constructor.
     */
    @SerializedName("bundle_size")
    private int bundleSize;
    @SerializedName("min_app_version")
    private int minAppVersion;

    /**
     * Used by Gson; every field starts at its Java default until the JSON fills it.
     */
    public HomeGuide() {
    }

    /** A guide of this device's guide set, as the home screen shows it. */
    public HomeGuide(int id, String productIdentifier, String name, String descriptionHtml, String startDate,
                     String endDate, String timezone, ImageSet cover, ImageSet icon, ImageSet iconRaw, long ownerId,
                     Venue venue, boolean inviteOnly, boolean loginRequired, boolean preview) {
        // Evergreen, spaces, bundle size and minimum app version are not taken here, so they stay
        // false, null, 0 and 0.
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.name = name;
        this.descriptionHtml = descriptionHtml;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timezone = timezone;
        this.cover = cover;
        this.icon = icon;
        this.iconRaw = iconRaw;
        this.ownerId = ownerId;
        this.venue = venue;
        this.inviteOnly = inviteOnly;
        this.loginRequired = loginRequired;
        this.preview = preview;
    }

    public int getId() {
        return id;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public String getName() {
        return name;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTimezone() {
        return timezone;
    }

    public boolean isEvergreen() {
        return evergreen;
    }

    public ImageSet getCover() {
        return cover;
    }

    public ImageSet getIcon() {
        return icon;
    }

    public ImageSet getIconRaw() {
        return iconRaw;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Venue getVenue() {
        return venue;
    }

    public List<Subspace> getSpaces() {
        return spaces;
    }

    /**
     * The only setter, and so the only field that can change after construction.
     */
    public void setSpaces(List<Subspace> spaces) {
        this.spaces = spaces;
    }

    public boolean isInviteOnly() {
        return inviteOnly;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public boolean isPreview() {
        return preview;
    }

    /** Size of the guide's bundle in bytes. */
    public int getBundleSize() {
        return bundleSize;
    }

    /** The lowest app version (the app's gb_version) that can open the guide; 0 when any can. */
    public int getMinAppVersion() {
        return minAppVersion;
    }

    protected HomeGuide(Parcel in) {
        id = in.readInt();
        productIdentifier = in.readString();
        name = in.readString();
        descriptionHtml = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        timezone = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        evergreen = in.readByte() != 0;
        // Each image set is read through readImageSet, which first checks the presence byte that
        // writeImageSet wrote.
        cover = readImageSet(in);
        icon = readImageSet(in);
        iconRaw = readImageSet(in);
        ownerId = in.readLong();
        venue = in.readParcelable(Venue.class.getClassLoader());
        // The presence byte tells a null list from an empty one. An empty list is written as 1
        // followed by a zero-length typed list, and reads back as an empty ArrayList, not null.
        if (in.readByte() != 0) {
            spaces = new ArrayList<>();
            // Fills the new list through Subspace.CREATOR, which matches the writeTypedList call
            // in writeToParcel.
            in.readTypedList(spaces, Subspace.CREATOR);
        }
        inviteOnly = in.readByte() != 0;
        loginRequired = in.readByte() != 0;
        preview = in.readByte() != 0;
        bundleSize = in.readInt();
        minAppVersion = in.readInt();
    }

    @Override
    public int describeContents() {
        // The guide holds no file descriptors, so there are no special contents to report.
        return 0;
    }

    /** The order matches the Parcel constructor; a null image set or space list stays null. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(productIdentifier);
        out.writeString(name);
        out.writeString(descriptionHtml);
        out.writeString(startDate);
        out.writeString(endDate);
        out.writeString(timezone);
        out.writeByte((byte) (evergreen ? 1 : 0));
        writeImageSet(out, cover);
        writeImageSet(out, icon);
        writeImageSet(out, iconRaw);
        out.writeLong(ownerId);
        out.writeParcelable(venue, flags);
        // This flag must come right before the list, where the Parcel constructor expects it.
        out.writeByte((byte) (spaces != null ? 1 : 0));
        if (spaces != null) {
            out.writeTypedList(spaces);
        }
        out.writeByte((byte) (inviteOnly ? 1 : 0));
        out.writeByte((byte) (loginRequired ? 1 : 0));
        out.writeByte((byte) (preview ? 1 : 0));
        out.writeInt(bundleSize);
        out.writeInt(minAppVersion);
    }

    /**
     * Writes 1 and then the set's elements through writeList, which treats the ImageSet as a
     * generic list. A null set writes only the byte 0.
     */
    private static void writeImageSet(Parcel out, ImageSet imageSet) {
        out.writeByte((byte) (imageSet != null ? 1 : 0));
        if (imageSet != null) {
            out.writeList(imageSet);
        }
    }

    /**
     * Reverses writeImageSet. A 0 byte gives null. Otherwise a fresh ImageSet is filled by
     * readList, with Image's class loader so its elements can be recreated. For example, a cover
     * holding two images is written as 1 followed by a list of 2, and reads back as an ImageSet of
     * 2; a null icon is written as 0 and reads back as null.
     */
    private static ImageSet readImageSet(Parcel in) {
        if (in.readByte() == 0) {
            return null;
        }
        ImageSet imageSet = new ImageSet();
        in.readList(imageSet, Image.class.getClassLoader());
        return imageSet;
    }

    /**
     * The Parcelable protocol needs this CREATOR to rebuild a HomeGuide, or an array of them, from
     * a Parcel.
     */
    public static final Creator<HomeGuide> CREATOR = new Creator<HomeGuide>() {
        public HomeGuide createFromParcel(Parcel in) {
            return new HomeGuide(in);
        }

        public HomeGuide[] newArray(int size) {
            return new HomeGuide[size];
        }
    };
}
