/*
 * Signs a user in against the local test server, then checks how a PermissionManager asks the
 * server for one guide permission. It also checks that the answer is stored through a
 * database-backed persister and reported to listeners registered per product identifier. A
 * listener is called once on registration with the stored value, and again when a check or a
 * sign-out changes that value. The manager reads the current user through a provider backed by a
 * field, so a test signs out by setting that field to null and telling the manager.
 */
package com.sydato.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydato.models.GBPermission;
import com.sydato.models.User;
import com.sydato.persistence.CurrentUserProvider;
import com.sydato.persistence.R;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.rest.ApiUtils;
import com.sydato.rest.rest.BuilderInterceptor;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A signed-in user's permissions in a guide are asked of the server, stored, and told to the
 * screens listening for them; signing out and a 403 take them away again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {
    /**
     * These are the product identifiers of the two guides the tests check; the third identifier,
     * "unknown-guide", appears only in the last test.
     */
    private static final String HARBOUR_GUIDE = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa00000101";
    private static final String OTHER_GUIDE = "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb00000102";
    private static final GBPermission MESSAGE = GBPermission.GUIDE_MESSAGE_USERS;

    private Application app;
    private User currentUser;
    private PermissionManager manager;
    /**
     * Holds every granted flag any listener is told, in call order. JUnit makes a fresh test
     * instance per test, so each test starts with an empty list.
     */
    private final List<Boolean> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        GuideServer.start();
        app = RuntimeEnvironment.getApplication();
        String host = GuideServer.ADDRESS.getHostAddress();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_environment", app.getString(R.string.EXTERNAL))
                .putString("host_ip", host)
                .commit();
        // The token comes from a real sign-in, so permission requests go to the server as the user
        // behind these credentials.
        String jwt = signIn(host, "ada@example.com", "harbour-pass");
        BuilderInterceptor.AuthHandler auth = new BuilderInterceptor.AuthHandler() {
            @Override
            public String getJwt() {
                return jwt;
            }

            @Override
            public void onUnauthorized() {
            }
        };
        RetrofitProvider.init(app, auth);
        ApiUtils.updateAuthToken(app, auth);
        // Id 1 is the user whose permissions are stored and later looked up in the persister.
        currentUser = new User();
        currentUser.setId(1);
        manager = newManager();
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    private static String signIn(String host, String email, String password) throws Exception {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("email", email);
        credentials.addProperty("password", password);
        JsonObject form = new JsonObject();
        form.addProperty("provider", "guidebook");
        form.addProperty("credentials", credentials.toString());
        Request request = new Request.Builder()
                .url("http://" + host + ":" + GuideServer.PORT + "/ua/v1/login/")
                .post(RequestBody.create(MediaType.parse("application/json"), form.toString()))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("jwt").getAsString();
        }
    }

    /**
     * The provider reads the currentUser field on every call, so setting that field to null also
     * signs the user out for this manager. Each manager gets its own persister built from the app,
     * and the first test shows a second manager seeing what the first one stored.
     */
    private PermissionManager newManager() {
        CurrentUserProvider users = new CurrentUserProvider() {
            @Override
            public User getCurrentUser() {
                return currentUser;
            }

            @Override
            public boolean userLoggedIn() {
                return currentUser != null;
            }
        };
        return new PermissionManager(new DaoPermissionPersister(app), users, () -> "harbour-events",
                RetrofitProvider.newBuilderApi(PermissionApi.class));
    }

    private Guide guide(String productIdentifier) {
        JsonObject json = new JsonObject();
        json.addProperty("product_identifier", productIdentifier);
        // The guide carries only a product identifier; every other field keeps Gson's default.
        HomeGuide homeGuide = new Gson().fromJson(json, HomeGuide.class);
        return new Guide(null, new GuideSummary(homeGuide), app, null);
    }

    private void listen(PermissionManager manager, String productIdentifier) {
        // The listener records only the granted flag for MESSAGE on the given guide.
        manager.addPermissionListener((permission, granted) -> heard.add(granted), productIdentifier, MESSAGE);
    }

    /** Waits until the app's HTTP client has no call left, then runs what their answers posted. */
    private static void awaitAnswers() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Counts both running and queued calls on the shared OkHttp dispatcher. On timeout the
        // loop simply ends, and the assertions that follow fail.
        while (RetrofitProvider.client.dispatcher().runningCallsCount()
                + RetrofitProvider.client.dispatcher().queuedCallsCount() > 0
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionsFetchedForTheSignedInUserAreStoredAndToldToListeners() throws Exception {
        listen(manager, HARBOUR_GUIDE);
        // Registering reports the stored value at once, which is false before anything has been
        // stored.
        assertEquals(Collections.singletonList(false), heard);

        manager.checkPermissions(guide(HARBOUR_GUIDE));
        awaitAnswers();
        assertEquals(2, heard.size());
        // The check adds a second report, true for the signed-in user.
        assertTrue(heard.get(1));

        heard.clear();
        // A new manager with no listeners yet reports true straight away, so the permission comes
        // from the store rather than from the first manager's memory.
        listen(newManager(), HARBOUR_GUIDE);
        assertEquals(Collections.singletonList(true), heard);
    }

    @Test
    public void signingOutTakesTheStoredPermissionsAway() throws Exception {
        listen(manager, HARBOUR_GUIDE);
        manager.checkPermissions(guide(HARBOUR_GUIDE));
        awaitAnswers();

        currentUser = null;
        // There is no awaitAnswers here: the sign-out report arrives synchronously as the third
        // entry, and the stored permission for user 1 is gone.
        manager.onCurrentUserChanged(null);

        assertEquals(3, heard.size());
        assertFalse(heard.get(2));
        assertFalse(new DaoPermissionPersister(app).checkPermission(HARBOUR_GUIDE, 1, MESSAGE));
    }

    @Test
    public void onlyAForbiddenAnswerClearsAGuidesStoredPermissions() throws Exception {
        DaoPermissionPersister persister = new DaoPermissionPersister(app);
        // Both guides start with MESSAGE stored for user 1, so each registration below reports
        // true.
        persister.setPermissionsForGuide(OTHER_GUIDE, 1, Collections.singletonList(MESSAGE));
        persister.setPermissionsForGuide("unknown-guide", 1, Collections.singletonList(MESSAGE));
        listen(manager, OTHER_GUIDE);
        listen(manager, "unknown-guide");

        manager.checkPermissions(guide("unknown-guide"));
        // Both checks are started before waiting, so their answers may arrive in either order.
        manager.checkPermissions(guide(OTHER_GUIDE));
        awaitAnswers();

        // Only one more report arrives, and it is false. The store shows OTHER_GUIDE cleared while
        // "unknown-guide" keeps its permission.
        assertEquals(3, heard.size());
        assertFalse(heard.get(2));
        assertFalse(persister.checkPermission(OTHER_GUIDE, 1, MESSAGE));
        assertTrue(persister.checkPermission("unknown-guide", 1, MESSAGE));
    }
}
