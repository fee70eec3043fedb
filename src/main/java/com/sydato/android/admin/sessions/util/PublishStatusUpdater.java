/*
 * Fetches the publish status of the guide in GlobalsUtil.GUIDE_ID, stores in GlobalsUtil whether
 * that guide counts as published, and announces the change on the default EventBus. Only one
 * request is tracked at a time, because update cancels any pending call before it starts a new
 * one.
 */
package com.sydato.android.admin.sessions.util;

import android.content.Context;

import com.sydato.android.admin.util.AdminApi;
import com.sydato.android.admin.util.PublishStatus;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishStatusUpdater implements Callback<PublishStatus> {

    /**
     * Carries no data; subscribers are told only that a fresh status was stored.
     */
    public class PublishStatusUpdate {

    }

    private AdminApi api = RetrofitProvider.newBuilderApi(AdminApi.class);

    private Call<PublishStatus> currentCall;
    private Context context;

    public PublishStatusUpdater(Context context) {
        this.context = context;
    }

    public void cancelPending() {
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = null;
    }

    @Override
    public void onFailure(Call<PublishStatus> call, Throwable t) {
        // A cancelled earlier call also ends up here. Only the tracked call clears currentCall, so
        // a newer request stays cancellable.
        if (call == currentCall) {
            currentCall = null;
        }

        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<PublishStatus> call, Response<PublishStatus> response) {
        currentCall = null;

        if (response.isSuccessful()) {
            // Published, queued for publishing and awaiting approval all count as published; any
            // other status stores false.
            GlobalsUtil.setGuideIsPublished(response.body().getStatus() == PublishStatus.PUBLISHED
                    || response.body().getStatus() == PublishStatus.IN_PUBLISHING_QUEUE
                    || response.body().getStatus() == PublishStatus.PENDING_APPROVAL
            );

            EventBus.getDefault().post(new PublishStatusUpdate());
        }
    }

    public void update() {
        cancelPending();
        currentCall = api.getPublishStatus((int) GlobalsUtil.GUIDE_ID);
        currentCall.enqueue(this);
    }
}
