/*
 * Email and password sign-up form that acts as the SignUpPresenter's Listener. The constructor
 * resolves the hosting ObservableActivity, creates the presenter and registers an activity-result
 * observer; onDetachedFromWindow unregisters it. Inflation binds the fields, a password watcher
 * and a focus listener. The watcher and listener update the requirement hint and the header text.
 * GuidebookProviderView submits through onProviderActionClick to the presenter, using the
 * GuidebookProvider created when the view is attached. Follow-up screens use SIGN_UP_REQUEST_CODE,
 * and their RESULT_OK finishes the hosting activity. The host must call onCreate and
 * onSaveInstanceState to keep the typed fields.
 */
package com.sydato.android.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.android.controller.GuidebookProvider;
import com.sydato.android.model.CreateUserData;
import com.sydato.android.registration.create_user.CompleteCreateUserActivity;
import com.sydato.android.util.AccountUtil;
import com.sydato.android.util.SimpleTextWatcher;
import com.sydato.android.view.GuidebookProviderView;
import com.sydato.android.view.Provider;
import com.sydato.models.ThemeColor;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.util.KeyboardUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class SignUpView extends RelativeLayout implements GuidebookProviderView.GBPVListener,
        LoginProviderViewListener, View.OnFocusChangeListener, AppThemeThemeable, SignUpPresenter.Listener {
    /**
     * Bundle keys used by onSaveInstanceState and onCreate to keep the typed email and password.
     */
    private static final String KEY_EMAIL = "signUpViewEmail";
    private static final String KEY_PASSWORD = "signUpViewPassword";

    /**
     * Also used by SignUpPresenter, so that this view's observer catches results from screens the
     * presenter opens.
     */
    public static final int SIGN_UP_REQUEST_CODE = 20;

    private SignUpPresenter presenter;
    private GuidebookProvider guidebookProvider;

    private ComponentProgressIndeterminateOverlay loading;

    private TextInputEditText email;
    private TextInputEditText password;
    private ObservableActivity activity;
    private View content;
    private Snackbar currentSnackbar;
    private GuidebookProviderView guidebookProviderView;
    private TextInputLayout passwordInputLayout;
    private TextView title, subtitle;

    /**
     * Re-checks the password rules after every edit.
     */
    private SimpleTextWatcher passwordRegexWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable text) {
            checkPasswordValidity(text);
        }
    };

    /**
     * A matching RESULT_OK closes the hosting activity with OK and returns true to consume the
     * result. Any other result returns false and is left to other handlers.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == SignUpView.SIGN_UP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return true;
            }

            return false;
        }
    };

    public SignUpView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The context must resolve to an ObservableActivity; otherwise the cast fails during
        // construction.
        this.activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        this.presenter = new SignUpPresenter(context, this);

        // Paired with the unregister in onDetachedFromWindow.
        activity.activityObservable.register(activityObserver);

        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // onProviderActionClick passes guidebookProvider to the presenter, and it is assigned
        // here, when the view is attached.
        setupProviders();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The observer is removed before the keyboard is hidden and the base class detaches.
        activity.activityObservable.unregister(activityObserver);

        KeyboardUtil.hideKeyboard(getContext(), password);

        super.onDetachedFromWindow();
    }

    private void bindView() {
        ViewGroup container = (ViewGroup) findViewById(R.id.container);

        // The form's provider view is built over the container; setGBListener in bindView routes
        // its events back to this view.
        guidebookProviderView = new GuidebookProviderView(getContext(), container);

        // activity components
        content = findViewById(R.id.content);
        loading = (ComponentProgressIndeterminateOverlay) findViewById(R.id.loadingSignUp);

        // setup the fields
        email = (TextInputEditText) findViewById(R.id.email_field);

        AccountUtil.attachEmailAutoCompleterAndAutoFill(email);

        password = (TextInputEditText) findViewById(R.id.passwordField);
        // Focus changes switch the header text in onFocusChange.
        password.setOnFocusChangeListener(this);
        password.addTextChangedListener(passwordRegexWatcher);
        passwordInputLayout = (TextInputLayout) findViewById(R.id.passwordInputLayout);
        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subtitle);

        findViewById(R.id.close).setOnClickListener(v -> closeView(Activity.RESULT_CANCELED));

        setGBListener(this);
        // Keeps the error line of the password layout enabled, where checkPasswordValidity shows
        // its hint.
        passwordInputLayout.setErrorEnabled(true);
    }

    private void setupProviders() {

        guidebookProvider = new GuidebookProvider();
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.APP_BGD));
    }

    public void setGBListener(GuidebookProviderView.GBPVListener listener) {
        guidebookProviderView.setListener(listener);
    }

    public void checkPasswordValidity(Editable text) {
        // The whole string must contain at least one uppercase letter, one lowercase letter, one
        // digit and one of !@#$%^&*, and be 12 to 64 characters long. For example, "Abcdefghij1!"
        // has 12 characters and passes, while "Abc1!" fails on length.
        boolean isPasswordValid = text.toString().matches("^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[!@#$%^&*]).{12,64}$");
        if (isPasswordValid) {
            passwordInputLayout.setError(getResources().getString(R.string.PASSWORD_REQUIREMENTS_MET));
        } else {
            // A single space replaces the requirements-met text while the rules are unmet.
            passwordInputLayout.setError(" ");
        }
    }

    public void closeView(int returnCode) {
        // Returns the activity's incoming intent as the result data along with the code.
        activity.setResult(returnCode, activity.getIntent());
        activity.finish();
    }

    @Override
    public void onProviderActionClick(String email, String password) {
        // The hosting activity's keyboard is hidden once the sign-up request is handed to the
        // presenter.
        presenter.onSelectSignUp(guidebookProvider, email, password);
        KeyboardUtil.hideKeyboard(activity);
    }

    public void setSignUpFlow(SignUpMetrics.SignUpFlow signUpFlow) {
        presenter.setSignUpFlow(signUpFlow);
    }

    @Override
    public void updateLoading(boolean loading) {
        if (loading) {
            this.loading.show();
        } else {
            this.loading.hide();
        }
    }

    @Override
    public void showError(@StringRes int messageId) {
        showError(getResources().getString(messageId));
    }

    @Override
    public void finish() {
        // The presenter calls this after a successful sign-in, so the activity closes with
        // RESULT_OK.
        closeView(Activity.RESULT_OK);
    }

    @Override
    public void onNeedCreateUser(CreateUserData createUserData) {
        Intent intent = CompleteCreateUserActivity.makeIntentEmail(activity, createUserData);
        // Like the presenter's follow-up screens, this runs through the terms screen with
        // SIGN_UP_REQUEST_CODE, so the activity observer handles the final result.
        TermsAgreementActivity.startForResult(activity, intent, SIGN_UP_REQUEST_CODE, SignUpMetrics.SignUpFlow.EMAIL);
    }

    @Override
    public void focusEmail() {
        KeyboardUtil.showKeyboard(getContext(), email);
    }

    @Override
    public void focusPassword() {
        KeyboardUtil.showKeyboard(getContext(), password);
    }

    @Override
    public void onClick(Provider provider) {
        presenter.onSelectProvider(provider);
    }

    public void hideError() {
        // Does nothing when no snackbar is showing.
        if (currentSnackbar == null) {
            return;
        }

        currentSnackbar.dismiss();
        currentSnackbar = null;
    }

    @Override
    public void showError(String message) {
        // Only one error snackbar is kept: any previous one is dismissed before the new one is
        // shown and stored.
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
        }

        (currentSnackbar = Snackbar.make(content, message, Snackbar.LENGTH_LONG)).show();
    }

    public void onCreate(Bundle savedInstanceState) {
        // A fresh start has no saved state, so the fields are left as inflated.
        if (savedInstanceState == null) {
            return;
        }

        // An absent key restores an empty field.
        email.setText(savedInstanceState.getString(KEY_EMAIL, ""));
        password.setText(savedInstanceState.getString(KEY_PASSWORD, ""));
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_EMAIL, email.getText().toString());
        outState.putString(KEY_PASSWORD, password.getText().toString());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focusing the password field shows the requirements title and subtitle. Losing focus
        // restores the sign-up title; INVISIBLE keeps the subtitle's space, so the layout does not
        // shift.
        if (hasFocus) {
            title.setText(R.string.PASSWORD_REQUIREMENTS_TITLE);
            subtitle.setVisibility(VISIBLE);
        } else {
            title.setText(R.string.SIGN_UP_TO_GET_STARTED);
            subtitle.setVisibility(INVISIBLE);
        }
    }
}
