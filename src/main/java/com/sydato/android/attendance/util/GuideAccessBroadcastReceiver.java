/*
 * Receiver held by one guide screen, which finishes that screen on a revoke broadcast for its own
 * guide.
 */
package com.sydato.android.attendance.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydato.module_common.activity.GuideActivity;

/**
 * Closes one guide screen when the user loses access to its guide.
 */
public class GuideAccessBroadcastReceiver extends BroadcastReceiver {
    private final GuideActivity activity;

    public GuideAccessBroadcastReceiver(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action and the guide id must both match; a broadcast without the id reads as -1.
        if (GuideAccessRevokedIntent.ACTION.equals(intent.getAction())
                && intent.getIntExtra(GuideAccessRevokedIntent.GUIDE_ID_KEY, -1) == activity.getGuideId()) {
            activity.finish();
        }
    }
}
