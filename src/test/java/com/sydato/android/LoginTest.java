/*
 * Exercises sign-in flows that start from the home screen's log-in card, against the accounts held
 * by the test server. The flows are a password login that fails and then succeeds, a temporary
 * password replaced after agreeing to the terms, and a two-factor login finished through a web
 * page. openSignUpChoice and logIn chain the common steps from launcher to submitted credentials.
 * Each test then follows the next started activity and checks the signed-in user in
 * GlobalsUtil.CURRENT_USER. openSignUpChoice and agreeAndReplaceTessPassword are static and not
 * private, so they can be called from outside this class.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.privacy.GDPRAuthInterface;
import com.sydato.android.registration.TermsAgreementActivity;
import com.sydato.android.registration.create_user.CompleteCreateUserActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.android.registration.LoginActivity;
import com.sydato.android.registration.SignUpForkActivity;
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
 * Signing in from the home's log-in card: the sign-up choice, then the login with email and
 * password against the server's accounts (a wrong password shows the error).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "h1600dp")
public class LoginTest {

    /**
     * Set in setUp for each test, before the server is started against it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    /** From the launcher, the home's log-in card: the sign-up choice. */
    static SignUpForkActivity openSignUpChoice(Application app) throws Exception {
        HomeActivity home = startFromLauncher(app, HomeActivity.class);
        // The card appears once the home has loaded; if it is still missing after the wait, the
        // check below fails with the home's visible text.
        waitUntil(() -> home.findViewById(R.id.loginButton) != null);
        if (home.findViewById(R.id.loginButton) == null) {
            throw new AssertionError("no log-in card on the home:\n" + visibleText(home));
        }
        tap(home.findViewById(R.id.loginButton));
        // The card's button starts SignUpForkActivity, which follow returns.
        return follow(app, SignUpForkActivity.class);
    }

    @Test
    public void theHomesLogInCardLeadsThroughTheSignUpChoiceToSignedIn() throws Exception {
        SignUpForkActivity fork = openSignUpChoice(app);
        // The fork's link text leads to the login screen for an existing account.
        tap(fork.findViewById(R.id.linkText));
        LoginActivity login = follow(app, LoginActivity.class);

        type(login.findViewById(R.id.email_field), "ada@example.com");
        // A wrong password first, to check the error text and that no user is stored.
        type(login.findViewById(R.id.passwordField), "wrong");
        tap(login.findViewById(R.id.providerAction));
        waitUntil(() -> visibleText(login).contains("Incorrect email or password."));
        assertTrue(visibleText(login), visibleText(login).contains("Incorrect email or password."));
        // CURRENT_USER stays null after the failed attempt.
        assertNull(GlobalsUtil.CURRENT_USER);

        // Only the password is typed again; the email entered before is reused.
        type(login.findViewById(R.id.passwordField), "harbour-pass");
        tap(login.findViewById(R.id.providerAction));
        // A successful login finishes the screen with a result instead of starting another screen,
        // so the test waits for finishing and reads the result code from the shadow.
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("ada@example.com", GlobalsUtil.CURRENT_USER.getEmail());
    }

    /** The login screen from the home's log-in card, the account's email and password sent. */
    private LoginActivity logIn(String email, String password) throws Exception {
        // Each call starts again from the launcher and the home's log-in card.
        tap(openSignUpChoice(app).findViewById(R.id.linkText));
        LoginActivity login = follow(app, LoginActivity.class);
        type(login.findViewById(R.id.email_field), email);
        type(login.findViewById(R.id.passwordField), password);
        tap(login.findViewById(R.id.providerAction));
        return login;
    }

    /** Tess's terms agreed to, and her new password sent from the complete-account screen. */
    static CompleteCreateUserActivity agreeAndReplaceTessPassword(Application app, TermsAgreementActivity terms)
            throws Exception {
        // Both terms checkboxes are ticked before the agree button is tapped.
        tap(terms.findViewById(R.id.tosCheckBox));
        tap(terms.findViewById(R.id.privacyPolicyCheckBox));
        tap(terms.findViewById(R.id.agreeButton));
        CompleteCreateUserActivity complete = follow(app, CompleteCreateUserActivity.class);
        // The stored account is later compared with this exact text.
        type(complete.findViewById(R.id.password), "Anchor-Pass-2025!");
        tap(complete.findViewById(R.id.submit));
        // The screen finishes once the new password has been sent and accepted.
        waitUntil(complete::isFinishing);
        return complete;
    }

    /**
     * Tess's temporary password leads, after the terms, to the complete-account screen, whose new
     * password replaces it on the server and signs her in.
     */
    @Test
    public void aTemporaryPasswordIsReplacedOnTheCompleteAccountScreen() throws Exception {
        logIn("tess@example.com", "anchor-temp");
        // A temporary password leads to the terms screen instead of finishing the login.
        TermsAgreementActivity terms = follow(app, TermsAgreementActivity.class);
        CompleteCreateUserActivity complete = agreeAndReplaceTessPassword(app, terms);

        assertEquals(visibleText(complete), Activity.RESULT_OK, shadowOf(complete).getResultCode());
        assertEquals("tess@example.com", GlobalsUtil.CURRENT_USER.getEmail());
        // Only the matching account is checked: its password must now be the new one, and its
        // temporary password field must be removed.
        for (var account : TestServer.stored("accounts")) {
            if (account.getAsJsonObject().get("email").getAsString().equals("tess@example.com")) {
                assertEquals("Anchor-Pass-2025!", account.getAsJsonObject().get("password").getAsString());
                assertFalse(account.getAsJsonObject().has("temporary_password"));
            }
        }
    }

    /**
     * Gil's sign-in opens the two-factor page; the code sent for his sign-in, sent back as the
     * page's form and script do (this host runs no script), signs him in with a verified token.
     */
    @Test
    public void twoFactorSignInPassesItsVerificationPage() throws Exception {
        logIn("gil@example.com", "buoy-pass");
        WebViewActivity web = follow(app, WebViewActivity.class);
        WebView view = web.findViewById(R.id.webView);
        // The verification page must be loaded in the WebView before its form is submitted.
        assertTrue(WebPageTestSupport.page(view).contains("Enter the code we sent you."));
        // The JavaScript interface registered under this name provides the JWT the page would send
        // and the callback the page would call.
        GDPRAuthInterface bridge = (GDPRAuthInterface) shadowOf(view).getJavascriptInterface("GuidebookAuth");
        // The first stored code is taken as the one issued for this sign-in.
        String code = TestServer.stored("two_factor_codes").get(0).getAsJsonObject().get("code").getAsString();
        // The form body pairs the URL-encoded JWT with the code, as the page's form would post it.
        String answer = WebPageTestSupport.submit(view, "jwt=" + URLEncoder.encode(bridge.getJwt(), "UTF-8") + "&code=" + code);
        // The answer must contain a verify2FASuccess call; the regex captures its single-quoted
        // argument, the verified token.
        Matcher verified = Pattern.compile("verify2FASuccess\\('([^']+)'\\)").matcher(answer);
        assertTrue(answer, verified.find());
        // Calls the bridge with the captured token, as the page's script would, which finishes the
        // web activity.
        bridge.verify2FASuccess(verified.group(1));
        waitUntil(web::isFinishing);

        assertEquals("gil@example.com", GlobalsUtil.CURRENT_USER.getEmail());
        // The session state must hold exactly the token the server returned.
        assertEquals(verified.group(1), BaseSessionState.getInstance().getData());
    }
}
