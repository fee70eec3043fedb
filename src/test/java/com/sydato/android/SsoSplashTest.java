package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.StartPathTestSupport.findGuide;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.auth.ThirdPartyAuthActivity;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.spaces.SSOLoginSplashActivity;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A guide of the space "dock-crew", gated by single sign-on: its link (the app's first start on a
 * fresh device), or the guide found with Find Guides, opens the space's sign-on splash, whose
 * button opens the space's sign-on page in the app's web view; the page's redirect with the token
 * it issued (seed data "sso_tokens") signs Ben in and the guide opens. A sign-in by e-mail of an
 * account without the space's sign-on doesn't pass it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class SsoSplashTest {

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

    @Test
    public void theSpacesSignOnPageSignsInAndTheGuideOpens() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/dock-crew/guide/204"))).setup().get();
        SSOLoginSplashActivity splash = follow(app, launch, SSOLoginSplashActivity.class);
        waitUntil(() -> visibleText(splash).contains("Dock Crew"));
        assertTrue(visibleText(splash), visibleText(splash).contains("Dock Crew"));
        tap(splash.findViewById(R.id.ssoLoginButton));

        ThirdPartyAuthActivity page = follow(app, ThirdPartyAuthActivity.class);
        WebView web = page.findViewById(R.id.thirdPartyAuthWebView);
        assertEquals("https://sso.dock-crew.example/login", shadowOf(web).getLastLoadedUrl());
        // The browser's part: the sign-on page, once Ben signed in there, redirects with its token.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://sso.dock-crew.example/done?access_token=dock-crew-ben&email=ben%40example.com");
        assertTrue(page.isFinishing());
        shadowOf(splash).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Signed in, the splash's result goes back to the launcher, which makes the space current
        // and follows the link.
        waitUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
        shadowOf(launch).receiveResult(splash.getIntent(), shadowOf(splash).getResultCode(), null);

        DownloadGuideActivity download = follow(app, DownloadGuideActivity.class);
        assertEquals("ben@example.com", GlobalsUtil.CURRENT_USER.getEmail());
        waitUntil(() -> visibleText(download).contains("Crew Handbook"));
        assertTrue(visibleText(download), visibleText(download).contains("Crew Handbook"));

        // Its download opens the guide's shell, whose header offers no sharing (the bundle's option).
        tap(download.findViewById(R.id.download));
        ContainerActivity shell = follow(app, ContainerActivity.class);
        assertEquals(View.GONE, shell.findViewById(R.id.shareButton).getVisibility());
    }

    @Test
    public void theGuideFoundWithFindGuidesAsksForTheSignOnFirst() throws Exception {
        findGuide(app, "crew", "Crew Handbook");

        SSOLoginSplashActivity splash = follow(app, SSOLoginSplashActivity.class);
        waitUntil(() -> visibleText(splash).contains("Crew sign-in"));
        assertTrue(visibleText(splash), visibleText(splash).contains("Crew sign-in"));
    }

    @Test
    public void anEmailSignInWithoutTheSignOnStaysOnTheSplash() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        findGuide(app, "crew", "Crew Handbook");

        SSOLoginSplashActivity splash = follow(app, SSOLoginSplashActivity.class);
        assertFalse(splash.isFinishing());
        waitUntil(() -> visibleText(splash).contains("Crew sign-in"));
        assertTrue(visibleText(splash), visibleText(splash).contains("Crew sign-in"));
        assertEquals("app", SpacesManager.get().getCurrentSpace().getUid());
    }
}
