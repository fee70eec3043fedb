/*
 * Runs the app's GetSession login against the test server and records which listener callback ends
 * it. signIn clears the shared outcome list, starts the request and runs the main looper until a
 * callback has added its entry, so each call yields one outcome. The first test checks the stored
 * user and token, and that an authorized call answers for that user. The second test walks through
 * an unknown email, a wrong password and a stopped server. The server is started before and
 * stopped after each test.
 */
package com.sydato.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sydato.android.FreshProcessApplication;
import com.sydato.android.controller.GuidebookProvider;
import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.GuidebookCredentials;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.models.ErrorResponse;
import com.sydato.models.GBPermission;
import com.sydato.models.PermissionResponse;
import com.sydato.permissions.PermissionApi;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.ApiUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sign-in through the app's login request (GetSession) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class SignInTest {
    /**
     * The guide whose permissions are requested with the signed-in user's token.
     */
    private static final String HARBOUR_FESTIVAL = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa00000101";

    private Application app;
    private final List<String> outcome = new ArrayList<>();

    /**
     * Each callback adds a short string so the tests compare text; create user also carries the
     * email, to show which credentials reached that step.
     */
    private final GetSession.Listener listener = new GetSession.Listener() {
        @Override
        public void onFinished() {
            outcome.add("signed in");
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            outcome.add("error " + errorResponse.getType());
        }

        @Override
        public void onNeedCompleteProfile(UserSignInResponse.Data data) {
            outcome.add("complete profile");
        }

        @Override
        public void onNeedVerify2FA(UserSignInResponse.Data data) {
            outcome.add("verify 2FA");
        }

        @Override
        public void onNeedPasswordChange(UserSignInResponse.Data data, String password) {
            outcome.add("change password");
        }

        @Override
        public void onNeedCreateUser(CreateUserData createUserData) {
            outcome.add("create user " + createUserData.getCredentials().getEmail());
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    /** Signs in and runs the main thread until the login request has an outcome. */
    private String signIn(String email, String password) throws InterruptedException {
        outcome.clear();
        new GetSession(new GuidebookCredentials(email, password), new GuidebookProvider(), listener, app)
                .execute(ApiUtil.newApi(app, AccountApi.class));
        // Polls the main looper every 10 ms for up to 10 seconds. Only the first outcome is
        // returned, and a timeout gives no outcome so the failed assertion states why.
        long end = System.currentTimeMillis() + 10000;
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome.isEmpty() ? "no outcome" : outcome.get(0);
    }

    @Test
    public void signInKeepsTheAccountAndItsToken() throws Exception {
        assertEquals("signed in", signIn("ada@example.com", "harbour-pass"));

        assertEquals("ada@example.com", GlobalsUtil.CURRENT_USER.getEmail());
        // The kept session data holds the token with its JWT prefix.
        assertTrue(BaseSessionState.getInstance().getData().startsWith("JWT "));
        // The app's authorized calls now carry the token: the server answers as to the user.
        PermissionResponse permissions = RetrofitProvider.newBuilderApi(PermissionApi.class)
                .getPermissionsForGuide(HARBOUR_FESTIVAL, "harbour-events").execute().body();
        // The list for the signed-in user's id must hold exactly the one permission the server
        // grants that user.
        assertEquals(List.of(GBPermission.GUIDE_MESSAGE_USERS),
                permissions.getPermissionsForUserId(GlobalsUtil.CURRENT_USER.getId()));
    }

    @Test
    public void failedSignInGoesToTheStepItCallsFor() throws Exception {
        // An unknown email leads to account creation rather than an error, while a known email
        // with the wrong password is an invalid-credentials error.
        assertEquals("create user nobody@example.com", signIn("nobody@example.com", "x"));
        assertEquals("error " + ErrorResponse.TYPE.INVALID_CREDENTIALS, signIn("ada@example.com", "wrong"));

        // The same correct credentials with the server down end in a network error.
        GuideServer.stop();
        assertEquals("error " + ErrorResponse.TYPE.NETWORK_ERROR, signIn("ada@example.com", "harbour-pass"));
    }
}
