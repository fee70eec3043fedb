/*
 * Drives an attendance manager's tools against a test server and checks two things: what the
 * screens show and which records the server stores. Each test grants the camera and signs in as
 * Gwen before it starts. It then reaches a tool by walking the schedule, the day tab, the session
 * row, the Tools tab and the tool's row. openScanner first sets a system property naming a badge
 * image, which becomes the scanner's camera preview. verification joins the server's stored
 * attendance records with its accounts to find a record by first name. The preview property is
 * cleared after every test, and the server is stopped once after the whole class.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.GuideShellTestSupport.openShellController;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.ScheduleTestSupport.finishTasks;
import static com.sydato.android.ScheduleTestSupport.openSchedule;
import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.schedule.details.EventDetailsActivity;
import com.sydato.android.session_verification.AttendanceManagerRoleGrantedActivity;
import com.sydato.android.session_verification.AttendanceRecordActivity;
import com.sydato.android.session_verification.AttendanceVerificationActivity;
import com.sydato.android.session_verification.EmailVerificationActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * An attendance manager's tools, from a session's Tools tab: the scanner (a badge's QR code in
 * front of the camera verifies its attendee, or asks the manager to decide), the attendance record
 * and the verification by e-mail; and the notice of the role, once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class AttendanceVerificationTest {
    /**
     * Set anew in setUp before every test. The helpers pass it to the support methods that start
     * and follow activities.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server is started for this test's application before the permission grant and the
        // sign-in that follow.
        TestServer.startFor(app);
        // Granting CAMERA up front lets the scanner open straight to scanning. The refusal test
        // revokes it with denyPermissions before it opens the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Gives every data source a MediaPlayer is handed a 500 ms duration and no preparation
        // delay, so playback has media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Every test runs as Gwen, the account the role-notice test shows to hold the Attendance
        // Manager role.
        signIn(app, "gwen@example.com", "gate-pass");
    }

    @After
    public void finishAppTasks() throws Exception {
        // Cleared so a badge image chosen by openScanner cannot carry over into a later test's
        // camera preview.
        System.clearProperty("fotoapparat.previewImage");
        finishTasks();
    }

    @AfterClass
    public static void stopServer() {
        // Static and @AfterClass, so the server is stopped once after all tests, while setUp
        // starts it again for each test.
        GuideServer.stop();
    }

    @Test
    public void aRegisteredAttendeesBadgeIsVerifiedAtOnce() throws Exception {
        AttendanceVerificationActivity scanner = openScanner("Sailmaking Workshop", "ben-badge.png");
        waitForText(scanner, "Ben Pier");
        waitForText(scanner, "Attendance verified");
        // The server's record for Ben must carry 403 in its session field; the e-mail and
        // manager-decision tests expect the same value.
        assertEquals(403, verification("Ben").get("session").getAsInt());
    }

    @Test
    public void anUnregisteredAttendeeIsVerifiedOnlyWhenTheManagerSaysSo() throws Exception {
        AttendanceVerificationActivity scanner = openScanner("Sailmaking Workshop", "ada-badge.png");
        waitForText(scanner, "Not registered");
        waitForText(scanner, "Ada is not registered for this session.");
        // Looked up before the tap: null here shows that scanning an unregistered badge stored
        // nothing by itself.
        assertEquals(null, verification("Ada"));
        // Only the manager's decision stores the record, which is checked right after.
        tap(scanner, "Verify anyway");
        waitForText(scanner, "Attendance verified");
        assertEquals(403, verification("Ada").get("session").getAsInt());
    }

    @Test
    public void withoutTheCameraTheScannerAsksForItAndClosesWhenRefused() throws Exception {
        // Revoking the grant made in setUp makes the scanner explain its need for the camera
        // before it asks for it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        AttendanceVerificationActivity scanner = openScanner("Sailmaking Workshop", "ben-badge.png");
        waitForText(scanner, "needs access to your camera to scan codes.");
        tap(scanner, "Allow");
        // Robolectric records the system permission request instead of showing one, so the test
        // reads its request code and permissions back.
        ShadowActivity.PermissionsRequest request = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The refusal goes straight to the activity's callback with the request's own code, and
        // the scanner is expected to finish on it.
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theAttendanceRecordListsTheVerifiedAndDeletesARecord() throws Exception {
        // Oyster Masterclass is on Tuesday, so openTool switches to the Tue tab first.
        AttendanceRecordActivity records = openTool("Tue", "Oyster Masterclass", "Attendance record", AttendanceRecordActivity.class);
        waitForText(records, "Dan Rigg");
        waitForText(records, "Cora Reef");
        String shown = visibleText(records);
        // Compares the first and last positions of the text. A second occurrence would give a
        // larger lastIndexOf than indexOf.
        assertEquals("the capacity shows once", shown.indexOf("Capacity: 2"), shown.lastIndexOf("Capacity: 2"));
        tap(records, "Search");
        type(records.findViewById(R.id.componentSearchViewEditText), "Cora");
        // Search results appear in a separate view, attendanceRecordSearchView, which is polled
        // until Cora's row shows there.
        runUntil(() -> find(records.findViewById(R.id.attendanceRecordSearchView), "Cora Reef") != null);
        shown = visibleText(records.findViewById(R.id.attendanceRecordSearchView));
        assertTrue(shown, shown.contains("Cora Reef") && !shown.contains("No search results"));
        // Back closes the search so the full list is on screen again, and idle lets that settle
        // before the row is looked up.
        records.onBackPressed();
        idle();
        // The text view holding the name sits two levels below its row; the row's overflow button
        // opens the row's menu.
        View row = (View) find(records.getWindow().getDecorView(), "Cora Reef").getParent().getParent();
        tap(row.findViewById(R.id.overflow));
        idle();
        // The overflow opens a popup window, not a dialog, so the popup's content view is searched
        // for the entry.
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "Delete record");
        // Delete asks for confirmation in an AlertDialog, and its positive button confirms.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(runUntil(() -> !visibleText(records).contains("Cora Reef")));
        assertNull(verification("Cora"));
        // After the delete, the first stored record still belongs to attendee 601, showing that
        // another record outlived Cora's removal.
        assertEquals(601, TestServer.stored("attendance_verifications").get(0).getAsJsonObject().get("attendee").getAsInt());
    }

    @Test
    public void anAttendeesEmailVerifiesThemAndAnUnknownOneIsSaidToBe() throws Exception {
        AttendanceRecordActivity records = openTool("Mon", "Sailmaking Workshop", "Attendance record", AttendanceRecordActivity.class);
        tap(records, "Verify by email");
        EmailVerificationActivity byEmail = follow(app, EmailVerificationActivity.class);
        type(byEmail.findViewById(R.id.userEmail), "nobody@example.com");
        tap(byEmail, "Add record");
        // An address that matches no attendee gets an on-screen message, and the same screen
        // accepts a second address.
        waitForText(byEmail, "No attendee found with this email.");
        type(byEmail.findViewById(R.id.userEmail), "finn@example.com");
        tap(byEmail, "Add record");
        waitForText(byEmail, "Attendance verified");
        assertEquals(403, verification("Finn").get("session").getAsInt());
    }

    @Test
    public void theAttendanceManagerRoleIsAnnouncedOnce() throws Exception {
        // Kept as a controller so the test can drive the shell's lifecycle later.
        ActivityController<ContainerActivity> shell = openShellController(app);
        tapMenuItem(shell.get(), "Schedule");
        // Opening Schedule is what starts the role notice.
        AttendanceManagerRoleGrantedActivity notice = follow(app, AttendanceManagerRoleGrantedActivity.class);
        waitForText(notice, "You have been given the Attendance Manager role.");
        tap(notice, "Got it");
        assertTrue(notice.isFinishing());
        // Pausing and resuming gives the shell another chance to show the notice; no newly started
        // activity shows it appears only once.
        shell.pause().resume();
        assertNull(nextStartedActivity(app));
    }

    /** The session's Tools tab, its scan row tapped with the badge's picture before the camera. */
    private AttendanceVerificationActivity openScanner(String session, String badge) throws Exception {
        // The property is built from the badge name, so ben-badge.png becomes
        // stubs/media/scan/ben-badge.png. It must be set before the scanner opens its camera.
        System.setProperty("fotoapparat.previewImage", "stubs/media/scan/" + badge);
        // The scanner is always reached through the Monday schedule.
        return openTool("Mon", session, "Scan attendee code", AttendanceVerificationActivity.class);
    }

    /** The session's row on its day (Mon, the first, or Tue) of the schedule, its Tools tab, and the tool of that name there. */
    private <T extends Activity> T openTool(String day, String session, String tool, Class<T> screen) throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        // Monday is the tab shown on opening; any other day is tapped, then idleFor(1000) runs
        // before the session row is tapped.
        if (!"Mon".equals(day)) {
            tap(shell, day);
            idleFor(1000);
        }
        tap(shell, session);
        EventDetailsActivity details = follow(app, EventDetailsActivity.class);
        // The Tools tab label is awaited before tapping, and the tool's row is awaited again once
        // the tab has switched.
        waitForText(details, "Tools");
        tap(details, "Tools");
        waitForText(details, tool);
        tap(details, tool);
        // Returns the activity the tool row started, typed as the requested class.
        return follow(app, screen);
    }

    /** The server's attendance record of the attendee with that first name, or null. */
    private static JsonObject verification(String firstName) {
        // Nested scan: for each stored record, every account is checked for an id equal to the
        // record's attendee and for the first name. The first match in stored order wins.
        for (var e : TestServer.stored("attendance_verifications")) {
            JsonObject record = e.getAsJsonObject();
            for (var account : TestServer.stored("accounts")) {
                if (account.getAsJsonObject().get("id").equals(record.get("attendee"))
                        && firstName.equals(account.getAsJsonObject().get("first_name").getAsString())) {
                    return record;
                }
            }
        }
        // Null when no record belongs to an account with that first name, as before a manager's
        // decision or after a delete.
        return null;
    }
}
