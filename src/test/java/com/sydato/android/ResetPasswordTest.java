package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.backgroundBusy;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.press;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;

import com.sydato.android.app.activity.ResetPasswordActivity;
import com.sydato.android.registration.LoginActivity;
import com.sydato.android.registration.SignUpForkActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The password reset asked for from the login screen (reached from the home's log-in card): the
 * server takes the request for the typed address; a malformed address is refused first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "h1600dp")
public class ResetPasswordTest {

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

    /** The login screen from the home's log-in card, the address typed, "Forgot password?" tapped. */
    private void askForReset(String address) throws Exception {
        SignUpForkActivity fork = LoginTest.openSignUpChoice(app);
        tap(fork.findViewById(R.id.linkText));
        LoginActivity login = follow(app, LoginActivity.class);
        type(login.findViewById(R.id.email_field), address);
        tap(login, "Forgot password?");
    }

    @Test
    public void forgotPasswordSendsTheResetMailForTheTypedAddress() throws Exception {
        askForReset("ada");
        ResetPasswordActivity reset = follow(app, ResetPasswordActivity.class);
        TextView email = reset.findViewById(R.id.resetPasswordEmail);
        assertEquals("ada", email.getText().toString());
        // Its own header (back arrow and title) is the screen's only one, as on the log-in screen.
        assertNull(reset.getSupportActionBar());

        tap(reset.findViewById(R.id.resetButton));
        assertEquals(app.getString(R.string.BAD_EMAIL_FORMAT), ShadowToast.getTextOfLatestToast());

        type(email, "ada@example.com");
        tap(reset.findViewById(R.id.resetButton));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.RESET_PASSWORD_SUCCESS), shadowOf(sent).getMessage().toString());
        tap(sent.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertTrue(reset.isFinishing());
    }

    /** The screen turned while the request is out: the reply, come after, reaches a screen gone. */
    @Test
    public void aReplyAfterTheScreenTurnedIsDropped() throws Exception {
        askForReset("ada@example.com");
        ActivityController<ResetPasswordActivity> reset =
                Robolectric.buildActivity(ResetPasswordActivity.class, nextStartedActivity(app)).setup();

        // Pressed without running the main looper, so the reply is handed over after the turn.
        assertNull(press(reset.get().findViewById(R.id.resetButton)));
        reset.recreate();
        waitUntil(() -> !backgroundBusy());
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
