/*
 * A two-page pager for email sign-up: page A is the sign-up form and page B the terms agreement,
 * each created lazily and cached. Moving between pages is driven by the terms callbacks, by
 * EventBus events received while attached, and by sticky user data found on attach. The state kept
 * across recreation is the current page index plus whatever each page saves. onCreate restores
 * that state or, on a fresh start, sends the flow-started analytics event.
 */
package com.sydato.android.registration;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.CreateUserDataImpl;
import com.sydato.android.view.DualViewPager;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignUpContainerView extends DualViewPager implements TermsAgreementView.Listener {
    /**
     * Bundle key for the current page index, shared by onSaveInstanceState and onCreate.
     */
    private static final String KEY_CURRENT_PAGE = "signUpCurrentPage";

    private SignUpView signUpView;
    private TermsAgreementView termsAgreementView;

    public SignUpContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Allow adjacent features fragments to be alive simultaneously
        setOffscreenPageLimit(2);
    }

    private void fireFlowStartedEvent() {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder().setEvent("AccountSetupFlowInitiated")
                .addProperty("setup_method", "email").build());
    }

    private View inflate(Context context, int resId) {
        // attachToRoot is false, so this only supplies layout params and leaves adding the view to
        // the pager.
        return LayoutInflater.from(context).inflate(resId, this, false);
    }


    private void showCompleteProfileIfNeeded(){
        // The sticky data is posted by SignUpActivity.start before launch; when it carries
        // credentials, the pager skips straight to the next page.
        CreateUserData userData = EventBus.getDefault().getStickyEvent(CreateUserDataImpl.class);
        if (userData != null) {
            if (userData.getCredentials() == null) {
                //This is a recreation of the app. Since userData doesn't have credentials
                // most likely, we most continue with registration process but reset
                // the userData object so the input fields are empty
                EventBus.getDefault().removeStickyEvent(CreateUserDataImpl.class);
            } else {
                //Bring up the Complete Profile Screen
                next();
            }
        }
    }

    // TermsAgreementView.Listener

    @Override
    public void onAgreeClicked() {
        next();
    }

    // View Lifecycle

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with unregister on detach, because EventBus rejects a second registration of the
        // same subscriber.
        EventBus.getDefault().register(this);

        showCompleteProfileIfNeeded();
    }

    @Override
    public void onCloseClicked() {
        back();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    // Event Callbacks & State Management

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            fireFlowStartedEvent();
        } else {
            if (savedInstanceState.containsKey(KEY_CURRENT_PAGE)) {
                // Restores the saved page without animation.
                setCurrentItem(
                        savedInstanceState.getInt(KEY_CURRENT_PAGE),
                        false);
            }
            // Page views are created here if needed, so their saved state is restored even before
            // the pager builds them.
            makeViewA(getContext()).onCreate(savedInstanceState);
            makeViewB(getContext()).onCreate(savedInstanceState);
        }
    }

    /**
     * Both subscribers run on the main thread because they change pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CredentialsPresenter.BackEvent event) {
        back();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CredentialsPresenter.NeedCreateUserEvent event) {
        // Acts only from the first page. From page 0 it advances and resets the terms view; if the
        // terms page is already showing, a repeated event is ignored.
        if (getCurrentItem() == 0) {
            next();
            termsAgreementView.reset();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_PAGE, getCurrentItem());
        // Pages not created yet have nothing to save.
        if (termsAgreementView != null) {
            termsAgreementView.onSaveInstanceState(outState);
        }
        if (signUpView != null) {
            signUpView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected TermsAgreementView makeViewB(Context context) {
        if (termsAgreementView == null) {
            termsAgreementView = (TermsAgreementView) inflate(context, R.layout.view_terms_agreement_item);
            termsAgreementView.setOnAgreementListener(this);
            // Tags the terms page with the EMAIL flow.
            termsAgreementView.signUpFlow = SignUpMetrics.SignUpFlow.EMAIL;
        }

        return termsAgreementView;
    }
    @Override
    protected SignUpView makeViewA(Context context) {
        if (signUpView == null) {
            signUpView = (SignUpView) inflate(context, R.layout.view_signup);
            signUpView.setSignUpFlow(SignUpMetrics.SignUpFlow.EMAIL);
        }

        return signUpView;
    }

}
