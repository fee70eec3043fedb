/*
 * Fetches a guide over Retrofit, either by id and hash or by redeeming a code, and turns the
 * asynchronous reply into one Listener call. Both public entry points enqueue a call whose
 * callbacks lead into the shared private onResponse and onFailure. A redeem flag changes only how
 * a 404 is reported. A successful body is first checked by the subclass's needsAppUpgrade, then
 * sent to the invite flow, the login flow or delivery. Error codes map to specific listener
 * events, and a 403 body is parsed as a guide to start the invite flow.
 */
package com.sydato.android.home.util;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.sydato.android.home.GuideApi;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.models.Subspace;
import com.sydato.persistence.Space;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Interactor for fetching guide details from the API
 */
public abstract class AbstractGuideDetailsInteractor {
    /**
     * Subclass hook; it gates both a successful body and a guide decoded from a 403 error body.
     */
    protected abstract boolean needsAppUpgrade(HomeGuide guide);
    protected abstract Space getCurrentSpace();

    public interface Listener {
        void onLoginRequired();
        void onGuideDetailsFetched(@NonNull HomeGuide guide);
        void onStartInviteFlow(@NonNull HomeGuide guide);
        void onStartPassphraseFlow();
        void onAppUpgradeRequired();
        void onNetworkError();
        void onUnknownError();
        void onInvalidRedeemCode();
        void onRateLimitedError();
        void onGuideAccessRejected();
    }

    private final GuideApi guideApi;
    private final Listener listener;

    public AbstractGuideDetailsInteractor(@NonNull GuideApi guideApi,
                                          @NonNull Listener listener) {
        this.guideApi = guideApi;
        this.listener = listener;
    }

    /**
     * Any transport or conversion failure is reported as a network error; the call and the
     * throwable are not inspected.
     */
    private void onFailure(Call<HomeGuide> call, Throwable throwable) {
        listener.onNetworkError();
    }

    /**
     * Success needs both a 2xx status and a non-null body. A 2xx with an empty body falls to the
     * switch and, having no listed code, reports an unknown error.
     */
    private void onResponse(Call<HomeGuide> call, Response<HomeGuide> response, boolean redeem) {
        if (response.isSuccessful()
                && response.body() != null) {
            HomeGuide guide = response.body();
            if (needsAppUpgrade(guide)) {
                listener.onAppUpgradeRequired();
            } else {
                // A preview guide with no spaces is given a one-element list holding the current
                // space from SpacesManager.
                if (guide.isPreview()) {
                    if (guide.getSpaces() == null
                            || guide.getSpaces().isEmpty()) {
                        List<Subspace> spacesList = new ArrayList<>();
                        Space currentSpace = SpacesManager.get().getCurrentSpace();
                        spacesList.add(currentSpace.toSubspace());

                        guide.setSpaces(spacesList);
                    }
                }

                // Invite is checked before login, and previews bypass both. Example: an
                // invite-only preview is delivered; an invite-only non-preview starts the invite
                // flow; a login-required non-preview with no current user asks for login.
                if (guide.isInviteOnly()
                        && !guide.isPreview()) {
                    listener.onStartInviteFlow(guide);

                } else if (guide.isLoginRequired()
                        && GlobalsUtil.CURRENT_USER == null
                        && !guide.isPreview()) {
                    listener.onLoginRequired();

                } else {
                    listener.onGuideDetailsFetched(guide);
                }
            }

        } else {
            // Each case makes one listener call and returns.
            switch (response.code()) {
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    listener.onInvalidRedeemCode();
                    return;

                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    listener.onGuideAccessRejected();
                    return;

                // A 403 may carry a guide in its error body. It is decoded with the shared Gson,
                // so the same upgrade check applies before the invite flow starts.
                case HttpURLConnection.HTTP_FORBIDDEN:
                    Gson gson = RetrofitProvider.getGson();
                    HomeGuide errorBodyGuide = null;
                    if (response.errorBody() != null) {
                        try {
                            // A parse error is logged and leaves errorBodyGuide null. Gson also
                            // returns null for an empty stream. Either way, an unknown error is
                            // reported below.
                            errorBodyGuide = gson.fromJson(response.errorBody().charStream(), HomeGuide.class);
                        } catch (JsonSyntaxException | JsonIOException e) {
                            CrashLogger.logException(e);
                            e.printStackTrace();
                        }
                    }

                    if (errorBodyGuide != null) {
                        if (needsAppUpgrade(errorBodyGuide)) {
                            listener.onAppUpgradeRequired();
                        } else {
                            listener.onStartInviteFlow(errorBodyGuide);
                        }
                    } else {
                        listener.onUnknownError();
                    }
                    return;

                case HttpURLConnection.HTTP_NOT_FOUND:
                    // Need to show passcode flow if can't find matching guide
                    if (redeem) {
                        // When redeeming, a 404 means the code matched nothing, so it is reported
                        // the same way as a 400.
                        listener.onInvalidRedeemCode();
                    } else {
                        listener.onStartPassphraseFlow();
                    }

                    return;

                // HttpURLConnection has no constant for 429, the standard Too Many Requests
                // status.
                case 429:
                    listener.onRateLimitedError();
                    return;

                default:
                    listener.onUnknownError();
                    return;
            }
        }
    }

    /**
     * Returns at once; the outcome arrives later through the listener. On this path a 404 leads to
     * the passphrase flow.
     */
    public void getGuideDetails(int guideId, String hash) {
        Call<HomeGuide> guideCall = guideApi.getGuideDetails(guideId, hash);
        guideCall.enqueue(new Callback<HomeGuide>() {
            @Override
            public void onResponse(Call<HomeGuide> call, Response<HomeGuide> response) {
                AbstractGuideDetailsInteractor.this.onResponse(call, response, false);
            }

            @Override
            public void onFailure(Call<HomeGuide> call, Throwable throwable) {
                AbstractGuideDetailsInteractor.this.onFailure(call, throwable);
            }
        });
    }

    /**
     * Handled the same way as getGuideDetails, except that a 404 reports an invalid redeem code.
     */
    public void redeemGuide(String icsId, String hash) {
        guideApi.redeemGuide(icsId, hash).enqueue(new Callback<HomeGuide>() {
            @Override
            public void onResponse(Call<HomeGuide> call, Response<HomeGuide> response) {
                AbstractGuideDetailsInteractor.this.onResponse(call, response, true);
            }

            @Override
            public void onFailure(Call<HomeGuide> call, Throwable throwable) {
                AbstractGuideDetailsInteractor.this.onFailure(call, throwable);
            }
        });
    }
}
