/*
 * Drives the attendee badge: Ada signs in, the camera is fed a stub image of Ben's badge through
 * the fotoapparat.previewImage system property, the space's link applies its theme, and My code in
 * the guide drawer's footer opens the badge screen. The test checks the accepted connection on
 * screen and in the server's stored user_connections, then Ada's own badge, its card colour, its
 * QR code and the wallet pass written to files. Camera permission is granted before each test, the
 * preview property is cleared after each one, and the server stops once after the class.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.pay.SavePassesActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonElement;
import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.identity.IdentityActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The attendee badge, from the guide's drawer footer: the scanner reads another attendee's code and
 * connects with them, and My code shows the user's own badge, which the wallet saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w411dp-h1600dp")
public class IdentityBadgeTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        // Granted up front so the badge's scanner can open the camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void clearCamera() {
        // Cleared so a later test's camera does not read this test's stub image.
        System.clearProperty("fotoapparat.previewImage");
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    /** Ben asked Ada to connect; his scanned badge's card accepts it; her badge goes to the wallet. */
    @Test
    public void theBadgeConnectsWithAScannedAttendeeAndSavesMyCodeToTheWallet() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        // Set before the badge screen opens, so the scanner reads this image.
        System.setProperty("fotoapparat.previewImage", "stubs/media/scan/ben-badge.png");
        // The space's link, as the start line opens it, makes the space's theme the app's.
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/harbour-events"))).setup();
        follow(app, HomeActivity.class);
        ContainerActivity shell = openShell(app);
        ((DrawerLayout) shell.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        idleFor(1000);
        // The tap searches only within the footer, so the same text elsewhere on screen is not the
        // one tapped.
        tap(shell.findViewById(R.id.attendeeFooter), app.getString(R.string.MY_CODE));
        IdentityActivity badge = follow(app, IdentityActivity.class);

        waitForText(badge, "Connect with Ben Pier?");
        tap(badge, "Accept connection");
        waitForText(badge, "You are connected with Ben Pier");
        // Ors over every stored connection; a record matches only if its user_ids serialise
        // exactly as [2,1], so a record {"user_ids":[2,1]} gives true while [1,2] would not.
        boolean connected = false;
        for (JsonElement e : TestServer.stored("user_connections")) {
            connected |= e.getAsJsonObject().get("user_ids").toString().equals("[2,1]");
        }
        assertTrue(connected);

        tap(badge, "My code");
        waitForText(badge, "Ada Quay");
        waitForText(badge, "Volunteers");
        // The badge's card takes the space theme's card colour (a theme without it reads black).
        assertEquals(Color.WHITE, ((MaterialCardView) badge.findViewById(R.id.cardView4)).getCardBackgroundColor().getDefaultColor());
        assertNotNull(((ImageView) badge.findViewById(R.id.qrCode)).getDrawable());
        tap(badge, "Add to Google Wallet");
        follow(app, SavePassesActivity.class);
        // Exactly one pass file is expected in pay/passes; its text must carry Ada's name fields
        // and the guide's name.
        File[] passes = new File(app.getFilesDir(), "pay/passes").listFiles();
        assertEquals(1, passes.length);
        String pass = new String(Files.readAllBytes(passes[0].toPath()));
        assertTrue(pass, pass.contains("f=Ada&l=Quay&i=1&ii=ada-1") && pass.contains("Harbour Festival 2024"));
    }
}
