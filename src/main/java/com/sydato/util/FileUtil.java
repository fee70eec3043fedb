package com.sydato.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app's private storage.
 */
public class FileUtil {

    /**
     * The path of the named folder in the app's private files, made if it does not exist yet.
     */
    public static String getAppDataPath(Context context, String directory) {
        File dir = new File(context.getFilesDir(), directory);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
