/*
 * Holds one space both as Gson reads it from JSON, through the @SerializedName keys, and as
 * SpaceDao stores it in the space table. The theme and icon image are read from JSON but have no
 * column, so SpaceDao neither writes nor restores them. The nullable Boolean flags keep a third,
 * unset state, while the four primitive flags are false when the JSON leaves them out. toSubspace
 * turns the uid, name and icon image into a Subspace.
 */
package com.sydato.persistence;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;

/**
 * Entity mapped to table "space".
 */
public class Space {

    private Long id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("sso_url")
    private String ssoUrl;
    @SerializedName("sso_login_display_name")
    private String ssoLoginDisplayName;
    /**
     * Primitive flags stay false when the JSON lacks their key, and SpaceDao stores them in NOT
     * NULL columns.
     */
    @SerializedName("gated_sso_space")
    private boolean gatedSsoSpace;
    @SerializedName("show_mobile_admin")
    private boolean showMobileAdmin;
    @SerializedName("custom_auth_space")
    private boolean customAuthSpace;
    @SerializedName("non_gated_sso_space")
    private boolean nonGatedSsoSpace;
    /** Null when the server did not say; AccountUtil then treats the login as enabled. */
    @SerializedName("guidebook_login_enabled")
    private Boolean guidebookLoginEnabled;
    /** Null when the server did not say; the guide's drawer then shows no QR code. */
    @SerializedName("show_guidebook_id")
    private Boolean showGuidebookId;
    /**
     * Kept as the server's string; nothing here parses it.
     */
    @SerializedName("last_updated")
    private String lastUpdated;
    /**
     * The app's space schema the copy was made on: a space read from the API is on the present one,
     * 5 (SpaceUpdater marks the copies it stores with it); a stored row keeps what it was stored
     * with.
     */
    private Integer schemaVersion = 5;

    public Space() {
    }

    public Space(Long id) {
        this.id = id;
    }

    /**
     * Leaves customAuthSpace and nonGatedSsoSpace false and the two Boolean flags null;
     * SpaceDao.readEntity sets those four after calling this. A null schemaVersion passed here
     * replaces the default 5.
     */
    public Space(Long id, String uid, String name, String image, String ssoUrl, String ssoLoginDisplayName, boolean gatedSsoSpace, boolean showMobileAdmin, String lastUpdated, Integer schemaVersion) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.image = image;
        this.ssoUrl = ssoUrl;
        this.ssoLoginDisplayName = ssoLoginDisplayName;
        this.gatedSsoSpace = gatedSsoSpace;
        this.showMobileAdmin = showMobileAdmin;
        this.lastUpdated = lastUpdated;
        this.schemaVersion = schemaVersion;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSsoUrl() {
        return ssoUrl;
    }

    public void setSsoUrl(String ssoUrl) {
        this.ssoUrl = ssoUrl;
    }

    public String getSsoLoginDisplayName() {
        return ssoLoginDisplayName;
    }

    public void setSsoLoginDisplayName(String ssoLoginDisplayName) {
        this.ssoLoginDisplayName = ssoLoginDisplayName;
    }

    public boolean isGatedSsoSpace() {
        return gatedSsoSpace;
    }

    public void setGatedSsoSpace(boolean gatedSsoSpace) {
        this.gatedSsoSpace = gatedSsoSpace;
    }

    public boolean isShowMobileAdmin() {
        return showMobileAdmin;
    }

    public void setShowMobileAdmin(boolean showMobileAdmin) {
        this.showMobileAdmin = showMobileAdmin;
    }

    public boolean isCustomAuthSpace() {
        return customAuthSpace;
    }

    public void setCustomAuthSpace(boolean customAuthSpace) {
        this.customAuthSpace = customAuthSpace;
    }

    public boolean isNonGatedSsoSpace() {
        return nonGatedSsoSpace;
    }

    public void setNonGatedSsoSpace(boolean nonGatedSsoSpace) {
        this.nonGatedSsoSpace = nonGatedSsoSpace;
    }

    public Boolean getGuidebookLoginEnabled() {
        return guidebookLoginEnabled;
    }

    public void setGuidebookLoginEnabled(Boolean guidebookLoginEnabled) {
        this.guidebookLoginEnabled = guidebookLoginEnabled;
    }

    public Boolean getShowGuidebookId() {
        return showGuidebookId;
    }

    public void setShowGuidebookId(Boolean showGuidebookId) {
        this.showGuidebookId = showGuidebookId;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Integer getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(Integer schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /** Held in the space's theme.json file, not in its row. */
    @SerializedName("theme")
    private BaseAppTheme theme;

    /** Held as the space's image files, not in its row. */
    @SerializedName("icon_image")
    private ImageSet iconImage;

    public BaseAppTheme getTheme() {
        return theme;
    }

    public void setTheme(BaseAppTheme theme) {
        this.theme = theme;
    }

    public ImageSet getIconImage() {
        return iconImage;
    }

    public void setIconImage(ImageSet iconImage) {
        this.iconImage = iconImage;
    }

    /**
     * Returns the same field as isShowMobileAdmin.
     */
    public boolean getShowMobileAdmin() {
        return showMobileAdmin;
    }

    /**
     * SpaceDao does not restore iconImage from the row. A Space only loaded from the database
     * therefore gives a Subspace with a null image unless setIconImage was called.
     */
    public Subspace toSubspace() {
        return new Subspace(uid, name, iconImage);
    }

}
