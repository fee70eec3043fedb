package com.sydato.persistence;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sydato.persistence.guide.updater.GuideManifest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the files of downloaded guide bundles. Each bundle's manifest is read once and kept, so
 * it must be dropped (clearManifestCache) when an update changes the bundle's files.
 */
public class BundlePersistence {
    private static final String BUNDLES_FOLDER = "guides";
    private static final Map<String, GuideManifest> MANIFESTS = new HashMap<>();

    private final BundleLocationPersistence bundleLocationPersistence;
    private final Resources resources;

    public BundlePersistence(BundleLocationPersistence bundleLocationPersistence, Resources resources) {
        this.bundleLocationPersistence = bundleLocationPersistence;
        this.resources = resources;
    }

    public static void clearManifestCache(String productIdentifier) {
        synchronized (MANIFESTS) {
            MANIFESTS.remove(productIdentifier);
        }
    }

    private File getBundleDirectory(String productIdentifier) {
        return new File(new File(bundleLocationPersistence.getBundleStorage(), BUNDLES_FOLDER), productIdentifier);
    }

    /** The bundle's manifest, or null when the bundle has none. */
    private GuideManifest getManifest(String productIdentifier) {
        synchronized (MANIFESTS) {
            if (!MANIFESTS.containsKey(productIdentifier)) {
                GuideManifest manifest = null;
                File file = new File(getBundleDirectory(productIdentifier), "manifest.json");
                if (file.exists()) {
                    try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                        manifest = new Gson().fromJson(reader, GuideManifest.class);
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                MANIFESTS.put(productIdentifier, manifest);
            }
            return MANIFESTS.get(productIdentifier);
        }
    }

    /**
     * The bundle's file at this path, or null when the path is empty, the file is missing, or the
     * bundle's manifest does not list it.
     */
    public File getImageAsFile(String productIdentifier, String path) {
        if (TextUtils.isEmpty(productIdentifier) || TextUtils.isEmpty(path)) {
            return null;
        }
        GuideManifest manifest = getManifest(productIdentifier);
        if (manifest != null && !manifest.getFiles().isEmpty() && !manifest.getFiles().containsKey(path)) {
            return null;
        }
        File file = new File(getBundleDirectory(productIdentifier), path);
        return file.exists() ? file : null;
    }
}
