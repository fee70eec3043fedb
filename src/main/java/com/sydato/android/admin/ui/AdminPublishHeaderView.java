/*
 * Shows whether a guide has unpublished changes and lets a user with publish permission push them
 * live. It reads the guide id and product identifier from the hosting activity's intent, registers
 * for the guide's publish permission while attached, and stays hidden until the permission
 * listener reports access. Tapping the action shows a loading overlay and enqueues a publish
 * request. The response handlers clear the overlay, then either reset the header to published on
 * success or show an error dialog. setUpdatesPending redraws the header from updatesPending,
 * userHasAccess and the in-flight call.
 */
package com.sydato.android.admin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.android.admin.util.AdminApi;
import com.sydato.models.GBPermission;
import com.sydato.module_common.GuideParams;
import com.sydato.permissions.PermissionManager;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.util.AppThemeUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminPublishHeaderView extends FrameLayout implements View.OnClickListener, Callback<ResponseBody>, PermissionManager.PermissionListener {
    private final AdminApi api = RetrofitProvider.newBuilderApi(AdminApi.class);

    private int guideId;
    private String productIdentifier;
    private View action;
    private ImageView titleIcon;
    private TextView title;
    private TextView message;
    private View loadingOverlay;
    private boolean updatesPending = false;
    /**
     * False until the permission listener reports otherwise, so setUpdatesPending hides the whole
     * header by default.
     */
    private boolean userHasAccess = false;
    /**
     * Non-null only while a publish request is in flight; setUpdatesPending and
     * onDetachedFromWindow rely on this.
     */
    private Call<ResponseBody> publishCall;

    public AdminPublishHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            return;
        }

        extractIntentExtras();
    }

    /**
     * guideId stays 0 and productIdentifier stays null when there is no intent or no extras, or
     * when parsing the bundle throws. Extras without a guide give 0 and an empty string.
     */
    private void extractIntentExtras() {
        if (getContext() != null && ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() != null) {
            Bundle bundle = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();

            if (bundle != null) {
                try {
                    GuideParams params = new GuideParams(bundle);
                    Guide guide = params.getGuide();

                    guideId = guide != null ? guide.getGuideId() : 0;
                    productIdentifier = guide != null ? guide.getProductIdentifier() : "";
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers with the product identifier read in the constructor; onDetachedFromWindow
        // removes this listener.
        PermissionManager.getInstance().addPermissionListener(this, productIdentifier, GBPermission.GUIDE_PUBLISH);
    }

    @Override
    public void onClick(View view) {
        // The overlay is shown before enqueueing, so the busy state lasts until onResponse or
        // onFailure clears it.
        loadingOverlay.setVisibility(VISIBLE);
        publishCall = api.publish(guideId);
        publishCall.enqueue(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PermissionManager.getInstance().removePermissionListener(this);
        // A cancelled call still reaches onFailure, which returns early on isCanceled, so the
        // overlay and the call field are reset here instead.
        if (publishCall != null) {
            publishCall.cancel();
            publishCall = null;
            loadingOverlay.setVisibility(GONE);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // In this class cancellation only comes from onDetachedFromWindow, which has already reset
        // the overlay and the call field.
        if (call.isCanceled()) {
            return;
        }
        publishCall = null;
        loadingOverlay.setVisibility(GONE);

        // Any other failure is reported to the user as a connectivity problem.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.UNABLE_TO_PUBLISH_TITLE)
                .setMessage(R.string.UNABLE_TO_PUBLISH_NO_INTERNET_MESSAGE)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups must run before setUpdatesPending, which dereferences loadingOverlay,
        // title, message, titleIcon and action.
        loadingOverlay = findViewById(R.id.loadingOverlay);
        action = findViewById(R.id.action);
        title = findViewById(R.id.title);
        titleIcon = findViewById(R.id.titleIcon);
        message = findViewById(R.id.message);
        action.setOnClickListener(this::onClick);
        titleIcon.setColorFilter(AppThemeUtil.getColor(getContext(), R.color.app_bgd_icon_primary));
    }

    @Override
    public void onPermissionChanged(GBPermission permission, boolean hasAccess) {
        // Reapplies the current pending state so the header's visibility follows the new access
        // value without changing its text.
        userHasAccess = hasAccess;
        setUpdatesPending(updatesPending);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        publishCall = null;
        loadingOverlay.setVisibility(GONE);

        // A successful (2xx) publish marks the guide published globally and flips the header to
        // its up-to-date state. Any other status leaves the pending state as it was and shows an
        // error dialog.
        if (response.isSuccessful()) {
            setUpdatesPending(false);
            GlobalsUtil.setGuideIsPublished(true);
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.UNABLE_TO_PUBLISH_TITLE)
                    .setMessage(R.string.UNABLE_TO_PUBLISH_MESSAGE)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Public entry through which callers report whether the guide has unpublished changes. For
     * example, true with access shows the publish action and hides the check icon, while false
     * hides the action and shows the icon. The views from onFinishInflate must already be bound.
     */
    public void setUpdatesPending(boolean updatesPending) {
        this.updatesPending = updatesPending;

        setVisibility(userHasAccess ? VISIBLE : GONE);

        // Clears a leftover overlay only when no request is in flight, so a publish in progress
        // keeps its overlay.
        if (loadingOverlay.getVisibility() == VISIBLE && publishCall == null) {
            loadingOverlay.setVisibility(GONE);
        }

        title.setText(updatesPending ? R.string.UNPUBLISHED_UPDATES_EXCLAMATION : R.string.PUBLISHED);
        message.setText(updatesPending ? R.string.PUBLISH_TO_MAKE_THEM_LIVE : R.string.THIS_GUIDE_IS_UP_TO_DATE);
        titleIcon.setVisibility(updatesPending ? GONE : VISIBLE);
        action.setVisibility(updatesPending ? VISIBLE : GONE);
    }
}
