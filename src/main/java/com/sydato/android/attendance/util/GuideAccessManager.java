package com.sydato.android.attendance.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sydato.android.attendance.event.GuideAccessGrantedEvent;
import com.sydato.android.attendance.event.GuideAccessRevokedEvent;
import com.sydato.android.attendance.event.GuideAccessUpdatedEvent;
import com.sydato.common.BaseGuidebookApplication;
import com.sydato.models.User;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.guide.GuideDetails;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.SmartObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * GuideAccessManager is the source of truth for all login required guide access. It attempts to
 * determine if the current user has access to guides they have downloaded but it does not attempt
 * to sign in a user.
 *
 * - Keeps track of which guides a logged in user has access to. Access Persisted.
 * - On opening a login required guide, checks with the server if the user has access to the guide.
 */
public class GuideAccessManager implements SmartObserver<String> {

    /**
     * Access flags live in their own preferences file, so clearing it on logout leaves other
     * stored data untouched.
     */
    private static final String SHARED_PREFS_NAME = "GuidePermission";

    /**
     * Key is "guideId:userId", e.g. guide 12 and user 7 give "12:7"; access stays separate for
     * each user on a shared device.
     */
    private static final String SHARED_PREFS_KEY = "%d:%d";
    /**
     * Static and set only by session updates; until the first update arrives every access check
     * reports no access.
     */
    private static boolean loggedIn;
    private final SharedPreferences sharedPreferences;
    private final AttendanceApi api;
    private static GuideAccessManager INSTANCE;
    private final BaseSessionState sessionState;

    /**
     * Registers as a session observer so logins and logouts flow into update().
     */
    private GuideAccessManager(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        api = RetrofitProvider.newBuilderApi(AttendanceApi.class);
        sessionState = BaseSessionState.getInstance();
        sessionState.addObserver(this);
        // Made after the sign-in (it is made on first use), it starts from the session as it is.
        loggedIn = sessionState.isUserLoggedIn();
    }

    private void checkAllGuides() {
        final List<Guide> userLoginRequiredGuides = getDownloadedLoginRequiredGuides();
        for (Guide guide : userLoginRequiredGuides) {
            checkGuideAccess(guide);
        }
    }

    /**
     * Called on logout: wipes every stored flag and posts a revoked event for each downloaded
     * login-required guide.
     */
    private void clearAccess() {
        // Get all the login required guides before we clear the shared prefs.
        final List<Guide> userLoginRequiredGuides = getDownloadedLoginRequiredGuides();

        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // commit() writes synchronously, so later reads on this thread already see the cleared
        // state.
        editor.commit();

        // Notify anything observing the event bus that all login required guides are now inaccessible.
        for (Guide guide : userLoginRequiredGuides) {
            final GuideAccessRevokedEvent guideAccessRevokedEvent = new GuideAccessRevokedEvent(guide.getGuideId());
            guideAccessRevokedEvent.postSticky();
        }

        final GuideAccessUpdatedEvent guideAccessUpdatedEvent = new GuideAccessUpdatedEvent();
        guideAccessUpdatedEvent.postSticky();
    }

    /**
     * Tells "no stored answer" apart from "stored false", which lets onFailure choose between a
     * cached result and an error.
     */
    private boolean containsAccessInfo(int guideId, User user) {
        if (user == null) {
            return false;
        }

        return sharedPreferences.contains(generateKey(guideId, user));
    }

    private String generateKey(int guideId, User user) {
        return generateKey(guideId, user.getId());
    }

    /**
     * Lazy and unsynchronized; it relies on being called from one thread, or two instances could
     * both register as observers.
     */
    public static GuideAccessManager get() {
        if (INSTANCE == null) {
            INSTANCE = new GuideAccessManager(BaseGuidebookApplication.INSTANCE);
        }

        return INSTANCE;
    }

    /**
     * Uses invite-only and not preview as the test, while hasAccess uses login-required; both
     * lists must agree for the cache to be filled.
     */
    private List<Guide> getDownloadedLoginRequiredGuides() {
        final List<Guide> loginRequiredGuides = new ArrayList<>();

        for (Guide guide : GuideSet.get()) {
            if (guide.getInviteOnly() && !guide.getIsPreview()) {
                loginRequiredGuides.add(guide);
            }
        }

        return loginRequiredGuides;
    }

