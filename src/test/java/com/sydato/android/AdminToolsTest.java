package com.sydato.android;

import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.GuideShellTestSupport.content;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.GuideShellTestSupport.textScrolledThrough;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.FeedTestSupport.tapText;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.sydato.android.admin.guideinvite.activity.AdminGroupSelectActivity;
import com.sydato.android.admin.guideinvite.activity.AdminGuideInviteActivity;
import com.sydato.android.admin.notifications.activity.AdminEditNotificationActivity;
import com.sydato.android.admin.notifications.activity.AdminMessagesActivity;
import com.sydato.android.admin.sessions.activity.AdminEditSessionActivity;
import com.sydato.android.admin.sessions.activity.AdminSessionsActivity;
import com.sydato.android.admin.sessions.activity.LocationSelectionActivity;
import com.sydato.android.admin.support.SupportActivity;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder;

import com.google.gson.JsonElement;
import com.sydato.android.admin.ui.AdminFragment;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.util.AppStateUtil;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The guide's admin tools: an organiser (an account with the guide's admin permission on the
 * server) finds the Admin item in guide 101's drawer, its tools list and publish status, and
 * publishes the guide's stored edits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "h1000dp")
public class AdminToolsTest {
    static final String ORGANISER = "olga@example.com";
    static final String ORGANISER_PASSWORD = "harbour-admin";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    /** Signed out, and the server back to its seed data (a test's publish or revoke undone). */
    @After
    public void tearDown() {
        AppStateUtil.onUserSignedOut(app);
        GuideServer.stop();
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** The organiser's shell of guide 101 with its Admin item tapped. */
    static ContainerActivity openAdmin(Application app) throws Exception {
        signIn(app, ORGANISER, ORGANISER_PASSWORD);
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Admin");
        assertTrue(content(shell) instanceof AdminFragment);
        return shell;
    }

    @Test
    public void organiserPublishesTheGuidesEditsFromTheAdminTools() throws Exception {
        ContainerActivity shell = openAdmin(app);
        waitForText(shell, "Schedule");
        waitForText(shell, "Invite user");
        waitForText(shell, "Support");
        // The seed holds an edit of guide 101 not yet published.
        waitForText(shell, "Unpublished updates!");

        tap(shell.findViewById(R.id.action));
        idleFor(500);

        waitForText(shell, "This guide is up to date.");
        // The edit became the guide's next version on the server.
        for (JsonElement guide : TestServer.stored("guides")) {
            if (guide.getAsJsonObject().get("id").getAsInt() == 101) {
                assertFalse(guide.getAsJsonObject().has("pending"));
                assertEquals(5, guide.getAsJsonObject().getAsJsonObject("bundle").get("guide_version").getAsInt());
            }
        }
    }

    @Test
    public void supportRowOffersEmailPhoneAndWebContact() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        tap(openAdmin(app), "Support");
        SupportActivity support = follow(app, SupportActivity.class);
        waitForText(support, "Guide ID: 101");
        for (int row : new int[]{R.string.SUPPORT_EMAIL_ROW, R.string.SUPPORT_PHONE_ROW, R.string.SUPPORT_WEB_ROW}) {
            assertTrue(visibleText(support), visibleText(support).contains(support.getString(row)));
        }
        // The last-published time from the bundle's manifest (the seed's 2024-06-08 12:00 UTC).
        waitForText(support, "June 8, 2024 at");

        tap(support.findViewById(R.id.email));
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@helpdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        tap(support.findViewById(R.id.phone));
        idle();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertTrue(dial.getData().toString(), dial.getData().getSchemeSpecificPart().matches("\\+?[0-9]{7,15}"));

        tap(support.findViewById(R.id.web));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(AboutTest.served(web).contains("<h1>Support</h1>"));
        // The support team's picture, from the server.
        ImageView picture = support.findViewById(R.id.avatar);
        assertTrue(runUntil(() -> picture.getDrawable() != null));
    }

