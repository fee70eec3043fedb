/*
 * Keeps one guide-access broadcast receiver for each live guide activity. The receiver is
 * registered on the activity when the activity is created, then unregistered and dropped from the
 * map when it is destroyed. The other lifecycle callbacks do nothing. As an OnGuideOpenListener,
 * the class hands each guide open to AppStateUtil.
 */
package com.sydato.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.sydato.android.attendance.util.GuideAccessBroadcastReceiver;
import com.sydato.android.attendance.util.GuideAccessIntentFilter;
import com.sydato.android.util.AppStateUtil;
import com.sydato.module_common.activity.GuideActivity;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.HashMap;
import java.util.Map;

public class GuideActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, GuideActivity.OnGuideOpenListener {
    /**
     * Keyed by the activity instance itself, so an entry holds a strong reference to its activity.
     * The entry is removed in onActivityDestroyed so that finished activities are not kept in
     * memory.
     */
    private final Map<GuideActivity, GuideAccessBroadcastReceiver> broadcastReceiverMap = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // All other activity types pass through untouched, so only guide activities ever get a
        // receiver.
        if (activity instanceof GuideActivity) {
            GuideActivity guideActivity = (GuideActivity) activity;
            GuideAccessBroadcastReceiver broadcastReceiver = new GuideAccessBroadcastReceiver((guideActivity));
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
            // Only broadcasts sent from inside the app, like the ones GuidebookApplication sends,
            // can reach it.
            ContextCompat.registerReceiver(
                guideActivity,
                broadcastReceiver,
                new GuideAccessIntentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED);
            broadcastReceiverMap.put(guideActivity, broadcastReceiver);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof GuideActivity) {
            GuideActivity guideActivity = (GuideActivity) activity;
            // The receiver is looked up before it is removed, because unregisterReceiver needs the
            // same instance that was registered in onActivityCreated.
            guideActivity.unregisterReceiver(broadcastReceiverMap.get(guideActivity));
            broadcastReceiverMap.remove(guideActivity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    // OnGuideOpenListener implementation

    @Override
    public void onGuideOpen(Context context, Guide guide) {
        AppStateUtil.onGuideOpen(context, guide);
    }
}
