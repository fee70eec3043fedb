package com.sydato.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.sydato.android.R;

/**
 * Runtime permission checks and requests. The request codes are the ones the screens' result
 * handlers test: 10 camera, 20 location, 50 calendar.
 */
public class PermissionsUtil {

    public static final int CAMERA_REQUEST_CODE = 10;
    public static final int LOCATION_REQUEST_CODE = 20;
    public static final int CALENDAR_REQUEST_CODE = 50;

    private static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static boolean hasCameraPermission(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    public static boolean hasLocationPermission(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasCalendarPermission(Context context) {
        return isGranted(context, Manifest.permission.READ_CALENDAR)
                && isGranted(context, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * True when the result of a request holds at least one answer and every answer is a grant.
     */
    public static boolean requestedPermissionGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showCameraRequest(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
    }

    /**
     * Asks for the camera; see showRequest for the message and explainFirst.
     */
    public static void showCameraRequest(Activity activity, @StringRes int message, boolean explainFirst) {
        showRequest(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE, message, explainFirst);
    }

    public static void showLocationRequest(Activity activity, @StringRes int message, boolean explainFirst) {
        showRequest(activity, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE, message, explainFirst);
    }

    /**
     * The fragment receives the answer in its onRequestPermissionsResult.
     */
    public static void showCalendarRequest(Fragment fragment) {
        fragment.requestPermissions(CALENDAR_PERMISSIONS, CALENDAR_REQUEST_CODE);
    }

    /**
     * Explains why the permission is needed; as the system already refused it once, the dialog
     * leads to the app's settings screen, where the user can grant it.
     */
    public static void showPermissionRequestDialog(final Activity activity, String permission, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.SETTINGS, (dialog, which) -> displayPermissionScreen(activity))
                .setNegativeButton(R.string.CANCEL, null)
                .show();
    }

    /**
     * Opens the system's settings screen of this app, where its permissions are switched.
     */
    public static void displayPermissionScreen(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * With explainFirst, or when the system asks for a rationale, the message is shown first and
     * the system request follows its OK; otherwise the system request is made at once.
     */
    private static void showRequest(final Activity activity, final String[] permissions, final int requestCode,
                                    @StringRes int message, boolean explainFirst) {
        if (explainFirst || ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(message, activity.getString(R.string.application_name)))
                    .setPositiveButton(R.string.OK, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, permissions, requestCode))
                    .setNegativeButton(R.string.CANCEL, null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