    /** The default screen: the web row, below the window, comes into it as the header collapses. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void supportScreenSettlesOnceItsHeaderCollapses() throws Exception {
        tap(openAdmin(app), "Support");
        SupportActivity support = follow(app, SupportActivity.class);
        waitForText(support, "June 8, 2024 at");
        ImageView picture = support.findViewById(R.id.avatar);
        ImageView cover = support.findViewById(R.id.coverImage);
        assertTrue(runUntil(() -> picture.getDrawable() != null && cover.getDrawable() != null));
        // Frames come on the looper's clock, as on a device, not all at once when it idles.
        ShadowChoreographer.setPaused(true);
        tap(support, support.getString(R.string.SUPPORT_WEB_ROW));
        assertEquals(WebViewActivity.class.getName(), nextStartedActivity(app).getComponent().getClassName());

        // Nothing changes now, so nothing is laid out again (the collapsed header reset its
        // toolbar's height in each layout, which asked for the next one, frame after frame).
        int[] layouts = new int[1];
        support.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> layouts[0]++);
        for (int frames = 0; frames < 20; frames++) {
            idleFor(50);
        }
        assertTrue("laid out " + layouts[0] + " times in a second of a still screen", layouts[0] <= 1);
    }

    @Test
    public void organiserInvitesAnAttendeeByEmailIntoAGroup() throws Exception {
        tap(openAdmin(app), "Invite user");
        AdminGuideInviteActivity invite = follow(app, AdminGuideInviteActivity.class);

        // A malformed address is refused on the screen, and nothing is sent.
        type(invite.findViewById(R.id.emailInput), "sam.example.com");
        tap(invite.findViewById(R.id.sendButton));
        idleFor(500);
        assertEquals(invite.getString(R.string.ADMIN_INVITE_INVALID_EMAIL_ERROR),
                String.valueOf(((TextInputLayout) invite.findViewById(R.id.userEmailLayout)).getError()));
        assertEquals(0, TestServer.stored("guide_invites").size());

        tap(invite.findViewById(R.id.assignRow));
        Intent pick = nextStartedActivity(app);
        AdminGroupSelectActivity groups = Robolectric.buildActivity(AdminGroupSelectActivity.class, pick).setup().get();
        tapText(groups, "Volunteers");
        tap(groups, "Save");
        shadowOf(invite).receiveResult(pick, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        waitForText(invite, "Volunteers");

        type(invite.findViewById(R.id.emailInput), "sam@example.com");
        tap(invite.findViewById(R.id.sendButton));
        waitForText(invite, invite.getString(R.string.ADMIN_INVITE_SUCCESS));
        JsonObject sent = TestServer.stored("guide_invites").get(0).getAsJsonObject();
        assertEquals("sam@example.com", sent.get("email").getAsString());
        assertEquals(101, sent.get("guide").getAsInt());
        assertEquals(1101, sent.getAsJsonArray("groups").get(0).getAsInt());
    }

    @Test
    public void aSecondInvitesMessageStaysUpItsFullTime() throws Exception {
        tap(openAdmin(app), "Invite user");
        AdminGuideInviteActivity invite = follow(app, AdminGuideInviteActivity.class);
        TextView email = invite.findViewById(R.id.emailInput);
        String sent = invite.getString(R.string.ADMIN_INVITE_SUCCESS);

        type(email, "sam@example.com");
        tap(invite.findViewById(R.id.sendButton));
        waitForText(invite, sent);
        // A second invite while the first one's message still shows: its message stays its own two
        // seconds.
        type(email, "kim@example.com");
        tap(invite.findViewById(R.id.sendButton));
        waitUntil(() -> email.getText().length() == 0);
        idleFor(1500);
        assertTrue(visibleText(invite), visibleText(invite).contains(sent));
    }

    @Test
    public void anAdminScreenClosesOnceTheServerRevokesItsPermission() throws Exception {
        tap(openAdmin(app), "Invite user");
        ActivityController<AdminGuideInviteActivity> invite =
                Robolectric.buildActivity(AdminGuideInviteActivity.class, nextStartedActivity(app)).setup();

        // The screens an earlier test of this class left open heard its sign-out and showed the
        // dialog already; the dialog shows once a process for a guide, this test's is a new one.
        GuidePermissionRevokedDialogBuilder.permissionGranted(invite.get().getProductIdentifier());
        // The organiser loses the invite permission on the server (seed row 1103).
        revokeAndConfirm(invite, 1103);
    }

    /**
     * Deletes that permission row on the server; the screen, back in front, shows the revoked
     * dialog, whose OK closes it.
     */
    private static void revokeAndConfirm(ActivityController<?> screen, int permissionRow) throws Exception {
        TestServer.delete("guide_permissions", permissionRow);
        screen.pause().resume();
        confirmRevoked(screen.get());
    }

