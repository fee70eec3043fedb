package com.sydato.persistence;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.models.User;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subscribes to push channels for the app, the logged-in user (if any) and
 * each guide in the guide set that has push enabled.
 */
public abstract class Push {

    private static Push ourInstance;

    private final PushPreferences prefs;
    private final CurrentUserProvider currentUserProvider;
    private final GuideAccessProvider guideAccessProvider;
    private final String appChannel;

    /**
     * The app channel is computed once here, so it stays fixed for the life of this object.
     */
    protected Push(Context context, CurrentUserProvider currentUserProvider, GuideAccessProvider guideAccessProvider) {
        this.prefs = new PushPreferences(context);
        this.currentUserProvider = currentUserProvider;
        this.appChannel = makeAppChannel(context);
        this.guideAccessProvider = guideAccessProvider;
    }

    /**
     * Returns null until setPushImplementation has been called.
     */
    public static Push get() {
        return ourInstance;
    }

    // The channel that all devices switched to this app will be subscribed
    private String makeAppChannel(Context context) {
        // formatting the channel as g<id> or gu<id> or a<id>
        return "a" + context.getString(R.string.app_id);
    }

    // The channel each guide will be subscribed to when downloaded.
    public static String makeGuideChannel(int guideId) {
        // Example: guide 42 gives channel "g42".
        return "g"+guideId;
    }

    // The channel for the currently logged in user, null if none.
    private String makeUserChannel() {
        if (currentUserProvider.userLoggedIn()) {
            // A logged-in user whose id is 0 gets no user channel.
            if (currentUserProvider.getCurrentUser().getId() != 0) {
                // Example: user id 7 gives "gu7"; the "gu" prefix keeps it apart from guide
                // channels like "g7".
                return "gu" + currentUserProvider.getCurrentUser().getId();
            }
        }
        return null;
    }

    public static void setPushImplementation(Push push) {
        ourInstance = push;
    }

    public void initialize(Context context) {
        try {
            // Registers for GuideSetUpdated so channels follow changes in the guide set; a
            // registration failure, such as registering twice, is ignored.
            EventBus.getDefault().register(this);
        }
        catch (Exception e) {
            // ignore this.
        }
    }

    /**
     * POSTING runs refresh on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GuideSetUpdated event) {
        refresh();
    }

    public void refresh() {
        // A set, so duplicate channels collapse and subscribe gets each channel once.
        Set<String> channels = new HashSet<>();

        channels.add(appChannel); // broadcast to all users channel
        String userChannel = makeUserChannel();
        if (!TextUtils.isEmpty(userChannel)) {
            channels.add(userChannel); // the user channel if the user is logged in.
        }

        // Guides without a stored preference count as enabled, since isPushEnabled defaults to
        // true.
        for (Guide guide : GuideSet.get()) {
            int guideId = guide.getGuideId();
            if (prefs.isPushEnabled(guideId)) {
                channels.add(makeGuideChannel(guide.getGuideId()));
            }
        }

        // Passes the whole channel list each time, so channels missing from it are the ones to
        // drop.
        subscribe(channels);
    }


    public abstract void subscribe(Set<String> channels);
    /**
     * @return the current registration ID of this device.
     */
    public abstract String getRegID();

    /**
     * Called when a new registration ID has been assigned.
     */
    public abstract void onNewRegID(String deviceToken);

    public interface GuideAccessProvider {
        public boolean userHasAccess(Guide guide, User currentUser);
    }
}
