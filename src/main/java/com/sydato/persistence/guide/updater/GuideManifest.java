package com.sydato.persistence.guide.updater;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * The manifest of a guide bundle (manifest.json): the bundle's versions, the lowest app version
 * that can open it, the schema version of its guide.db, and each file's version by path.
 */
public class GuideManifest {
    @SerializedName("bundleVersion")
    private int bundleVersion;
    @SerializedName("guideVersion")
    private int guideVersion;
    @SerializedName("minAppVersion")
    private int minAppVersion;
    @SerializedName("schemaVersion")
    private int schemaVersion;
    @SerializedName("files")
    private HashMap<String, Double> files;

    public GuideManifest(int bundleVersion, int guideVersion, int minAppVersion, int schemaVersion,
                         HashMap<String, Double> files) {
        this.bundleVersion = bundleVersion;
        this.guideVersion = guideVersion;
        this.minAppVersion = minAppVersion;
        this.schemaVersion = schemaVersion;
        this.files = files;
    }

    public int getBundleVersion() {
        return bundleVersion;
    }

    public int getGuideVersion() {
        return guideVersion;
    }

    public int getMinAppVersion() {
        return minAppVersion;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    /** Each file's version by its path in the bundle; never null. */
    public Map<String, Double> getFiles() {
        return files != null ? files : new HashMap<String, Double>();
    }
}
