/*
 * Checks what scanning a code does, under Robolectric against the test server. setUp declares both
 * camera features and grants the camera permission. Each test sets the system property
 * fotoapparat.previewImage to an image file holding the code to scan, and clearCamera removes the
 * property after each test. One test scans from the home's Find Guides page and checks the refusal
 * and its absent side effects; the other scans from a guide's menu and checks which activity the
 * link starts.
 */
package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.sydato.android.app.activity.ScannerActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.attendees.AttendeesActivity;
import com.sydato.persistence.Space;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * A code in front of the camera: on the home's Find Guides page, a guide's code fetches its
 * details (a gated space's guide is refused to no one signed in); in a guide's code scanner (its
 * Code Scanner menu item), a link opens through the router, and the scanned text is offered to
 * share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class CodeScannerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        // Both camera features and the permission are set up front, so the scanner screens find a
        // camera they are allowed to use.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void clearCamera() {
        // Cleared so that one test's image cannot reach the scanner in a later test.
        System.clearProperty("fotoapparat.previewImage");
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void aGatedGuidesCodeScannedOnTheHomeIsRefusedWithoutItsSignOn() throws Exception {
        // gb://guide/204, a guide of the space "dock-crew" (gated by single sign-on), names no space.
        System.setProperty("fotoapparat.previewImage", "stubs/media/scan/guide-204-code.png");
        HomeActivity home = startFromLauncher(app, HomeActivity.class);
        tap(home, app.getString(R.string.FIND_GUIDES));
        tap(home, "Scan code");
        follow(app, FetchGuideDetailsActivity.class);
        // The refusal arrives only after the details fetch answers, so the test waits for a dialog
        // that has been both created and shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull("the refusal's message, not the guide's download", refused);
        assertEquals(app.getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        // Nothing else is started and no guide 204 is downloaded. The current space, which may be
        // null, is checked not to be the gated one.
        assertNull(nextStartedActivity(app));
        assertNull(GuideSet.get().getDownloadedWithId(204));
        Space current = SpacesManager.get().getCurrentSpace();
        assertNotEquals("dock-crew", current != null ? current.getUid() : null);
    }

    @Test
    public void aGuidesCodeScannerOpensTheScannedLink() throws Exception {
        System.setProperty("fotoapparat.previewImage", "stubs/media/scan/attendees-link.png");
        tapMenuItem(openShell(app), "Code Scanner");
        ScannerActivity scanner = follow(app, ScannerActivity.class);
        // The scanned link's effect is the next activity started, and it is identified by its
        // component's class name.
        Intent opened = nextStartedActivity(app);
        assertNotNull("the scanned link opened", opened);
        assertEquals(AttendeesActivity.class.getName(), opened.getComponent().getClassName());
        // The link is the scan's action: the scanner closes, with no choice left to open it again.
        assertTrue(scanner.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
