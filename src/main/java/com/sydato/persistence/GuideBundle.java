package com.sydato.persistence;

import android.content.Context;
import android.net.Uri;

import com.sydato.models.Image;
import com.sydato.models.ImageSet;

import java.io.File;
import java.io.Serializable;

/**
 * The unpacked files of one downloaded guide: a folder named after the guide's product identifier
 * under the guide bundles folder (internal or external storage, as BundleLocationPersistence
 * says), holding guide.db and the guide's media.
 */
public class GuideBundle implements Serializable {
    private static final String BUNDLES_FOLDER = "guides";
    private static final String TEMPORARY_FOLDER = "guides_tmp";

    private final String productIdentifier;
    private final String rootPath;

    protected GuideBundle(String productIdentifier, Context context) {
        this.productIdentifier = productIdentifier;
        this.rootPath = getGuideBundleRootPath(productIdentifier, context);
    }

    public static GuideBundle get(String productIdentifier, Context context) {
        return new GuideBundle(productIdentifier, context);
    }

    public static File getInternalGuideBundlesDirectory(Context context) {
        return new File(BundleLocationPersistence.getInternalBundleStorage(context), BUNDLES_FOLDER);
    }

    public static File getExternalGuideBundlesDirectory(Context context) {
        return new File(BundleLocationPersistence.getExternalBundleStorage(context), BUNDLES_FOLDER);
    }

    private static File getGuideBundlesDirectory(Context context) {
        return new BundleLocationPersistence(context).isExternal()
                ? getExternalGuideBundlesDirectory(context)
                : getInternalGuideBundlesDirectory(context);
    }

    public static File getGuideBundleRootDirectory(String productIdentifier, Context context) {
        return new File(getGuideBundlesDirectory(context), productIdentifier);
    }

    public static String getGuideBundleRootPath(String productIdentifier, Context context) {
        return getGuideBundleRootDirectory(productIdentifier, context).getAbsolutePath();
    }

    /**
     * Where an update of the guide is unpacked before it replaces the bundle; the folder of these
     * is made here, as the updater makes only the guide's own folder in it.
     */
    public static File getTemporaryGuideBundleDirectory(String productIdentifier, Context context) {
        File temporaryBundles = new File(context.getCacheDir(), TEMPORARY_FOLDER);
        temporaryBundles.mkdirs();
        return new File(temporaryBundles, productIdentifier);
    }

    /** A bundle exists once its guide database has been unpacked. */
    public boolean exists() {
        return getFile("guide.db").exists();
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    /** The bundle's folder, ending with a separator: the updater appends file names to it. */
    public String getRootPath() {
        return rootPath + File.separator;
    }

    public File getRootDirectory() {
        return new File(rootPath);
    }

    public File getFile(String name) {
        return new File(rootPath, name);
    }

    public String getFilePath(String name) {
        return getFile(name).getAbsolutePath();
    }

    public Uri getFileUri(String name) {
        return Uri.fromFile(getFile(name));
    }

    /** The bundle's image at path, or null when the guide names none or the file is missing. */
    public ImageSet getImageSet(String path) {
        if (path == null || path.isEmpty() || !getFile(path).exists()) {
            return null;
        }
        ImageSet imageSet = new ImageSet();
        imageSet.add(new Image(0, 0, getFileUri(path).toString()));
        return imageSet;
    }

    /**
     * The file of the bundle's image at path, to load as a bitmap (the bundle holds each image at
     * the size the guide ships it); a file at "^#@!/file_not_found" when the image is missing.
     */
    public File makeScaledBitmapFile(String path) {
        File file = path == null ? null : getFile(path);
        return file != null && file.exists() ? file : new File("^#@!/file_not_found");
    }
}
