/*
 * Registers the signed-in user as an attendee of a guide and caches the result in
 * SharedPreferences, keyed by user id and guide id. onAppStart must run before get(), which
 * otherwise returns null. The instance observes the session state, so a change there calls update,
 * which calls registerUserIfNeeded for the current guide. A successful registerUser response
 * stores the attendee id, import id and consent-prompted flag, then posts GuideSetupEvent or
 * GuideSetupNotNeededEvent, followed by AttendeeDataUpdatedEvent.
 */
package com.sydato.android.attendance.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.sydato.android.attendance.model.RegisterUserBody;
import com.sydato.android.attendance.model.RegisterUserResponse;
import com.sydato.android.privacy.GuideSetupEvent;
import com.sydato.android.privacy.GuideSetupNotNeededEvent;
import com.sydato.attendees.event.AttendeeDataUpdatedEvent;
import com.sydato.models.User;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.SmartObserver;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This singleton manages checking and registering a user as an attendee.
 *
 */
public class RegisterUserManager implements SmartObserver<String> {

    public static final String SHARED_PREFS_NAME = "RegisterUser";

    /**
     * Gives keys like "12_345" for user 12 and guide 345. The bare key marks registration, and the
     * prefixed keys below hold the cached details.
     */
    private static final String SHARED_PREFS_KEY = "%d_%d";
    private static RegisterUserManager INSTANCE;

    private final SharedPreferences SHARED_PREFERENCES;

    private AttendanceApi api = RetrofitProvider.newBuilderApi(AttendanceApi.class);

    public RegisterUserManager(Context context) {
        SHARED_PREFERENCES = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        BaseSessionState.getInstance().addObserver(this);
    }

    private String generateKey(int userId, long guideId) {
        return String.format(SHARED_PREFS_KEY, userId, guideId);
    }

    /**
     * Returns null until onAppStart has created the instance.
     */
    public static RegisterUserManager get () {
        return INSTANCE;
    }

    /**
     * Builds keys like "attendeeId-12_345". Like the other prefixed-key helpers, it reads
     * GlobalsUtil.CURRENT_USER, so a current user must be set.
     */
    private String getAttendeeIdKey(long guideId) {
        final String suffix = generateKey(GlobalsUtil.CURRENT_USER.getId(), guideId);

        return "attendeeId-" + suffix;
    }

    private String getConsentPromptedKey(long guideId) {
        final String suffix = generateKey(GlobalsUtil.CURRENT_USER.getId(), guideId);

        return "consentPrompted-" + suffix;
    }

    private String getGuidePrivacyPromptKey(long guideId) {
        final String suffix = generateKey(GlobalsUtil.CURRENT_USER.getId(), guideId);

        return "guidePrivacyPrompt-" + suffix;
    }

    private String getImportIdKey(long guideId) {
        final String suffix = generateKey(GlobalsUtil.CURRENT_USER.getId(), guideId);

        return "importId-" + suffix;
    }

    /**
     * Writes the bare user/guide key that shouldRegister tests with contains; only the key's
     * presence matters.
     */
    private void markRegistered(int userId, long guideId) {
        final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        final String key = generateKey(userId, guideId);
        editor.putBoolean(key, true);
        editor.apply();
    }

    public static void onAppStart(Context context) {
        INSTANCE = new RegisterUserManager(context);
    }


    /**
     * @param response The response containing the attendeeId
     * @param guideId The id of the guide we are registering the user as an attendee of
     */
    private void persistAttendeeDetails(RegisterUserResponse response, int guideId) {
        // persistImportId opens and applies its own editor, so the import id is saved separately
        // from the attendee id and consent flag.
        final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();

        editor.putLong(getAttendeeIdKey(guideId), response.attendeeId);
        persistImportId(response, guideId);

        // The user counts as prompted for consent if the response already carries a privacy consent
        editor.putBoolean(getConsentPromptedKey(guideId), response.privacyConsent != null);

        editor.apply();
    }

    private void persistImportId(RegisterUserResponse response, int guideId) {
        final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();

        editor.putString(getImportIdKey(guideId), response.importId);
        editor.apply();
    }

    /**
     * Runs asynchronously, and both callbacks delegate to the public onResponse and onFailure.
     */
    private void registerUser(final Guide guide) {
        api.registerUser(new RegisterUserBody(guide)).enqueue(new Callback<RegisterUserResponse>() {
            @Override
            public void onResponse(@NonNull Call<RegisterUserResponse> call, @NonNull Response<RegisterUserResponse> response) {
                RegisterUserManager.this.onResponse(response, guide.getGuideId());
            }

            @Override
            public void onFailure(@NonNull Call<RegisterUserResponse> call, @NonNull Throwable t) {
                RegisterUserManager.this.onFailure(t);
            }
        });
    }

    private void setConsentPrompted(long guideId) {
        SHARED_PREFERENCES.edit().putBoolean(getConsentPromptedKey(guideId), true).apply();
    }

    private boolean shouldPromptForConsent(RegisterUserResponse registerUserResponse, long guideId) {
        // Prompts only for the guide currently open, and only when the server asks for a privacy
        // prompt and returns no stored consent.
        return guideId == GlobalsUtil.GUIDE_ID && registerUserResponse.guidePrivacyPrompt &&  registerUserResponse.privacyConsent == null;
    }

