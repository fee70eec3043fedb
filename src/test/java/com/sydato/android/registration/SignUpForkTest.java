/*
 * Opens SignUpForkActivity through Robolectric with an intent from its getIntent, sometimes
 * carrying a screen to open next, and checks which sign-in options it shows, the result it sets
 * and what it starts. setUp stores the app's own space and makes it current. Tests change that
 * space's login flags before building the activity, and tearDown signs the user out after each
 * test. The provider test also drives NonGatedSsoProvider through the fork's activity results.
 */
package com.sydato.android.registration;

import static com.sydato.android.StartPathTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.sydato.android.FreshProcessApplication;
import com.sydato.android.R;
import com.sydato.android.auth.ThirdPartyAuthActivity;
import com.sydato.android.auth.ThirdPartyAuthCredentials;
import com.sydato.android.auth.NonGatedSsoProvider;
import com.sydato.android.controller.ProviderListener;
import com.sydato.android.model.Credentials;
import com.sydato.android.util.AppStateUtil;
import com.sydato.android.view.Provider;
import com.sydato.models.ErrorResponse;
import com.sydato.models.User;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The sign-up choice screen: from it the user logs in, signs up or signs in through the space's
 * provider, and once signed in the screen closes and opens the one it was asked to open next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class SignUpForkTest {

    private Application app;
    /**
     * The current space as SpacesManager returns it; tests change its login flags before building
     * the activity.
     */
    private Space space;

    /** The app's own space, stored on the device and current, as after the app's first start. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Space own = new Space();
        // The uid is read from the app's resources, so this space is the app's own.
        own.setUid(app.getString(R.string.app_uid));
        own.setName("Events");
        own.setGuidebookLoginEnabled(true);
        SpacesManager.get().add(own);
        SpacesManager.get().setCurrentSpace(own.getUid());
        space = SpacesManager.get().getCurrentSpace();
    }

    @After
    public void tearDown() {
        // Clears the sign-in that the login test records, so the next test starts signed out.
        AppStateUtil.onUserSignedOut(app);
    }

    private ActivityController<SignUpForkActivity> open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before the test taps them.
        return Robolectric.buildActivity(SignUpForkActivity.class, intent).setup();
    }

    @Test
    public void loggingInFromTheForkOpensTheNextScreen() throws Exception {
        // The screen to open next, passed to the fork; a completed sign-in must start exactly this
        // intent.
        Intent next = new Intent(Intent.ACTION_VIEW, Uri.parse("gb://profile/settings"));
        ActivityController<SignUpForkActivity> controller = open(SignUpForkActivity.getIntent(app, next));
        SignUpForkActivity fork = controller.get();

        // linkText starts LoginActivity for a result.
        tap(fork.findViewById(R.id.linkText));
        ShadowActivity.IntentForResult login = shadowOf(fork).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // The login screen covers the fork while the user signs in there.
        controller.pause().stop();
        User user = new User();
        user.setEmail("ada@example.com");
        // Records the signed-in user as a finished login would, before the result reaches the
        // fork.
        AppStateUtil.onUserSignedIn("JWT token", user, app);
        shadowOf(fork).receiveResult(login.intent, Activity.RESULT_OK, null);
        // Restarted and resumed after the result, as when the login screen closes; the checks
        // below follow that return.
        controller.restart().resume();

        assertTrue(fork.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fork).getResultCode());
        // The started activity equals the next intent handed to getIntent.
        assertEquals(next, shadowOf(fork).getNextStartedActivity());
    }

    @Test
    public void closingTheForkOpensNothingNext() throws Exception {
        Intent next = new Intent(Intent.ACTION_VIEW, Uri.parse("gb://profile/settings"));
        SignUpForkActivity fork = open(SignUpForkActivity.getIntent(app, next)).get();

        // Closing without signing in cancels the fork and starts nothing.
        tap(fork.findViewById(R.id.close));

        assertTrue(fork.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(fork).getResultCode());
        assertNull(shadowOf(fork).getNextStartedActivity());
    }

    @Test
    public void aSpaceWithoutItsOwnLoginOffersOnlyItsProvider() throws Exception {
        // No own login, but a non-gated SSO provider with a display name and a sign-on address.
        space.setGuidebookLoginEnabled(false);
        space.setNonGatedSsoSpace(true);
        space.setSsoLoginDisplayName("Harbour ID");
        space.setSsoUrl("https://sso.harbour.example/login");

        SignUpForkActivity fork = open(SignUpForkActivity.getIntent(app)).get();

        // linkText and providerAction are hidden, while customProvider is shown.
        assertEquals(View.GONE, fork.findViewById(R.id.linkText).getVisibility());
        assertEquals(View.GONE, fork.findViewById(R.id.providerAction).getVisibility());
        assertEquals(View.VISIBLE, fork.findViewById(R.id.customProvider).getVisibility());
        Button provider = fork.findViewById(R.id.customProviderButton);
        // The button's label is the resource string formatted with the provider's display name.
        assertEquals(app.getString(R.string.THIRD_PARTY_AUTH_LOGIN_BUTTON, "Harbour ID"), provider.getText().toString());

        tap(provider);
        Intent signOn = shadowOf(fork).getNextStartedActivityForResult().intent;
        assertEquals(ThirdPartyAuthActivity.class.getName(), signOn.getComponent().getClassName());
        // The sign-on activity receives the space's SSO address as its url extra.
        assertEquals("https://sso.harbour.example/login", signOn.getStringExtra("url"));
    }

    @Test
    public void aSpaceWithNoSingleSignOnShowsNoProvider() {
        // Neither a non-gated SSO nor a custom-auth space: the provider block is hidden and
        // providerAction stays visible.
        space.setNonGatedSsoSpace(false);
        space.setCustomAuthSpace(false);

        SignUpForkActivity fork = open(SignUpForkActivity.getIntent(app)).get();

        assertEquals(View.GONE, fork.findViewById(R.id.customProvider).getVisibility());
        assertEquals(View.VISIBLE, fork.findViewById(R.id.providerAction).getVisibility());
    }

    @Test
    public void theSignOnPageTokenBecomesTheProvidersCredentialsAndLeavingItCancels() {
        space.setNonGatedSsoSpace(true);
        SignUpForkActivity fork = open(SignUpForkActivity.getIntent(app)).get();
        final List<Object> outcome = new ArrayList<>();
        ProviderListener listener = new ProviderListener() {
            @Override
            public void onCredentialsReceived(Provider provider, Credentials credentials) {
                outcome.add(credentials);
            }

            @Override
            public void onError(ErrorResponse.TYPE type, String message) {
                outcome.add(type);
            }

            @Override
            public void onCancelled() {
                outcome.add("cancelled");
            }
        };
        // Bound to the fork, from which the sign-on activity is started for a result.
        NonGatedSsoProvider provider = new NonGatedSsoProvider(fork);

        provider.getCredentials(listener);
        Intent signOn = shadowOf(fork).getNextStartedActivityForResult().intent;
        // A successful result carries the access token and the email that become
        // ThirdPartyAuthCredentials.
        shadowOf(fork).receiveResult(signOn, Activity.RESULT_OK, new Intent()
                .putExtra(ThirdPartyAuthActivity.KEY_ACCESS_TOKEN, "t0k3n")
                .putExtra(ThirdPartyAuthActivity.KEY_EMAIL, "ada@example.com"));
        // A second request needs its own started intent; cancelling it must reach onCancelled.
        provider.getCredentials(listener);
        shadowOf(fork).receiveResult(shadowOf(fork).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // Exactly two outcomes, so neither request reported an error; the first credentials name
        // the provider sso.
        assertEquals(2, outcome.size());
        ThirdPartyAuthCredentials credentials = (ThirdPartyAuthCredentials) outcome.get(0);
        assertEquals("t0k3n", credentials.getAccessToken());
        assertEquals("sso", credentials.getProvider());
        assertEquals("ada@example.com", credentials.getEmail());
        assertEquals("cancelled", outcome.get(1));
    }
}
