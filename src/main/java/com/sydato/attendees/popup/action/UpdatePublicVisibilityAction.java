/*
 * Popup action that asks the server, through the shared request queue, to set public visibility to
 * true for one guide ID. run sends the request only for a positive guide ID. A loading-started
 * event is posted before queuing, and a loading-finished event follows either outcome, so
 * listeners can show and hide progress around the request.
 */
package com.sydato.attendees.popup.action;

import android.content.Context;

import com.sydato.attendees.checkin.UpdatePublicVisibilityRequest;
import com.sydato.attendees.event.LoadingFinished;
import com.sydato.attendees.event.LoadingStarted;
import com.sydato.attendees.popup.ActionResponseCallback;
import com.sydato.models.Attendee;
import com.sydato.models.ErrorResponse;
import com.sydato.rest.RequestQueue;

import org.greenrobot.eventbus.EventBus;

public class UpdatePublicVisibilityAction implements PopupAction {

    private final Context context;
    private final long guideId;

    public UpdatePublicVisibilityAction(Context context, long guideId) {
        this.context = context;
        this.guideId = guideId;
    }

    /**
     * The callback is optional: a null response skips the notification, but both loading events
     * are still posted.
     */
    private void setPublicVisibility(int guideId, boolean isPublic, final ActionResponseCallback response) {
        EventBus.getDefault().post(new LoadingStarted());

        RequestQueue.getInstance().queue(new UpdatePublicVisibilityRequest.SetPublicVisibility(context, guideId, isPublic) {
            @Override
            public void onError(ErrorResponse error) {
                if (response != null) {
                    response.onError(error);
                }

                // On error the caller's callback runs before the base handler, while onSuccess
                // runs the base handler first and the callback after.
                super.onError(error);

                EventBus.getDefault().post(new LoadingFinished());
            }

            @Override
            public void onSuccess(Attendee attendee) {
                super.onSuccess(attendee);

                if (response != null) {
                    response.onSuccess();
                }

                EventBus.getDefault().post(new LoadingFinished());
            }
        });
    }

    @Override
    public void run(ActionResponseCallback response) {
        // A zero or negative guideId does nothing at all: no request, no loading events and no
        // callback.
        if (guideId > 0) {
            setPublicVisibility((int) guideId, true, response);
        }
    }
}