    private boolean shouldRegister(int userId, Guide guide) {
        // Preview guides are never registered, even when no registration marker exists.
        return !SHARED_PREFERENCES.contains(generateKey(userId, guide.getGuideId()))
                && !guide.getIsPreview();
    }

    /**
     * Clear all stored data related to attendees
     */
    public void clearAllAttendeeData() {

        // Clears every key in the file, including entries for other users.
        SHARED_PREFERENCES.edit().clear().apply();
    }

    /**
     * Keeps the consent-prompted flag. Removing the registration marker makes shouldRegister true
     * again, so the next check registers the user anew.
     */
    public void clearGuideAttendeeData(int guideId) {
        final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();

        editor.remove(getAttendeeIdKey(guideId));
        editor.remove(getImportIdKey(guideId));
        editor.remove(generateKey(GlobalsUtil.CURRENT_USER.getId(), guideId));

        editor.apply();
    }

    public boolean consentPrompted(long guideId) {
        return SHARED_PREFERENCES.getBoolean(getConsentPromptedKey(guideId), false);
    }

    /**
     * Returns -1 when no user is signed in.
     */
    public Long getAccountId() {
        if (GlobalsUtil.CURRENT_USER != null) {
            return Long.valueOf(GlobalsUtil.CURRENT_USER.getId());
        } else {
            return -1L;
        }
    }

    /**
     * Returns -1 when nothing is stored for this guide.
     */
    public long getAttendeeId(long guideId) {
        return SHARED_PREFERENCES.getLong(getAttendeeIdKey(guideId), -1);
    }

    public String getImportId() {
        return SHARED_PREFERENCES.getString(getImportIdKey(GlobalsUtil.GUIDE_ID), null);
    }

    public void onConsentDialogDismissed(Guide guide) {
        setConsentPrompted(guide.getGuideId());
    }

    public void onFailure(Throwable t) {
        t.printStackTrace();
    }

    public void onResponse(Response<RegisterUserResponse> response, int guideId) {
        // An unsuccessful response or a missing body posts no event and stores nothing.
        if (response.isSuccessful() && response.body() != null) {
            final RegisterUserResponse registerUserResponse = response.body();

            final User currentUser = GlobalsUtil.CURRENT_USER;
            // If the attendee id is 0, there is no user, or the guide id is not positive, nothing
            // is saved, but GuideSetupNotNeededEvent is still posted so listeners stop waiting.
            if (registerUserResponse == null || registerUserResponse.attendeeId == 0 || currentUser == null || guideId <= 0) {
                GuideSetupNotNeededEvent event = new GuideSetupNotNeededEvent(registerUserResponse.attendeeId, getAccountId());
                event.post();
                return;
            }

            // The marker is written first, so later calls to shouldRegister return false for this
            // user and guide.
            markRegistered(currentUser.getId(), guideId);
            persistAttendeeDetails(registerUserResponse, guideId);


            if (shouldPromptForConsent(registerUserResponse, guideId)) {
                final GuideSetupEvent setupEvent = new GuideSetupEvent(registerUserResponse.attendeeId, getAccountId());
                setupEvent.post();
            } else {
                // A guide that is not the current one never prompts, so it is marked as prompted
                // at once and will not trigger registration again on that account.
                setConsentPrompted(guideId);

                GuideSetupNotNeededEvent event = new GuideSetupNotNeededEvent(registerUserResponse.attendeeId, getAccountId());
                event.post();
            }

            final AttendeeDataUpdatedEvent attendeeDataUpdatedEvent = new AttendeeDataUpdatedEvent();
            attendeeDataUpdatedEvent.post();
        }
    }

    /**
     * Registers without checking shouldRegisterUser, so the cached details are always requested
     * again from the server.
     */
    public void refreshAttendeeCache(Guide guide) {
        registerUser(guide);
    }

    public void registerUserIfNeeded(Guide guide) {

        if (shouldRegisterUser(guide)) {
            registerUser(guide);
        } else {
            // The event carries null ids because no registration took place.
            EventBus.getDefault().post(new GuideSetupNotNeededEvent(null, null));
        }
    }

    public boolean shouldRegisterUser(Guide guide) {
        final User currentUser = GlobalsUtil.CURRENT_USER;
        return currentUser != null
                && guide != null
                && !guide.getIsPreview()
                && (!consentPrompted(guide.getGuideId()) || shouldRegister(currentUser.getId(), guide));
    }

    /**
     *
     * @return The attendee id related to the current user and the current guide or -1 if none is stored.
     */
    public long getAttendeeId() {
        return getAttendeeId(GlobalsUtil.GUIDE_ID);
    }

    /**
     * The data argument is ignored; the method only checks whether a user and a current guide are
     * set.
     */
    @Override
    public void update(String data) {
        if (GlobalsUtil.CURRENT_USER != null) {
            final Guide guide = GlobalsUtil.GUIDE;
            if (guide != null) {
                registerUserIfNeeded(guide);
            }
        }
    }
}
