/*
 * Sets up the app's process-wide services at start-up in a fixed order: the default event bus,
 * styling, resources, app state, the image loader, push, bus subscription, billing, activity
 * callbacks and the memory-trim callback. It then turns bus events into work elsewhere. A
 * guide-access revocation becomes an Android broadcast, and a space change becomes analytics.
 * Session starts feed billing and a delayed app-review log. The static fields are shared app-wide
 * and are filled only once onCreate has run.
 */
package com.sydato.android.app;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.appReview.persistence.AppReviewRequestManager;
import com.sydato.android.attendance.event.GuideAccessRevokedEvent;
import com.sydato.android.attendance.util.GuideAccessRevokedIntent;
import com.sydato.android.billing.BillingManager;
import com.sydato.android.spaces.SpaceTrackerEventBuilder;
import com.sydato.android.util.AppStateUtil;
import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.core.DefaultResourceFetcher;
import com.sydato.chat.conversation.TwilioMediaRequestHandler;
import com.sydato.persistence.TrackedSession;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.persistence.util.GlobalsUtil;

import com.squareup.picasso.Picasso;
import com.sydato.android.controller.FcmPush;
import com.sydato.persistence.Push;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@dagger.hilt.android.HiltAndroidApp(TrackableApplication.class)
public class GuidebookApplication extends Hilt_GuidebookApplication {

    /**
     * Set once the app's UI has been hidden.
     */
    public static boolean wasInBackground;

    /**
     * Assigned from getResources() in onCreate and null before that.
     */
    public static Resources RESOURCES;

    /**
     * Created and started in onCreate. onSessionStarted reads it, so it must not be used before
     * onCreate.
     */
    public static BillingManager BILLING_MANAGER;

    /**
     * Registered last in onCreate. Only onTrimMemory acts; the other two callbacks are empty.
     */
    private ComponentCallbacks2 backgroundCallback = new ComponentCallbacks2() {
        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) { }

        @Override
        public void onLowMemory() { }

        @Override
        public void onTrimMemory(int level) {
            // Any level from TRIM_MEMORY_UI_HIDDEN upward counts, so the background trim levels
            // above it also set the flag. Nothing in this class sets it back to false.
            if(level >= TRIM_MEMORY_UI_HIDDEN) {
                wasInBackground = true;
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppStateUtil.onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        // This bus is installed before super.onCreate, so the injection and setup done there
        // already see the configured default bus. installDefaultEventBus throws if a default bus
        // already exists, so this must stay the first use of EventBus.getDefault().
        EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .installDefaultEventBus();

        super.onCreate();

        DefaultResourceFetcher fetcher = new DefaultResourceFetcher(this);
        ChameleonStyleGraph.init(fetcher);

        RESOURCES = getResources();

        AppStateUtil.onAppCreate(this);
        // The process's image loader; chat images are loaded from the chat service.
        Picasso.setSingletonInstance(new Picasso.Builder(this).addRequestHandler(new TwilioMediaRequestHandler(this)).build());
        // The device's pushes: its token and the channels it subscribes to (the app's, the
        // user's, each downloaded guide's), kept up as the guide set changes.
        Push.setPushImplementation(new FcmPush(this));
        Push.get().initialize(this);

        // This object is registered after push and the image loader are set up, so both @Subscribe
        // handlers below start receiving from here. onTerminate unregisters it.
        EventBus.getDefault().register(this);

        BILLING_MANAGER = new BillingManager(this);
        BILLING_MANAGER.onAppStart();

        // One instance serves every activity and acts only on GuideActivity instances.
        registerActivityLifecycleCallbacks(new GuideActivityLifecycleCallbacks());

        registerComponentCallbacks(backgroundCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideAccessRevokedEvent event) {
        // Re-sends the bus event as an app broadcast carrying the guide id. Runs on the main
        // thread.
        sendBroadcast(new GuideAccessRevokedIntent(event.getGuideId()));
    }

    @Override
    public void onSessionStarted(TrackedSession trackedSession) {
        super.onSessionStarted(trackedSession);

        // Session ids are compared as exact strings. A GuideSession is reported to billing only
        // when a current guide exists and has a non-null product identifier. The report is paired
        // with the current space's uid.
        if (trackedSession.getUuid().equals("GuideSession")) {
            String productIdentifier = null;
            Guide guide = GlobalsUtil.GUIDE;
            if (guide != null) {
                productIdentifier = guide.getProductIdentifier();
            }
            if (productIdentifier != null) {
                BILLING_MANAGER.onSessionStart(productIdentifier, SpacesManager.get().getCurrentSpace().getUid());
            }
        }

        if (trackedSession.getUuid().equals("AppSession")) {
            Runnable runnable = () -> AppReviewRequestManager.get().logSessionDurationReached(getApplicationContext());
            // new Handler() binds to the calling thread's Looper, so the review log runs on that
            // thread after 45000 ms, which is 45 s. If the process ends first, nothing is logged.
            // The post is never cancelled, so each AppSession start posts its own.
            Handler handler = new Handler();
            handler.postDelayed(runnable, 45000);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        // The space is read from SpacesManager at handling time, not from the event. The uid
        // property is registered before the SpaceAccess event is tracked.
        AnalyticsTrackerUtil.registerPersistentProperty("space_uid", SpacesManager.get().getCurrentSpace().getUid());
        AnalyticsTrackerUtil.trackEvent(new SpaceTrackerEventBuilder(SpacesManager.get().getCurrentSpace(), "SpaceAccess").build());
    }
}