    /**
     * Checks and caches user access to a guide.
     *
     * @param guide The guide we want to check the current logged in user has access to.
     */
    public void checkGuideAccess(Guide guide) {
        checkGuideAccess(guide, true, null);
    }

    /**
     * Checks from the cache whether the current user has access to the guide.
     *
     * @param guide A guide to check that the current user has access to.
     * @return true if the user has access according to the cache, even without network access.
     */
    public boolean currentUserHasAccess(Guide guide) {
        return hasAccess(guide, GlobalsUtil.CURRENT_USER);
    }

    /**
     * You're checking if someone has access only from the cache. It could possibly be inaccurate.
     *
     * @param guide The guide we want to check the given user has access to.
     */
    public boolean hasAccess(Guide guide, final User user) {

        if (guide == null) {
            return false;
        }

        // Preview guides and guides without login always count as accessible without looking at
        // the cache.
        if (guide.getLoginRequired() && !guide.getIsPreview()) {
            return hasAccess(guide.getGuideId(), user);
        }

        // If it doesn't require any permission then the user has access
        return true;
    }

    /**
     * Necessary when the user switches from offline mode to online mode to see if the updated
     * downloaded guides require login
     */
    public void onAppOpened() {
        checkAllGuides();
    }

    public void onGuideOpened(Guide guide) {
        if (guide.getInviteOnly() && !guide.getIsPreview()) {
            checkGuideAccess(guide);
        }
    }

    /**
     * Manually sets access for guide and user
     *
     * @param guide The guide we would like to set access to.
     * @param user  The user we would like to set access to
     * @param hasAccess True if the user has access to the guide
     */
    public void setAccess(Guide guide, User user, boolean hasAccess) {
        if (guide == null || user == null) {
            return;
        }

        setAccess(guide.getGuideId(), user, hasAccess);
    }

    /**
     * True once the user has any stored grant among the downloaded login-required guides.
     */
    public boolean userHasLoginRequiredGuides(User user) {
        List<Guide> loginRequiredGuides = getDownloadedLoginRequiredGuides();
        for (Guide guide : loginRequiredGuides) {
            if (sharedPreferences.getBoolean(generateKey(guide.getGuideId(), user), false)) {
                return true;
            }
        }

        return false;
    }

    private String generateKey(int guideId, int userId) {
        return String.format(SHARED_PREFS_KEY, guideId, userId);
    }

    public void checkGuideAccess(int guideId) {
        checkGuideAccess(guideId, true, null);
    }

    public boolean currentUserHasAccess(int guideId) {
        return hasAccess(guideId, GlobalsUtil.CURRENT_USER);
    }

    /**
     * Manually sets access for guide and user
     *
     * @param guideId The guide we would like to set access to.
     * @param user  The user we would like to set access to
     * @param hasAccess True if the user has access to the guide
     */
    public void setAccess(int guideId, User user, boolean hasAccess) {
        // Guide id 0 and a null user are treated as "no guide or user" and ignored.
        if (guideId == 0 || user == null) {
            return;
        }
        final String key = generateKey(guideId, user);

        // Read before the write so events fire only on a real change.
        final boolean oldHasAccessValue = sharedPreferences.getBoolean(key, false);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        if (hasAccess) {
            editor.putBoolean(key, hasAccess);
        } else {
            // Denial removes the key rather than storing false, so containsAccessInfo is false
            // afterwards and a later offline check reports an error, not a cached denial.
            editor.remove(key);
        }
        editor.apply();

        // notify anyone that the access status has changed.
        if (!hasAccess && oldHasAccessValue) {
            GuideAccessRevokedEvent guideAccessRevokedEvent = new GuideAccessRevokedEvent(guideId);
            guideAccessRevokedEvent.postSticky();
        } else if (hasAccess && !oldHasAccessValue) {
            GuideAccessGrantedEvent guideAccessGrantedEvent = new GuideAccessGrantedEvent(guideId);
            guideAccessGrantedEvent.postSticky();
        }

        // Posted on every call, even when nothing changed.
        GuideAccessUpdatedEvent guideAccessUpdatedEvent = new GuideAccessUpdatedEvent();
        guideAccessUpdatedEvent.postSticky();
    }

