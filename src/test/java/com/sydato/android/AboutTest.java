/*
 * Robolectric tests that walk from the home screen's space drawer to the about screen and check
 * each of its links. A local test server is started before each test and stopped after it. The
 * licences page is checked as an asset that ships with the app. The policy and terms pages are
 * checked through served, which opens the web view screen from the started intent and reads the
 * page the server sends.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;


import com.sydato.android.app.activity.AboutActivity;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The about footer at the foot of the home's space drawer opens the about screen: the app's
 * version, the open-source licences (the page that ships with the app), the privacy policy and the
 * terms of service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class AboutTest {
    /**
     * The footer is found by tapping this exact text, and the about screen must show the same
     * text.
     */
    private static final String VERSION = "Event Guide version 2023.2.0";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void theAboutFooterOpensTheVersionLicencesPolicyAndTerms() throws Exception {
        HomeActivity home = startFromLauncher(app, HomeActivity.class);
        tap(home, app.getString(R.string.SPACES));
        // The drawer slides in over a moment of the clock, as a user waits for it.
        idleFor(1000);
        tap(home.findViewById(R.id.navigationView), VERSION);

        AboutActivity about = follow(app, AboutActivity.class);
        assertTrue(visibleText(about), visibleText(about).contains(VERSION));
        tap(about, "Open source licenses");
        // The licences open in a second about screen, and its web view holds the page.
        AboutActivity licences = follow(app, AboutActivity.class);
        WebView page = licences.findViewById(R.id.licenseWebView);
        // The web view's last loaded url is read from its shadow. The asset prefix is then cut off
        // it, leaving "open_source_licenses.html", so the same file can be opened from the app's
        // assets to check its text.
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/open_source_licenses.html", url);
        try (InputStream in = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Retrofit, OkHttp and Okio"));
        }

        // The tap goes to the first about screen, not to the licences screen.
        tap(about, "Privacy Policy");
        Intent policy = nextStartedActivity(app);
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // The policy screen gets its page address as the "url" extra, taken from the app's string
        // resource.
        assertEquals(app.getString(R.string.url_privacy), policy.getStringExtra("url"));
        assertTrue(served(policy).contains("<h1>Privacy Policy</h1>"));
        tap(about, "Terms of Service");
        // For the terms, only the served page is checked, not the screen class or the url extra.
        assertTrue(served(nextStartedActivity(app)).contains("<h1>Terms of Service</h1>"));
    }

    /** The page that the web view screen of that intent loads, as the server sends it. */
    static String served(Intent web) throws Exception {
        // The screen is built and set up from the intent, so it loads the url it was given.
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        return WebPageTestSupport.page(screen.findViewById(R.id.webView));
    }
}