    /** The revoked dialog shows on the screen, and its OK closes it. */
    private static void confirmRevoked(Activity screen) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("You no longer have access to this guide."));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertTrue(screen.isFinishing());
    }

    /**
     * A 403 to the screen's own call (its permission gone on the server, heard by no resume)
     * revokes the permission: the editor closes with the dialog.
     */
    @Test
    public void anAdminScreenClosesOnAForbiddenAnswerToItsCall() throws Exception {
        tap(openAdmin(app), "Notifications");
        ActivityController<AdminMessagesActivity> messages =
                Robolectric.buildActivity(AdminMessagesActivity.class, nextStartedActivity(app)).setup();
        waitForText(messages.get(), "Boat tours moved");
        tap(messages.get().findViewById(R.id.action));
        messages.pause();
        AdminEditNotificationActivity editor = follow(app, AdminEditNotificationActivity.class);
        GuidePermissionRevokedDialogBuilder.permissionGranted(editor.getProductIdentifier());

        TestServer.delete("guide_permissions", 1102);
        type(editor.findViewById(R.id.title), "Fireworks at ten");
        type(editor.findViewById(R.id.message), "Watch them from the quay.");
        menu(editor, Menu.FIRST);
        confirmRevoked(editor);
    }

    /** The messages screen and its editor close, as the invite screen does, once messaging is revoked. */
    @Test
    public void theMessageScreensCloseOnceTheServerRevokesMessaging() throws Exception {
        tap(openAdmin(app), "Notifications");
        ActivityController<AdminMessagesActivity> messages =
                Robolectric.buildActivity(AdminMessagesActivity.class, nextStartedActivity(app)).setup();
        waitForText(messages.get(), "Boat tours moved");
        tap(messages.get().findViewById(R.id.action));
        ActivityController<AdminEditNotificationActivity> editor =
                Robolectric.buildActivity(AdminEditNotificationActivity.class, nextStartedActivity(app)).setup();
        GuidePermissionRevokedDialogBuilder.permissionGranted(editor.get().getProductIdentifier());

        // The organiser loses the messaging permission on the server (seed row 1102).
        revokeAndConfirm(editor, 1102);
        // Back on the list: it closes at once (the dialog shows once a guide).
        messages.pause().resume();
        assertTrue(runUntil(messages.get()::isFinishing));
    }

    @Test
    public void anAccountWithoutTheAdminPermissionHasNoAdminItem() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShell(app);
        ((DrawerLayout) shell.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        idleFor(1000);
        // The drawer's menu, below the guide header, is scrolled through as a user scrolls it.
        String menu = textScrolledThrough(shell);
        assertTrue(menu, menu.contains("Welcome"));
        assertFalse(menu, menu.contains("Admin"));
    }

    @Test
    public void organiserSchedulesEditsAndDeletesAGuideMessage() throws Exception {
        tap(openAdmin(app), "Notifications");
        ActivityController<AdminMessagesActivity> messages =
                Robolectric.buildActivity(AdminMessagesActivity.class, nextStartedActivity(app)).setup();
        waitForText(messages.get(), "Boat tours moved");

        tap(messages.get().findViewById(R.id.action));
        AdminEditNotificationActivity editor = follow(app, AdminEditNotificationActivity.class);
        type(editor.findViewById(R.id.title), "Fireworks at ten");
        type(editor.findViewById(R.id.message), "Watch them from the quay.");
        tap(editor.findViewById(R.id.scheduleNotification));
        String sendTime = ((TextView) editor.findViewById(R.id.sendNotificationTime)).getText().toString();
        menu(editor, Menu.FIRST);
        waitUntil(editor::isFinishing);
        messages.pause().resume();
        waitForText(messages.get(), "Scheduled · " + sendTime);

        tapText(messages.get(), "Fireworks at ten");
        editor = follow(app, AdminEditNotificationActivity.class);
        type(editor.findViewById(R.id.title), "Fireworks at half past ten");
        menu(editor, Menu.FIRST);
        waitUntil(editor::isFinishing);
        messages.pause().resume();
        waitForText(messages.get(), "Fireworks at half past ten");
        JsonObject stored = TestServer.stored("messages").get(3).getAsJsonObject();
        assertEquals("Fireworks at half past ten", stored.get("title").getAsString());
        assertTrue(DateTime.parse(stored.get("post_date").getAsString()).isAfterNow());

        tapText(messages.get(), "Fireworks at half past ten");
        editor = follow(app, AdminEditNotificationActivity.class);
        tap(editor.findViewById(R.id.delete));
        waitUntil(editor::isFinishing);
        messages.pause().resume();
        assertTrue(runUntil(() -> !visibleText(messages.get()).contains("Fireworks")));
        assertTrue(visibleText(messages.get()).contains("Boat tours moved"));
        assertEquals(3, TestServer.stored("messages").size());
    }

    @Test
    public void organiserEditsASessionOfTheFestivalDays() throws Exception {
        ContainerActivity shell = openAdmin(app);
        // The list asks for the sessions four days either side of today: a day of the festival.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2030, 6, 11, 12, 0, DateTimeZone.forID("Europe/London")).getMillis());
        tap(shell, "Schedule");
        ActivityController<AdminSessionsActivity> sessions =
                Robolectric.buildActivity(AdminSessionsActivity.class, nextStartedActivity(app)).setup();
        waitForText(sessions.get(), "Harbour history talk");

        // The toolbar's search finds the session by name.
        menu(sessions.get(), R.id.search);
        type(sessions.get().findViewById(R.id.componentSearchViewEditText), "Opening");
        assertTrue(runUntil(() -> !visibleText(sessions.get()).contains("Harbour history talk")));
        tapText(sessions.get(), "Opening of the Harbour");
        AdminEditSessionActivity editor = follow(app, AdminEditSessionActivity.class);
        waitForText(editor, "Main Stage");
        type(editor.findViewById(R.id.sessionName), "Opening of the Festival");

        // An end before the start (9:00) is refused on the screen, and nothing is sent.
        tap(editor.findViewById(R.id.endDateTimeView).findViewById(R.id.time));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(8, 30);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        menu(editor, Menu.FIRST);
        waitForText(editor, editor.getString(R.string.ADMIN_EDIT_SESSION_END_TIME_BEFORE_START_TIME));
        assertFalse(TestServer.stored("guides").get(0).getAsJsonObject().getAsJsonObject("pending").has("guidebook_event"));

        tap(editor.findViewById(R.id.endDateTimeView).findViewById(R.id.time));
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(10, 30);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(editor, "Main Stage");
        Intent pick = nextStartedActivity(app);
        LocationSelectionActivity locations = Robolectric.buildActivity(LocationSelectionActivity.class, pick).setup().get();
        tapText(locations, "Dock Hall");
        shadowOf(editor).receiveResult(pick, shadowOf(locations).getResultCode(), shadowOf(locations).getResultIntent());
        waitForText(editor, "Dock Hall");
        menu(editor, Menu.FIRST);
        waitUntil(editor::isFinishing);

        sessions.pause().resume();
        // Back closes the search; the day's list shows the change.
        sessions.get().onBackPressed();
        waitForText(sessions.get(), "Opening of the Festival");
        JsonObject stored = TestServer.stored("guides").get(0).getAsJsonObject()
                .getAsJsonObject("pending").getAsJsonArray("guidebook_event").get(0).getAsJsonObject();
        assertEquals("Opening of the Festival", stored.get("name").getAsString());
        assertEquals("2030-06-10 10:30:00", stored.get("endTime").getAsString());
        assertEquals("402", stored.get("locations").getAsString());
    }
}