    /**
     * Session data is empty on logout and non-empty on login; login rechecks every downloaded
     * login-required guide with the server.
     */
    @Override
    public void update(String data) {
        if (TextUtils.isEmpty(data)) {
            loggedIn = false;
            clearAccess();
        } else {
            loggedIn = true;
            checkAllGuides();
        }
    }

    public void checkGuideAccess(final Guide guide, final boolean allowCachedResult, @Nullable final GuideAccessCallback callback) {
        checkGuideAccess(guide.getGuideId(), allowCachedResult, callback);
    }

    public boolean currentUserHasAccess(GuideDetails guide) {
        return hasAccess(guide, GlobalsUtil.CURRENT_USER);
    }

    /**
     * Reads the cached access of the user to the guide.
     */
    public boolean hasAccess(int guideId, final User user) {

        boolean hasAccess = false;

        if (guideId == 0 || user == null) {
            return false;
        }

        final String key = generateKey(guideId, user);

        hasAccess = sharedPreferences.getBoolean(key, false);

        return hasAccess;
    }

    /**
     * With no login, access is denied at once without a network call, and the callback gets a
     * non-cached false.
     */
    public void checkGuideAccess(final int guideId, final boolean allowCachedResult, @Nullable final GuideAccessCallback callback) {
        if (!loggedIn) {
            GuideAccessRevokedEvent guideAccessRevokedEvent = new GuideAccessRevokedEvent(guideId);
            guideAccessRevokedEvent.postSticky();
            GuideAccessUpdatedEvent guideAccessUpdatedEvent = new GuideAccessUpdatedEvent();
            guideAccessUpdatedEvent.postSticky();
            if (callback != null) {
                callback.onUserAccessResult(false, false);
            }

            return;
        }

        api.validateAttendee(guideId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                boolean hasAccess = false;

                // 401 and 404 both mean no access. Any other code leaves the cache alone and
                // reports false to the callback.
                if (response.code() == 401 || response.code() == 404) {
                    // setAccess also posts events on change, so these events are posted a second
                    // time here.
                    setAccess(guideId, GlobalsUtil.CURRENT_USER, false);
                    GuideAccessRevokedEvent guideAccessRevokedEvent = new GuideAccessRevokedEvent(guideId);
                    guideAccessRevokedEvent.postSticky();

                    GuideAccessUpdatedEvent guideAccessUpdatedEvent = new GuideAccessUpdatedEvent();
                    guideAccessUpdatedEvent.postSticky();
                } else if (response.code() == 200) {
                    hasAccess = true;

                    setAccess(guideId, GlobalsUtil.CURRENT_USER, true);
                    GuideAccessGrantedEvent guideAccessGrantedEvent = new GuideAccessGrantedEvent(guideId);
                    guideAccessGrantedEvent.postSticky();

                    GuideAccessUpdatedEvent guideAccessUpdatedEvent = new GuideAccessUpdatedEvent();
                    guideAccessUpdatedEvent.postSticky();
                }

                if (callback != null) {
                    callback.onUserAccessResult(hasAccess, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    if (allowCachedResult &&  containsAccessInfo(guideId, GlobalsUtil.CURRENT_USER)) {
                        callback.onUserAccessResult(currentUserHasAccess(guideId), true);
                    } else {
                        callback.onUserAccessError();
                    }
                }
            }
        });
    }

    public boolean hasAccess(final GuideDetails guide, final User user) {
        if (guide == null) {
            return false;
        }

        if (guide.isLoginRequired() && !guide.isPreview()) {
            return hasAccess(guide.getId().intValue(), user);
        }

        // If it doesn't require any permission then the user has access
        return true;
    }

    /**
     * Notifies the caller of the result of an access check, or of an error when the access
     * could not be determined.
     */

    public interface GuideAccessCallback {
        public void onUserAccessResult(boolean hasAccess, boolean fromCache);
        public void onUserAccessError();
    }
}
