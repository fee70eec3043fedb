/*
 * Two public callbacks differ only in the status string they pass to the shared InviteCallback.
 * InviteCallback keeps the application context, the invitation and the listener until Retrofit
 * answers. On success, the steps run in this order: the in-memory invitation takes the status, its
 * row is written, the schedule sync is started, and the listener is told. Any other HTTP code, or
 * a failed call, only reaches the listener's onFailure and leaves the stored invitation untouched.
 */
package com.sydato.android.persistence;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sydato.android.app.activity.guide.details.MeetingStatusImageView;
import com.sydato.android.schedule.MeetingInvitationApi;
import com.sydato.android.schedule.adhoc.util.AdHocScheduleUtil;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MeetingInvitation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Applies the server's answer to an accepted or rejected meeting invitation: the stored
 * invitation takes the new status, the ad hoc schedule (with the meeting item) is synced, and the
 * listener is told.
 * A 400 answer means the invitation already had that status, which counts as success.
 */
public class MeetingInviteModifier {

    /**
     * Each answer from Retrofit calls exactly one of these: onSuccess after the write and sync, or
     * onFailure otherwise.
     */
    public interface Listener {
        void onSuccess();

        void onFailure();
    }

    public static class AcceptMeetingInviteCallback extends InviteCallback {
        public AcceptMeetingInviteCallback(Context context, AdHocScheduleItem scheduleItem, MeetingInvitation invitation, Listener listener) {
            super(context, scheduleItem, invitation, listener, MeetingStatusImageView.MeetingStatus.ACCEPTED_STATUS.getStatus());
        }
    }

    public static class RejectMeetingInviteCallback extends InviteCallback {
        public RejectMeetingInviteCallback(Context context, AdHocScheduleItem scheduleItem, MeetingInvitation invitation, Listener listener) {
            super(context, scheduleItem, invitation, listener, MeetingStatusImageView.MeetingStatus.REJECTED_STATUS.getStatus());
        }
    }

    /**
     * Private, so callers choose the status only through the accept and reject subclasses.
     */
    private static class InviteCallback implements Callback<ResponseBody> {
        private final Context context;
        private final MeetingInvitation invitation;
        private final Listener listener;
        private final String status;

        /**
         * Keeps the application context, so the callback holds no activity while the call is in
         * flight.
         */
        InviteCallback(Context context, AdHocScheduleItem scheduleItem, MeetingInvitation invitation, Listener listener, String status) {
            this.context = context.getApplicationContext();
            this.invitation = invitation;
            this.listener = listener;
            this.status = status;
        }

        @Override
        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            // Any other non-2xx code, such as 403 or 500, goes to onFailure without touching
            // storage.
            if (response.isSuccessful() || response.code() == MeetingInvitationApi.ALREADY_SET) {
                invitation.setStatus(status);
                // The passed-in invitation object is changed in place, so the caller's copy also
                // shows the new status. insertOrReplace writes the row whether or not it was
                // already stored.
                new GuidebookDatabase(context).newAppSession().getMeetingInvitationDao().insertOrReplace(invitation);
                AdHocScheduleUtil.syncDown(context);
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            // A network or conversion error reaches the listener without its Throwable, so it
            // cannot be told apart from a rejected HTTP code.
            listener.onFailure();
        }
    }
}
