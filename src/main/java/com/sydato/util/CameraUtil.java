/*
 * Tells whether the device has any camera at all, front, back or external, going by the system
 * feature list.
 */
package com.sydato.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Questions about the device's cameras.
 */
public class CameraUtil {

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
