/*
 * Hosts the email sign-up flow in a SignUpContainerView and forwards creation, state saving and
 * back presses to it. The static starters do one of three things: launch it plainly, pass
 * pre-filled user data as a sticky EventBus event that the container reads on attach, or queue a
 * signup analytics event first. finish clears the sticky data so it does not carry into a later
 * launch.
 */
package com.sydato.android.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.CreateUserDataImpl;
import com.sydato.module_common.activity.ObservableActivity;

import org.greenrobot.eventbus.EventBus;

public class SignUpActivity extends ObservableActivity {
    private SignUpContainerView view;

    @Override
    public void finish() {
        EventBus.getDefault().removeStickyEvent(CreateUserDataImpl.class);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The container steps back a page when it can; the activity's default back handling runs
        // only when back() returns false.
        if (!view.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup);

        view = (SignUpContainerView) findViewById(R.id.container);
        view.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        view.onSaveInstanceState(outState);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SignUpActivity.class);
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result on to whoever started the
        // calling activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(intent);
    }

    public static void start(Context context, CreateUserData userData) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // Posted before the start, so the container finds the data when it attaches.
        EventBus.getDefault().postSticky(userData);
        context.startActivity(intent);
    }

    public static void start(Context context, String analyticsContext) {
        // The event is queued rather than sent, with the caller's context attached, for a later
        // step to send.
        AnalyticsTrackerUtil.enqueueTrackingEvent(new TrackerEventBuilder().setEvent("GuideUserSignup")
                .addProperty("context", analyticsContext).build());
        start(context);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
