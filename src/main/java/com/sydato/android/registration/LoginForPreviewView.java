/*
 * Holds the guide-preview sign-in form, a loading overlay, a back button and an optional dismiss
 * button, all inflated from layout. onFinishInflate binds the child views. The activity then calls
 * init, which stores the guide id and launch URI, finds the hosting LoginForPreviewActivity and
 * registers an observer for activity results and back presses. onAttachedToWindow creates the
 * GuidebookProvider used for email sign-in, and detaching unregisters the observer. User actions
 * go to the presenter, which calls back into showError, updateLoading and closeView.
 */
package com.sydato.android.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.sydato.android.R;
import com.sydato.android.controller.GuidebookProvider;
import com.sydato.android.view.GuidebookProviderView;
import com.sydato.android.view.Provider;
import com.sydato.module_common.ActivityDelegate;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class LoginForPreviewView extends LinearLayout implements GuidebookProviderView.GBPVListener, LoginProviderViewListener {

    private GuidebookProviderView guidebookProviderView;
    private GuidebookProvider guidebookProvider;

    private LoginForPreviewActivity activity;
    private long guideId;
    private String launchUri;
    private LoginForPreviewPresenter presenter;
    private Snackbar currentSnackbar;
    private View dismissLogin;
    private View loading;

    /**
     * Sends every activity result to the presenter. A back press closes the screen as cancelled
     * and then returns the superclass's value.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent results) {
            presenter.handleResult(requestCode, resultCode);
            return super.onActivityResult(requestCode, resultCode, results);
        }

        @Override
        public boolean onBackPressed() {
            closeView(Activity.RESULT_CANCELED);
            return super.onBackPressed();
        }

        @Override
        public void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);

        }
    };

    /**
     * Dismissing the login still launches the guide, but closes this screen with RESULT_CANCELED.
     */
    private View.OnClickListener dismissLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.launchGuide(Activity.RESULT_CANCELED);
        }
    };

    private void bindView() {
        // The sign-in form is built inside the container view, and its listener is set at the end
        // of bindView.
        guidebookProviderView = new GuidebookProviderView(getContext(), (ViewGroup) findViewById(R.id.container));
        loading = findViewById(R.id.loading_overlay_login);

        // dismissLogin may be missing from the layout, so only wire it up if it exists.
        dismissLogin = findViewById(R.id.dismiss_login);
        if(dismissLogin != null) {
            dismissLogin.setOnClickListener(dismissLoginListener);
        }

        // Unlike dismiss_login, the back view must exist in the layout or this call throws.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.launchGuide(Activity.RESULT_CANCELED);
            }
        });

        setGBListener(this);
    }

    public LoginForPreviewView(Context context, AttributeSet attrs) {

        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
    }

    /**
     * Requires init to have run, since activity is null until then. The activity's own launch
     * intent is returned as the result data.
     */
    public void closeView(int resultCode) {
        updateLoading(false);
        activity.setResult(resultCode, activity.getIntent());
        activity.finish();
    }

    public void finish() {
        activity.finish();
        return;
    }

    public LoginForPreviewActivity getActivity() {
        return activity;
    }

    public long getGuideId() {
        return guideId;
    }

    public String getLaunchString() {
        return (TextUtils.isEmpty(launchUri)) ? "gb://guide/"+guideId : launchUri;
    }

    public void init(LoginForPreviewPresenter presenter, long guideId, String launchUri) {
        this.guideId = guideId;
        this.launchUri = launchUri;
        // The context is unwrapped with findActivity, presumably because it can be a wrapper rather than
        // the activity itself.
        this.activity = (LoginForPreviewActivity) FragmentComponentManager.findActivity(getContext());
        this.presenter = presenter;
        // Paired with unregister in onDetachedFromWindow.
        this.activity.activityObservable.register(activityObserver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // guidebookProvider stays null until the view is attached, and a new one is created on
        // each attach.
        setupProviders();
    }

    @Override
    public void onClick(Provider provider) {
        presenter.onSelectProvider(provider);
    }

    @Override
    protected void onDetachedFromWindow() {
        // activity is set in init, so init must run before the view is detached.
        activity.activityObservable.unregister(activityObserver);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindView();
    }

    @Override
    public void onProviderActionClick(String email, String password) {
        // The overlay shown here is hidden again by showError, closeView or the presenter's
        // updateLoading(false) calls.
        updateLoading(true);
        presenter.onSelectSignIn(guidebookProvider, email, password);
    }

    public void setGBListener(GuidebookProviderView.GBPVListener gbpvListener) {
        guidebookProviderView.setListener(gbpvListener);
    }

    private void setupProviders() {
        guidebookProvider = new GuidebookProvider();
    }

    public void showError(String message) {
        updateLoading(false);

        // The previous snackbar is dismissed so that only one error is on screen at a time.
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
        }

        currentSnackbar = Snackbar.make(findViewById(R.id.container), message, Snackbar.LENGTH_LONG);
        currentSnackbar.show();
    }

    public void updateLoading(boolean show) {
        // The layout must contain loading_overlay_login, or this call throws.
        loading.setVisibility((show) ? View.VISIBLE : View.GONE);
    }

    public void showError(@StringRes int messageId) {
        showError(getContext().getResources().getString(messageId));
    }
}
