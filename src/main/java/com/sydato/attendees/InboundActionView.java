/*
 * Shows accept and decline buttons for an incoming connection invitation and carries out the
 * chosen action on the server. refresh stores the user and makes the view visible only when that
 * user is an Attendee whose status is INBOUND. Tapping accept posts the invitation with the
 * connection method. Tapping decline first asks for confirmation and then deletes the invitation.
 * Both callbacks update the local caches and the Attendee object, post a ConnectionChangedEvent on
 * the EventBus, and finish with onLoadingFinish, which restores both buttons.
 */
package com.sydato.attendees;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.attendees.cache.ConnectionCache;
import com.sydato.attendees.cache.InvitationCache;
import com.sydato.attendees.util.AttendeeAnalyticsUtil;
import com.sydato.attendees.util.AttendeeConnectionCreatedEvent;
import com.sydato.models.Attendee;
import com.sydato.models.User;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.component.SpinnerButtonLayout;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class InboundActionView extends LinearLayout {

    /**
     * Assigned by refresh. While it is null or not an Attendee, both click handlers do nothing.
     */
    private User user;

    /**
     * Assigned by setConnectionMethod. It is sent in the accept payload and the analytics event,
     * and stays null if never set.
     */
    private String connectionMethod;

    /**
     * Both caches stay null when no current user existed at construction, so every use checks for
     * null first.
     */
    private ConnectionCache connectionCache;
    private com.sydato.attendees.cache.InvitationCache invitationCache;

    private com.sydato.attendees.NetworkingApi api;

    private SpinnerButtonLayout acceptAction;
    private SpinnerButtonLayout declineAction;

    private OnClickListener acceptClickListener = new OnClickListener() {
        @Override
        public void onClick(final View view) {
            acceptInvite();
        }
    };

    private OnClickListener declineClickListener = new OnClickListener() {
        @Override
        public void onClick(final View view) {
            declineInvite();
        }
    };

    /**
     * Runs after an accept request. A 2xx response with a body caches the new connection, drops
     * the invitation, and marks the attendee ACTIVE. A 2xx response with no body changes nothing.
     * A non-2xx response shows the error toast.
     */
    private retrofit2.Callback<com.sydato.models.Connection> acceptInviteCallback = new retrofit2.Callback<com.sydato.models.Connection>() {
        @Override
        public void onResponse(final Call<com.sydato.models.Connection> call, final Response<com.sydato.models.Connection> response) {
            if (response.isSuccessful()) {
                if (user != null && user instanceof Attendee) {

                    if (response.body() != null) {
                        com.sydato.models.Connection connection = response.body();
                        if (connectionCache != null) {
                            connectionCache.write(connection);
                        }
                        if (invitationCache != null) {
                            // The invitation id is read from the attendee rather than from the
                            // response, so it matches the id that was accepted.
                            invitationCache.removeInvitation(((Attendee)user).getInvitationId());
                        }
                        Attendee attendee = (Attendee) user;
                        attendee.setConnectionStatus(Attendee.ConnectionStatus.ACTIVE);
                        attendee.setConnectionId(connection.getId());
                        // The guide name falls back to an empty string when the connection carries
                        // no guide.
                        attendee.setConnectionGuideName(connection.getConnectionGuide() != null ? connection.getConnectionGuide().getName() : "");

                        // This is true only when the server flagged the connection as suggested.
                        // Otherwise it is reported as false.
                        boolean wasSuggested = false;
                        if (response.body() != null && response.body().getWasSuggested()) {
                            wasSuggested = true;
                        }

                        AnalyticsTrackerUtil.trackEvent(AttendeeAnalyticsUtil.buildConnectionReciprocatedEvent(user.getLegacyUserId(), connectionMethod, wasSuggested));

                        // Subscribers receive the same Attendee instance that was just mutated,
                        // not a copy.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ConnectionChangedEvent(attendee));
                        new AttendeeConnectionCreatedEvent().post();
                    }
                }
            } else {
                Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
            }

            // This runs for both successful and error responses, so the buttons are always
            // re-enabled.
            onLoadingFinish();
        }

        @Override
        public void onFailure(final Call<com.sydato.models.Connection> call, final Throwable t) {
            onLoadingFinish();
            Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Runs after a decline request. On success it removes the invitation from the cache and resets
     * the status to NONE, so a later refresh hides this view. The connection cache is untouched
     * because no connection was created.
     */
    private retrofit2.Callback<ResponseBody> declineInviteCallback = new retrofit2.Callback<ResponseBody>() {
        @Override
        public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                if (user != null && user instanceof Attendee) {
                    if (invitationCache != null) {
                        invitationCache.removeInvitation(((Attendee)user).getInvitationId());
                    }
                    Attendee attendee = (Attendee) user;
                    attendee.setConnectionStatus(Attendee.ConnectionStatus.NONE);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ConnectionChangedEvent(attendee));
                }
            } else {
                Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
            }

            onLoadingFinish();
        }

        @Override
        public void onFailure(final Call<ResponseBody> call, final Throwable t) {
            Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
            onLoadingFinish();
        }
    };

    public InboundActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (GlobalsUtil.CURRENT_USER != null) {
            // Both caches are keyed by the current user's legacy id and are built only if a user
            // is logged in when the view is created.
            connectionCache = new ConnectionCache(context, GlobalsUtil.CURRENT_USER.getLegacyUserId());
            invitationCache = new InvitationCache(context, GlobalsUtil.CURRENT_USER.getLegacyUserId());
        }

        api = RetrofitProvider.newBuilderApi(NetworkingApi.class);
    }

    private void acceptInvite() {
        if (user != null && user instanceof Attendee) {
            Attendee attendee = (Attendee)user;
            // A null status counts as NONE, so it fails the INBOUND check below.
            Attendee.ConnectionStatus connectionStatus = attendee.getConnectionStatus() == null ? Attendee.ConnectionStatus.NONE : attendee.getConnectionStatus();
            final long invitationId = attendee.getInvitationId();
            String token = BaseSessionState.getInstance().getData();

            // The request is sent only with a non-empty session token and an INBOUND status.
            // Otherwise the tap is silently ignored.
            if (!TextUtils.isEmpty(token) && connectionStatus.equals(Attendee.ConnectionStatus.INBOUND)) {
                // The loading state is set before enqueueing, so the decline button is disabled
                // for the whole request.
                setAcceptLoading();
                api.acceptInvitation(invitationId, new com.sydato.attendees.AcceptInvitationPayload(connectionMethod)).enqueue(acceptInviteCallback);
            }
        }
    }

    private void declineInvite() {
        if (user != null && user instanceof Attendee) {
            Attendee attendee = (Attendee)user;
            Attendee.ConnectionStatus connectionStatus = attendee.getConnectionStatus() == null ? Attendee.ConnectionStatus.NONE : attendee.getConnectionStatus();
            final long invitationId = attendee.getInvitationId();
            String token = BaseSessionState.getInstance().getData();

            if (!TextUtils.isEmpty(token) && connectionStatus.equals(Attendee.ConnectionStatus.INBOUND)) {
                // Only the positive button sends the request. The negative button just cancels the
                // dialog and leaves both buttons as they were.
                new AlertDialog.Builder(getContext())
                        .setMessage(getContext().getResources().getString(R.string.DECLINE_CONNECT_REQUEST_MESSAGE))
                        .setPositiveButton(getContext().getResources().getString(R.string.DECLINE_REQUEST), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setDeclineLoading();
                                // invitationId was captured when the tap happened, so the dialog
                                // uses that value even if the user changes meanwhile.
                                api.cancelInvitation(invitationId).enqueue(declineInviteCallback);
                            }
                        }).setNegativeButton(getContext().getResources().getString(R.string.GO_BACK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
            }
        }
    }

    private void setView(User user) {
        Attendee.ConnectionStatus connectionStatus =  Attendee.ConnectionStatus.NONE;

        if (user instanceof Attendee) {
            Attendee attendee = (Attendee) user;
            if (attendee.getConnectionStatus() != null) {
                connectionStatus = attendee.getConnectionStatus();
            }
        }

        // For example, INBOUND gives VISIBLE. A null user, a non-Attendee, a null status or ACTIVE
        // each give GONE.
        int visibility = connectionStatus.equals(Attendee.ConnectionStatus.INBOUND) ? View.VISIBLE : View.GONE;
        setVisibility(visibility);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain both ids. The loading methods below dereference these
        // fields, so they work only after inflation has finished.
        acceptAction = (SpinnerButtonLayout) findViewById(R.id.actionAccept);
        acceptAction.setOnClickListener(acceptClickListener);

        declineAction = (SpinnerButtonLayout) findViewById(R.id.actionDecline);
        declineAction.setOnClickListener(declineClickListener);
    }

    public void setConnectionMethod(String connectionMethod) {
        this.connectionMethod = connectionMethod;
    }

    public void refresh(User user) {
        this.user = user;
        setView(user);
    }

    /**
     * Only the tapped button spins. The other is disabled so both requests cannot run at once.
     */
    public void setAcceptLoading() {
        acceptAction.startLoading();
        declineAction.disable();
    }

    public void setDeclineLoading() {
        declineAction.startLoading();
        acceptAction.disable();
    }

    /**
     * This stops both spinners and enables both buttons, whichever action started the loading.
     */
    public void onLoadingFinish() {
        acceptAction.stopLoading();
        declineAction.stopLoading();

        acceptAction.enable();
        declineAction.enable();
    }
}
