/*
 * A login screen layout that owns a LoginPresenter and acts as its view. Taps on sign-in, provider
 * buttons, forgot password and back are forwarded to the presenter, which calls back into
 * showError, updateLoading and closeView. Setup runs in order: the constructor creates the
 * presenter and registers a lifecycle observer on the hosting ObservableActivity, onFinishInflate
 * binds the child views and the provider view, and onAttachedToWindow creates the
 * GuidebookProvider used for email sign-in. The observer relays back presses, post-create and
 * activity results to the presenter, and is unregistered on detach.
 */
package com.sydato.android.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.sydato.android.R;
import com.sydato.android.controller.GuidebookProvider;
import com.sydato.android.view.GuidebookProviderView;
import com.sydato.android.view.Provider;
import com.sydato.models.ThemeColor;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.util.KeyboardUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class LoginView extends FrameLayout implements GuidebookProviderView.GBPVListener, LoginProviderViewListener, AppThemeThemeable {
    private LoginPresenter presenter;
    private ObservableActivity activity;

    private View forgotPasswordText;
    private View content;
    private View loading;
    private GuidebookProviderView guidebookProviderView;
    private GuidebookProvider guidebookProvider;

    private Snackbar currentSnackbar;

    private String loginContext;

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Layout previews stop here, so the activity and presenter stay null in edit mode.
        if (isInEditMode()) return;

        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd));
        // The hosting activity must be an ObservableActivity, because its observable delivers the
        // lifecycle callbacks used below.
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);

        presenter = new LoginPresenter(this);

        activity.activityObservable.register(activityObserver);
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        setBackgroundColor(appTheme.get(ThemeColor.APP_BGD));
    }

    public void closeView(int result) {
        // Hides the keyboard and clears loading before finishing; the result is set with the
        // activity's own intent so the caller receives it.
        KeyboardUtil.hideKeyboard(activity);

        updateLoading(false);
        activity.setResult(result, activity.getIntent());
        activity.finish();
    }

    public String getLoginContext() {
        return loginContext;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new provider is created on each attach and passed to the presenter by
        // onProviderActionClick, so email sign-in relies on the view having been attached.
        setupProviders();
    }

    @Override
    public void onClick(Provider provider) {
        presenter.onSelectProvider(provider);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the register call in the constructor, so a detached view stops receiving
        // activity callbacks.
        activity.activityObservable.unregister(activityObserver);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Bind custom view to lookup various child views
        bindView();
    }

    @Override
    public void onProviderActionClick(String email, String password) {
        // Shows the overlay at once; the presenter's error or completion callbacks hide it again.
        updateLoading(true);
        presenter.onSelectSignIn(guidebookProvider, email, password);
    }

    public void setEmail(@Nullable String str) {
        guidebookProviderView.setEmail(str);
    }

    public void setGBListener(GuidebookProviderView.GBPVListener listener) {
        guidebookProviderView.setListener(listener);
    }

    public void setIsInvite(boolean isInvite) {
        presenter.setIsInvite(isInvite);
    }

    public void setLoginContext(String loginContext) {
        this.loginContext = loginContext;
    }

    public void showError(@StringRes int errorMsgResId) {
        showError(getContext().getResources().getString(errorMsgResId));
    }

    public void showError(String errorMsg) {
        updateLoading(false);

        // Any snackbar still on screen is dismissed, so only the latest error is shown.
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
        }

        currentSnackbar = Snackbar.make(content, errorMsg, Snackbar.LENGTH_LONG);
        currentSnackbar.show();
    }

    public void updateLoading(boolean isLoading) {
        if (isLoading) {
            // Content stays visible in both states; only the overlay above it is toggled.
            content.setVisibility(VISIBLE);
            loading.setVisibility(VISIBLE);
        } else {
            content.setVisibility(VISIBLE);
            loading.setVisibility(GONE);
        }
    }

    private void bindView() {
        // The provider view is built on the child with id container, so this must run after
        // inflation.
        guidebookProviderView = new GuidebookProviderView(getContext(), (ViewGroup) findViewById(R.id.container));
        content = findViewById(R.id.content);
        loading = findViewById(R.id.loading_overlay_login);
        forgotPasswordText = findViewById(R.id.forgot_password);
        forgotPasswordText.setOnClickListener(forgotPasswordListener);
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeView(Activity.RESULT_CANCELED);
            }
        });

        // Registers this view as the provider view's listener, so its callbacks reach the
        // presenter through this class.
        setGBListener(this);
    }

    private OnClickListener forgotPasswordListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The email currently in the form prefills the reset-password screen.
            presenter.onSelectForgotPassword(getEmail());
        }
    };

    private String getEmail() {
        return guidebookProviderView.getEmail();
    }

    private void setupProviders() {
        guidebookProvider = new GuidebookProvider();
    }

    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onBackPressed() {
            // Back closes the screen with RESULT_CANCELED before the default handling runs.
            closeView(Activity.RESULT_CANCELED);
            return super.onBackPressed();
        }

        @Override
        public void onPostCreate(Bundle savedInstanceState) {
            // Runs after the activity's onCreate; a null bundle marks a fresh start, which the
            // presenter uses to count the flow only once.
            presenter.onCreate(savedInstanceState);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Every activity result goes to the presenter first, then the default handling decides
            // the return value.
            presenter.handleResult(requestCode, resultCode, data);
            return super.onActivityResult(requestCode, resultCode, data);
        }

    };
}
