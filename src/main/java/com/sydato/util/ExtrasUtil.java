package com.sydato.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Passes an activity's launch extras on to the fragment it shows.
 */
public class ExtrasUtil {

    public static void transferExtras(Activity activity, Fragment fragment) {
        Util.transferExtras(activity, fragment);
    }
}
