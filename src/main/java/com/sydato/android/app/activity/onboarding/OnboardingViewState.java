package com.sydato.android.app.activity.onboarding;

/**
 * A sign-up or onboarding screen whose progress is reported: which of its screens the user is on.
 */
public interface OnboardingViewState {

    /**
     * The index of the screen shown now, counted from 0.
     */
    int getCurrentScreenIndex();
}
