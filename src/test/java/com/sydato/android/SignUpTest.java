/*
 * A Robolectric test, on a screen tall enough (h1600dp) for each form to fit, walks the sign-up
 * path screen by screen. Each tap hands over to the next activity, which follow is given by class
 * and which becomes the screen for the next steps. The path runs from the sign-up choice to the
 * email form, then the terms, then the name form. The test then reads the signed-in account from
 * GlobalsUtil.CURRENT_USER, and signs in again with the same email and password to show the
 * account reached the server.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sydato.android.registration.SignUpActivity;
import com.sydato.android.registration.SignUpForkActivity;
import com.sydato.android.registration.TermsAgreementActivity;
import com.sydato.android.registration.create_user.CompleteCreateUserActivity;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Signing up from the home's log-in card: email and password, the terms accepted, the new
 * account completed with its name; the server stores the account and the app is signed in to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "h1600dp")
public class SignUpTest {

    /**
     * Set again before each test from Robolectric's application, so no test sees a previous test's
     * instance.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before each test and stopped in tearDown after it, so every test talks to a
        // server run of its own.
        TestServer.startFor(app);
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    @Test
    public void signingUpStoresTheNewAccountAndSignsIn() throws Exception {
        // The sign-up choice screen is reached through LoginTest's helper, so both classes share
        // one route to it.
        SignUpForkActivity fork = LoginTest.openSignUpChoice(app);
        // The same providerAction id moves on from the choice here and submits the email form
        // below, each time on the screen then shown.
        tap(fork.findViewById(R.id.providerAction));
        SignUpActivity signUp = follow(app, SignUpActivity.class);
        type(signUp.findViewById(R.id.email_field), "zoe@example.com");
        // This password meets the rule asserted next: "Lighthouse-2024!" is 10 + 1 + 4 + 1 = 16
        // characters, with an upper-case L, lower-case letters, digits and a '!' from the allowed
        // set.
        type(signUp.findViewById(R.id.passwordField), "Lighthouse-2024!");
        // While the password is typed, the form states the rule that it is checked against.
        assertTrue(visibleText(signUp), visibleText(signUp).contains("Passwords must be 12 to 64 characters long, "
                + "with an upper-case letter, a lower-case letter, a digit and one of !@#$%^&*."));
        tap(signUp.findViewById(R.id.providerAction));

        TermsAgreementActivity terms = follow(app, TermsAgreementActivity.class);
        // The agree button stays disabled until both the terms and the privacy policy boxes are
        // ticked; the assertion after the two taps checks that both were needed.
        assertFalse(terms.findViewById(R.id.agreeButton).isEnabled());
        tap(terms.findViewById(R.id.tosCheckBox));
        tap(terms.findViewById(R.id.privacyPolicyCheckBox));
        assertTrue(terms.findViewById(R.id.agreeButton).isEnabled());
        tap(terms.findViewById(R.id.agreeButton));

        CompleteCreateUserActivity complete = follow(app, CompleteCreateUserActivity.class);
        type(complete.findViewById(R.id.first_name), "Zoe");
        type(complete.findViewById(R.id.last_name), "Harbour");
        tap(complete.findViewById(R.id.submit));
        // The assertions on CURRENT_USER wait until the completion screen is finishing, so they
        // run only after the submit has been handled.
        waitUntil(complete::isFinishing);

        // The email comes from the first form and the first name from the last one, so both
        // screens' input must reach the stored account.
        assertEquals("zoe@example.com", GlobalsUtil.CURRENT_USER.getEmail());
        assertEquals("Zoe", GlobalsUtil.CURRENT_USER.getFirstName());
        // The account is the server's now: it signs in with its password.
        FeedTestSupport.signIn(app, "zoe@example.com", "Lighthouse-2024!");
    }
}
