/*
 * Runs two network requests about whether the current user is publicly visible in a guide. Each is
 * a Request whose execute produces a Response, and its onSuccess or onError callback then acts on
 * that Response. SetPublicVisibility sends the chosen flag, pushes the outcome to the shared
 * CurrentUserPublicVisibilityEvents singleton and records an analytics event when the flag is
 * true. GetPublicVisibility reads the flag from the returned attendee's checked-in state. Both use
 * showErrorToast for failures, and each builds its own API client in its constructor.
 */
package com.sydato.attendees.checkin;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.attendees.CurrentUserPublicVisibilityEvents;
import com.sydato.attendees.PublicVisibilityApi;
import com.sydato.attendees.R;
import com.sydato.models.Attendee;
import com.sydato.models.ErrorResponse;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.ErrorResponseUtil;
import com.sydato.rest.requestqueue.Request;
import com.sydato.rest.requestqueue.Response;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.NetworkUtil;
import com.sydato.util.ToastUtil;

import java.io.IOException;

import retrofit.RetrofitError;

public class UpdatePublicVisibilityRequest {
    /**
     * A null context makes this do nothing, so a request can finish after its screen is gone
     * without failing here.
     */
    private static void showErrorToast(Context context, ErrorResponse error) {
        if (context == null) {
            return;
        }

        // Uses the server's message when there is one. Otherwise it shows ERROR when the network
        // is up and ERROR_CHECK_CONNECTION when it is not. For example, a null error with no
        // network shows ERROR_CHECK_CONNECTION.
        String message = (error == null || TextUtils.isEmpty(error.getMessage())) ?
            context.getString(NetworkUtil.isNetworkAvailable(context) ?
                R.string.ERROR :
                R.string.ERROR_CHECK_CONNECTION) :
            error.getMessage();
        ToastUtil.showToastBottom(context, message);
    }

    /**
     * Sends guideId and the wanted flag. The callbacks receive the Response built by execute.
     */
    public static class SetPublicVisibility implements Request<Attendee, ErrorResponse> {
        private final Context context;
        private final int guideId;
        private final boolean isPubliclyVisible;

        private PublicVisibilityApi api;

        public SetPublicVisibility(Context context, int guideId, boolean isPubliclyVisible) {
            this.context = context;
            this.guideId = guideId;
            this.isPubliclyVisible = isPubliclyVisible;
            this.api = RetrofitProvider.newBuilderApi(PublicVisibilityApi.class);
        }

        @Override
        public void onPreExecute() {
            // Nothing to do.
        }

        @Override
        public Response<Attendee, ErrorResponse> execute() {
            try {
                PublicVisibilityApi.PublicVisibilityBody body = new PublicVisibilityApi.PublicVisibilityBody(isPubliclyVisible);
                // Failures come back as an error Response rather than an exception. A
                // RetrofitError is parsed into a specific ErrorResponse, and an IOException
                // becomes ErrorUnknown with no detail kept.
                return Response.success(api.setPublicVisibility(guideId, body).execute().body());
            } catch (RetrofitError error) {
                error.printStackTrace();
                return Response.error(ErrorResponseUtil.parseError(error));
            } catch (IOException e) {
                return Response.error(new ErrorResponse.ErrorUnknown());
            }
        }

        @Override
        public void onError(ErrorResponse result) {
            // Publishes the requested value and then its opposite, so the last call leaves the
            // opposite of what was asked for this guide.
            CurrentUserPublicVisibilityEvents.getInstance().setPublicVisibility(guideId, isPubliclyVisible);
            CurrentUserPublicVisibilityEvents.getInstance().setPublicVisibility(guideId, !isPubliclyVisible);

            showErrorToast(context, result);
        }

        @Override
        public void onSuccess(Attendee attendee) {
            CurrentUserPublicVisibilityEvents.getInstance().setPublicVisibility(guideId, isPubliclyVisible);
            // Only turning visibility on sends the Checkin event; turning it off records nothing.
            if (isPubliclyVisible) trackCheckingIn();
        }

        private void trackCheckingIn() {
            AnalyticsTrackerUtil.trackEvent(
                new TrackerEventBuilder()
                    .setEvent("Checkin")
                    .addProperty("guide_id", guideId)
                    .build(), GlobalsUtil.GUIDE_OWNER_ID);
        }
    }

    /**
     * Reads the current visibility for one guide without changing it.
     */
    public static class GetPublicVisibility implements Request<Attendee, ErrorResponse> {
        private final Context context;
        private final int guideId;

        private final PublicVisibilityApi api;

        public GetPublicVisibility(Context context, int guideId) {
            this.context = context;
            this.guideId = guideId;
            this.api = RetrofitProvider.newBuilderApi(PublicVisibilityApi.class);
        }

        @Override
        public void onPreExecute() {
            // Nothing to do.
        }

        @Override
        public Response<Attendee, ErrorResponse> execute() {
            try {
                return Response.success(api.getPublicVisibility(guideId).execute().body());
            } catch (RetrofitError error) {
                error.printStackTrace();
                return Response.error(ErrorResponseUtil.parseError(error));
            } catch (IOException e) {
                return Response.error(new ErrorResponse.ErrorUnknown());
            }
        }

        @Override
        public void onError(ErrorResponse result) {
            // Not-authorized errors are dropped silently. Every other error, including a null one,
            // reaches showErrorToast.
            if (result instanceof ErrorResponse.ErrorNotAuthorized) {
                return;
            }
            showErrorToast(context, result);
        }

        @Override
        public void onSuccess(Attendee attendee) {
            // A null body leaves the shared state untouched. Otherwise the attendee's checked-in
            // flag becomes this guide's visibility.
            if (attendee != null) {
                CurrentUserPublicVisibilityEvents.getInstance().setPublicVisibility(guideId, attendee.isCheckedIn());
            }
        }
    }
}
