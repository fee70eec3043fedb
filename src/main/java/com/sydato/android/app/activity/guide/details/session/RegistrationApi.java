package com.sydato.android.app.activity.guide.details.session;

/**
 * The app's session registration endpoints, handed to the registration interactor; no code in
 * the app calls one of them directly, so none is declared here.
 */
public interface RegistrationApi {
}
