package com.sydato.persistence.home;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A guide as the app's API lists it (home feed, categories, search, guide details): enough to show
 * it and to download its bundle.
 */
public class HomeGuide implements Serializable {

    /** Where a guide takes place. */
    public static class Venue implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("address")
        private Address address;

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
    }

    @SerializedName("id")
    private int id;
    @SerializedName("product_identifier")
    private String productIdentifier;
    @SerializedName("name")
    private String name;
    @SerializedName("description_html")
    private String descriptionHtml;
    @SerializedName("start_date")
    private Date startDate;
    @SerializedName("end_date")
    private Date endDate;
    @SerializedName("timezone")
    private String timezone;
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
    @SerializedName("spaces")
    private List<Subspace> spaces;
    @SerializedName("invite_only")
    private boolean inviteOnly;
    @SerializedName("login_required")
    private boolean loginRequired;
    @SerializedName("is_preview")
    private boolean preview;
    @SerializedName("bundle_size")
    private int bundleSize;
    @SerializedName("min_app_version")
    private int minAppVersion;

    public HomeGuide() {
    }

    /** A guide of this device's guide set, as the home screen shows it. */
    public HomeGuide(int id, String productIdentifier, String name, String descriptionHtml, Date startDate,
                     Date endDate, String timezone, ImageSet cover, ImageSet icon, ImageSet iconRaw, long ownerId,
                     Venue venue, boolean inviteOnly, boolean loginRequired, boolean preview) {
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

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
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
}
