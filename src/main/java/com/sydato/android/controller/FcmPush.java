/*
 * Manages the device's FCM token and channel subscriptions, stored in the "FCMPreference"
 * SharedPreferences. initialize sets the context, cached token, device id and subscription API.
 * With no valid cached token it fetches one on an AsyncTask, which saves it through onNewRegID.
 * With a valid token it passes that token to ChatManager instead. subscribe queues a changed
 * channel set through ChannelSubscriber. updateSubscriptionWithGears then sends the set with the
 * token and device id, skipping a channel string equal to the last one sent.
 */
package com.sydato.android.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Debug;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sydato.android.network.ChannelSubscriber;
import com.sydato.android.network.GcmPushSubscriptionApi;
import com.sydato.android.util.GlobalsUtilCurrentUserProvider;
import com.sydato.android.util.GuideAccessManagerGuideAccessProvider;
import com.sydato.chat.chatmanager.ChatManager;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.Push;
import com.sydato.rest.ApiUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class FcmPush extends Push {

    Context context;
    String regId;
    String deviceID;
    String SENDER_ID = "YOUR_FCM_SENDER_ID";
    FirebaseMessaging fcm;
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_ON_SERVER_EXPIRATION_TIME = "onServerExpirationTimeMs";

    // A week (in milliseconds)
    public static final long REGISTRATION_EXPIRY_TIME_MS = 1000 * 3600 * 24 * 7;

    /**
     * context stays null until initialize runs. Before then, getRegID finds no preferences and
     * returns null.
     */
    public FcmPush (Context context) {
        super(context, new GlobalsUtilCurrentUserProvider(),
              new GuideAccessManagerGuideAccessProvider());

    }

    /**
     * Gets the current registration ID for application on FCM service.
     * <p>
     * If result is null, there is no valid registration ID.
     */
    @Override
    public String getRegID () {
        // getRegistrationId returns "" for a missing, version-stale or expired token, and that
        // becomes null here.
        String regID = getRegistrationId(context);
        return (TextUtils.isEmpty(regID)) ? null : regID;
    }

    @Override
    public void initialize (Context context) {

        super.initialize(context);
        // this.context must be set before getRegistrationId is called, because
        // isRegistrationExpired reads the field, not the parameter. A null field gives null
        // preferences, and prefs.getLong would throw.
        this.context = context;
        this.regId = getRegistrationId(context);
        this.deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.fcm = FirebaseMessaging.getInstance();
        this.gcmPushSubscriptionApi = ApiUtil.newApi(context, GcmPushSubscriptionApi.class);

        // An empty string here means no usable token, so a new one is fetched.
        if (regId == null || regId.length() == 0) {

            registerBackground();

        } else {
            ChatManager.INSTANCE.setPushToken(regId);
        }
    }

    /**
     * Static nested class that holds its FcmPush explicitly. doInBackground runs on a worker
     * thread, where blocking on the Firebase task is allowed.
     */
    private static class FcmTokenTask extends AsyncTask<Void, Void, String> {
        private final FcmPush fcmPush;
        public FcmTokenTask(FcmPush fcmPush) {
            this.fcmPush = fcmPush;
        }
        @Override
        protected String doInBackground(Void... params) {

            if (Debug.isDebuggerConnected()) {
                Debug.waitForDebugger();
            }

            String msg;
            try {
                String token;
                Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId();
                // Blocks until the instance-id task ends. A failed task surfaces as
                // ExecutionException and skips onNewRegID.
                Tasks.await(task);
                token = task.getResult().getToken();

                msg = "Device registered, reg_id=" + token + "&dev_id=" + fcmPush.deviceID;
                // Called on the worker thread, so preference writes, refresh and ChatManager
                // updates happen off the main thread.
                fcmPush.onNewRegID(token);

            } catch (InterruptedException|ExecutionException ex) {

                msg = "Error :" + ex.getMessage();
                ex.printStackTrace();
            }
            return msg;
        }
}

    private void registerBackground () {
        new FcmTokenTask(this).execute(null, null, null);
    }

    @Override
    public void onNewRegID (String newRegID) {
        // setRegistrationId also updates this.regId, so the ChatManager call below receives the
        // new token.
        setRegistrationId(context, newRegID);
        refresh();
        ChatManager.INSTANCE.setPushToken(regId);
    }

    @Override
    public void subscribe (Set<String> channels) {

        // Compares against a copy of the saved set, so an unchanged set queues nothing.
        if (!getSubscriptions().equals(channels)) {
            refreshSubscriptions(channels);
        }
    }

    public JSONObject updateSubscriptionWithGears (Set<String> channels) {

        // Without a token nothing is sent, and an empty JSONObject is returned.
        if (regId == null || regId.equals("")) {
            return new JSONObject();
        }

        String channelString = channelsToString(channels);

        String gbToken = BaseSessionState.getInstance().getData();

        // Example: channels {a, b} give "[a,b]". If that string was the last one sent, no request
        // is made.
        if (!channelString.equals(lastSentChannels)) {

            JSONObject response = gcmPushSubscriptionApi.subscribe(
                    gbToken,
                    deviceID,
                    regId,
                    channelString,
                    context.getPackageName(),
                    System.currentTimeMillis());

            // Both are recorded only after subscribe returns. If the call throws, the next attempt
            // sends the same string again.
            lastSentChannels = channelString;
            setSubscriptions(channels);

            return response;

        } else { return new JSONObject(); }
    }

    private String channelsToString (Set<String> channels) {

        StringBuilder channelsString = new StringBuilder();
        channelsString.append("[");

        int i = 0;
        for (String channel : channels) {

            channelsString.append(channel);
            // A comma follows every channel but the last. Three channels give "[x,y,z]", and an
            // empty set gives "[]".
            if (i < channels.size() - 1) {
                channelsString.append(",");
            }
            i++;
        }

        channelsString.append("]");
        return channelsString.toString();
    }

    /**
     * Queue channel subscriptions to be registered with the server.
     *
     * @param channels set of channels to subscribe
     */
    private void refreshSubscriptions (Set<String> channels) {
        ChannelSubscriber.queue(this, channels);
    }

    /**
     * Add or remove a single channel subscription.
     *
     * @param channelId channel id to update
     * @param subscribe true if user is subscribing false otherwise
     */
    private void setSubscribedToChannel (String channelId, boolean subscribe) {

        // getSubscriptions returns a new HashSet, so editing it does not alter the set held by
        // SharedPreferences.
        Set<String> channelSet = this.getSubscriptions();

        if (subscribe) {
            channelSet.add(channelId);
        } else {
            channelSet.remove(channelId);
        }

        SharedPreferences prefs = getFcmPreferences(this.context);
        prefs.edit().putStringSet(SUBSCRIPTIONS, channelSet).apply();
    }

    /**
     * Returns true if user is subscribed to the channel, otherwise false.
     */
    private boolean isSubscribedToChannel (String channelId) {
        return getSubscriptions().contains(channelId);
    }

    private void setSubscriptions (Set<String> subscriptions) {
        SharedPreferences prefs = getFcmPreferences(this.context);
        prefs.edit().putStringSet(SUBSCRIPTIONS, subscriptions).apply();
    }

    private Set<String> getSubscriptions () {
        SharedPreferences prefs = getFcmPreferences(this.context);
        // Copied so callers can modify the result. It is empty when nothing was saved.
        return new HashSet<String>(prefs.getStringSet(SUBSCRIPTIONS, Collections.<String>emptySet()));
    }

    /**
     * Store the registration ID and the app versionCode in the applications {@link SharedPreferences}.
     */
    private void setRegistrationId (final Context context, final String regId) {
        final SharedPreferences prefs = getFcmPreferences(context);
        final int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // The expiry is now plus 1000*3600*24*7 = 604,800,000 ms. That value fits in an int, so
        // the product does not overflow.
        editor.putLong(PROPERTY_ON_SERVER_EXPIRATION_TIME, System.currentTimeMillis() + REGISTRATION_EXPIRY_TIME_MS);
        editor.apply();
        this.regId = regId;
    }

    /**
     * Gets the current registration id for application on FCM service, if there is one. If result is
     * empty, there is no valid registration.
     *
     * @return registration id, or empty string if there is no existing FCM registration id.
     */
    private String getRegistrationId (final Context context) {
        SharedPreferences prefs = getFcmPreferences(context);

        String registrationId = "";
        // prefs is null when context is null, leaving registrationId empty, so the early return
        // below avoids using null prefs.
        if (prefs != null) {
            registrationId = prefs.getString(PROPERTY_REG_ID, "");
        }

        if (registrationId.length() == 0) {
            return "";
        }

        // The Integer.MIN_VALUE default makes a missing stored version differ from any positive
        // versionCode.
        final int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        final int currentVersion = getAppVersion(context);
        if ((registeredVersion != currentVersion) || isRegistrationExpired()) {
            return "";
        }

        return registrationId;
    }

    private boolean isRegistrationExpired () {
        final SharedPreferences prefs = getFcmPreferences(context);
        // The -1 default makes a missing expiry count as expired.
        long expirationTime = prefs.getLong(PROPERTY_ON_SERVER_EXPIRATION_TIME, -1);

        return System.currentTimeMillis() > expirationTime;
    }

    private static int getAppVersion (Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private SharedPreferences getFcmPreferences (final Context context) {

        SharedPreferences ret = null;
        if (context != null) {
            ret = context.getSharedPreferences("FCMPreference", Context.MODE_PRIVATE);
        }
        return ret;
    }

    private GcmPushSubscriptionApi gcmPushSubscriptionApi;
    private static final String SUBSCRIPTIONS = "fcm_subscriptions";
    /**
     * Held only in memory and shared by all instances, so it resets with the process and is then
     * sent again once.
     */
    private static String lastSentChannels = null;

}
