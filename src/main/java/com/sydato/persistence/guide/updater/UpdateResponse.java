package com.sydato.persistence.guide.updater;

import com.google.gson.annotations.SerializedName;

/**
 * The server's current versions of a guide (the v2 version check).
 */
public class UpdateResponse {
    @SerializedName("bundle_version")
    private int bundleVersion;
    @SerializedName("guide_version")
    private int guideVersion;

    public int getBundleVersion() {
        return bundleVersion;
    }

    public int getGuideVersion() {
        return guideVersion;
    }
}
