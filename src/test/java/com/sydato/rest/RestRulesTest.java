/*
 * Checks the app's REST setup under Robolectric against GuideServer. setUp starts the server and
 * writes the api_environment and host_ip preferences that Settings reads to build hosts. It then
 * initialises RetrofitProvider with a session handler whose token and unauthorized count live in
 * this test's fields. useEnvironment can be called again inside a test, because the Settings calls
 * shown here pick up the new values each time.
 */
package com.sydato.rest;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.sydato.android.R;
import com.sydato.android.model.GuidebookCredentials;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.network.AccountApi;
import com.sydato.android.network.LoginRequest;
import com.sydato.android.rest.payload.ChangePasswordBody;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.BaseAppTheme;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.BuilderInterceptor;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules the app's REST calls rest on: the host chosen by the environment setting, a token the
 * server no longer accepts ending the session, and a space's theme read into its colors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestRulesTest {
    private Application app;
    /**
     * Returned as the token by the session handler. unauthorized counts how many times the client
     * reported that the token was rejected.
     */
    private String jwt;
    private int unauthorized;
    private final BuilderInterceptor.AuthHandler session = new BuilderInterceptor.AuthHandler() {
        @Override
        public String getJwt() {
            return jwt;
        }

        @Override
        public void onUnauthorized() {
            unauthorized++;
        }
    };

    @Before
    public void setUp() throws Exception {
        GuideServer.start();
        app = RuntimeEnvironment.getApplication();
        // Points the clients at the running server before RetrofitProvider.init builds them.
        useEnvironment(app.getString(R.string.EXTERNAL), GuideServer.ADDRESS.getHostAddress());
        RetrofitProvider.init(app, session);
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    private void useEnvironment(String environment, String hostIp) {
        // commit() writes synchronously, so the next Settings call sees the new values.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_environment", environment)
                .putString("host_ip", hostIp)
                .commit();
    }

    private UserSignInResponse signIn(String email, String password) {
        LoginRequest request = new LoginRequest();
        // The credentials become a query string, and the request runs on ApiUtil's AccountApi
        // rather than on a RetrofitProvider client.
        request.setCredentials(new GuidebookCredentials(email, password).toQuery());
        request.setProvider("guidebook");
        request.setBundleId(app.getPackageName());
        return request.execute(ApiUtil.newApi(app, AccountApi.class));
    }

    @Test
    public void hostFollowsTheEnvironmentSetting() {
        useEnvironment(app.getString(R.string.EXTERNAL), "guide-host.test");
        // EXTERNAL uses the given host over plain http on port 8000, with static media under
        // /media.
        assertEquals("http://guide-host.test:8000", Settings.getAPIHost(app));
        assertEquals("http://guide-host.test:8000/media", Settings.getStaticHost(app));

        useEnvironment(app.getString(R.string.BETA), "guide-host.test");
        // BETA ignores host_ip and returns its fixed host.
        assertEquals("https://api.beta.example.com", Settings.getAPIHost(app));

        useEnvironment("no-such-environment", "guide-host.test");
        // An unknown environment name falls back to the PRODUCTION index.
        assertEquals(Settings.PRODUCTION, Settings.getEnvironmentIndex(app));
    }

    @Test
    public void tokenTheServerNoLongerAcceptsEndsTheSession() throws Exception {
        // Signs in to get a token; updateAuthToken then makes the clients use it through the
        // session handler.
        jwt = signIn("ada@example.com", "harbour-pass").getData().getJwt();
        ApiUtils.updateAuthToken(app, session);
        com.sydato.android.rest.api.AccountApi accountApi =
                RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.AccountApi.class);

        ChangePasswordBody body = new ChangePasswordBody("harbour-pass", "New-harbour-pass1!", true);
        assertEquals(200, accountApi.changePassword(body).execute().code());
        assertEquals(0, unauthorized);

        // Logging out on the sign-in API makes the server reject the same token. The next call
        // returns 401 and the handler runs exactly once.
        ApiUtil.newApi(app, AccountApi.class).logout(jwt, "");
        assertEquals(401, accountApi.changePassword(body).execute().code());
        assertEquals(1, unauthorized);
    }

    @Test
    public void spaceThemeIsReadIntoItsColors() throws Exception {
        BaseAppTheme theme = RetrofitProvider.newBuilderApi(SpacesApi.class)
                .getSpace("harbour-events").execute().body().getTheme();

        assertEquals("Harbour", theme.getName());
        // Theme colors come back as ints: #0a6e8a is compared after Color.parseColor, and APP_BGD
        // is expected to be white.
        assertEquals(Color.parseColor("#0a6e8a"), (int) theme.get(ThemeColor.NAVBAR_BGD));
        assertEquals(Color.WHITE, (int) theme.get(ThemeColor.APP_BGD));
    }
}
