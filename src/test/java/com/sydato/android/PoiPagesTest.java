/*
 * Drives the guide shell, the place pages and the screens they start through Robolectric against
 * the local test server, then checks what the user sees and what reached the server or the
 * database. Robolectric records the activities an app starts instead of running them, so each test
 * takes the recorded intent and builds the next activity itself; openChandlery and writeNote wrap
 * those steps. Tests whose action leaves the app, such as rating or contacting, confirm it by
 * reading the server afterwards. setUp starts the server before every test, and it is stopped once
 * after the whole class.
 */
package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.content;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.openShellController;
import static com.sydato.android.GuideShellTestSupport.tapListItem;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.scrolledText;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.touch;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static com.sydato.android.WebPageTestSupport.page;
import static com.sydato.android.WebPageTestSupport.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.sydato.android.app.activity.EditDetailsNoteActivity;
import com.sydato.android.app.activity.GoogleMapsActivity;
import com.sydato.android.app.activity.TodoActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.app.activity.guide.details.guide.GuideDetailsFragment;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.app.fragment.PoisFragment;
import com.sydato.android.app.fragment.RateDialogFragment;
import com.sydato.android.app.fragment.TodoDialogFragment;
import com.sydato.android.model.Ratings;
import com.sydato.android.network.RateApi;
import com.sydato.android.privacy.AuthenticatedWebViewActivity;
import com.google.gson.JsonObject;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.TodoItemContent;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The guide's places: a custom list of them (grid or list, gated), a place's details page and
 * what it leads to (its map, the to-do list, a rating), and the drawer's sponsors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class PoiPagesTest {
    /**
     * The Robolectric application, set anew before every test and passed to each helper that opens
     * screens or reads stores.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Starts the test server for this test's application; the shell, the sign-ins and every
        // server read below need it running.
        TestServer.startFor(app);
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests of the class, while setUp's start runs before each one.
        GuideServer.stop();
    }

    /** The details page of a place of the Exhibitors list, opened from the list. */
    private PoiActivity openChandlery(ContainerActivity shell) throws Exception {
        // The place is reached as a user reaches it: the Exhibitors menu item, then the place's
        // row, and that tap only records the PoiActivity intent.
        tapMenuItem(shell, "Exhibitors");
        tap(shell, "Quayside Chandlery");
        // The recorded intent is checked to name PoiActivity, then built with setup() so the page
        // is created, started and resumed.
        Intent details = nextStartedActivity(app);
        assertEquals(PoiActivity.class.getName(), details.getComponent().getClassName());
        PoiActivity poi = Robolectric.buildActivity(PoiActivity.class, details).setup().get();
        // Lets the main looper's delayed work of the next second run, so callers read a page whose
        // content has arrived.
        idleFor(1000);
        return poi;
    }

    /** The shell opens on the guide's general info: its name, description and venue. */
    @Test
    public void generalInfoShowsTheGuidesDetails() throws Exception {
        ContainerActivity shell = openShell(app);
        // Welcome is picked explicitly, so the test does not depend on which screen the shell
        // shows first.
        tapMenuItem(shell, "Welcome");

        assertTrue(content(shell) instanceof GuideDetailsFragment);
        // Each assert passes the whole page text as its message, so a failure prints what was on
        // screen.
        String page = visibleText(shell);
        assertTrue(page, page.contains("Harbour Festival 2024"));
        assertTrue(page, page.contains("Harbour Quay"));
    }

    @Test
    public void customListShowsItsCategorysPlaces() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Exhibitors");

        assertTrue(content(shell) instanceof PoisFragment);
        String list = visibleText(shell);
        assertTrue(list, list.contains("Quayside Chandlery"));
        assertTrue(list, list.contains("Harbour Smokehouse"));
        // Harbour Office, which the Crew Lounge test finds in that list, must not show here, so
        // the list holds only its own category's places.
        assertFalse(list, list.contains("Harbour Office"));
    }

    /** A list that only some attendees may see asks a signed-out user to log in. */
    @Test
    public void gatedListAsksToLogIn() throws Exception {
        ContainerActivity shell = openShell(app);
        // No one signs in before the shell opens, so the gated list shows the login-required text
        // instead of its places.
        tapMenuItem(shell, "Crew Lounge");

        assertTrue(visibleText(shell), visibleText(shell).contains(
                app.getString(R.string.GATED_FEATURE_RESTRICTED_CONTENT_LOGIN_REQUIRED)));
    }

    /** Crew Lounge lets in the attendee its gate names (Ben, attendee 600) and refuses another (Ada). */
    @Test
    public void gatedListOpensToItsAttendeeAndIsRefusedToAnother() throws Exception {
        String noAccess = app.getString(R.string.GATED_FEATURE_NO_ACCESS);
        // Ben signs in before the shell opens, so the shell starts with his session.
        FeedTestSupport.signIn(app, "ben@example.com", "pier-pass");
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Crew Lounge");
        String text = visibleText(shell);
        // One assert checks both sides: the place is listed and the refusal text is absent.
        assertTrue(text, text.contains("Harbour Office") && !text.contains(noAccess));

        FeedTestSupport.signIn(app, "ada@example.com", "harbour-pass");
        // Ada signs in on the already open shell; going to Exhibitors and back to Crew Lounge
        // opens the gated list again under her session.
        tapMenuItem(shell, "Exhibitors");
        tapMenuItem(shell, "Crew Lounge");
        assertTrue(visibleText(shell), visibleText(shell).contains(noAccess));
    }

    /** The page shows the place's name, stand, location, links and its buttons; the location opens the map. */
    @Test
    public void placeDetailsShowThePlaceAndItsLocationOpensTheMap() throws Exception {
        PoiActivity poi = openChandlery(openShell(app));

        String page = scrolledText(poi.getWindow().getDecorView());
        // The stand and the location hold the same words in both orders, and each order must be
        // found on the page, along with the link and the three button labels.
        for (String shown : new String[]{"Quayside Chandlery", "Stand 4, North Quay", "North Quay, Stand 4",
                "Ferry Times", app.getString(R.string.INFO_TODO), app.getString(R.string.CONTACT),
                app.getString(R.string.SCHEDULE_MEETING)}) {
            assertTrue(shown + " in " + page, page.contains(shown));
        }

        tap(poi, "North Quay, Stand 4");
        Intent map = nextStartedActivity(app);
        assertEquals(GoogleMapsActivity.class.getName(), map.getComponent().getClassName());
        // The place's id travels to the map as the string "300", the same place the rating test
        // reads as 300.
        assertEquals("300", map.getStringExtra("poi"));
    }

    /** Back on a place's page, with its map shown, leaves the page. */
    @Test
    public void backLeavesThePlacesPageWithItsMap() throws Exception {
        PoiActivity poi = openChandlery(openShell(app));
        // isShown is true only when the map frame and all its ancestors are visible, so back is
        // tested with the map on screen.
        assertTrue(poi.findViewById(R.id.mapFrame).isShown());

        poi.onBackPressed();
        // The first back press finishes the page; the shown map does not consume it.
        assertTrue(poi.isFinishing());
    }

    /** A place on the image map, from its POI's page in a list: the map opens with the place picked. */
    @Test
    public void aPlaceOnTheImageMapOpensTheMapWithThePlacePicked() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Harbour Sights");
        tap(shell, "Festival Info Desk");
        PoiActivity poi = follow(app, PoiActivity.class);
        tap(poi.findViewById(R.id.eventDetailsLocation));
        // From a Harbour Sights place, the location opens a second ContainerActivity showing the
        // image map, where the chandlery's location opened GoogleMapsActivity.
        ContainerActivity map = follow(app, ContainerActivity.class);
        idleFor(1000);
        // selection_view can be absent until the map shows its pick, so the wait checks it for
        // null before reading its text.
        waitUntil(() -> map.findViewById(R.id.selection_view) != null
                && visibleText(map.findViewById(R.id.selection_view)).contains("Festival Info Desk"));
        String panel = visibleText(map.findViewById(R.id.selection_view));
        assertTrue(panel, panel.contains("Main Tent") && panel.contains("Festival Info Desk"));
    }

    /** Added from its page, the place shows in the to-do list; checking it off is stored. */
    @Test
    public void placeAddedToTheTodoListIsListedAndCheckedOff() throws Exception {
        ContainerActivity shell = openShell(app);
        PoiActivity poi = openChandlery(shell);

        tap(poi, app.getString(R.string.INFO_TODO));
        DialogFragment dialog = TodoDialogFragment.getInstance(poi.getSupportFragmentManager());
        tap(((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> visibleText(poi).contains(app.getString(R.string.INFO_REMOVE)));
        assertTrue(visibleText(poi), visibleText(poi).contains(app.getString(R.string.INFO_REMOVE)));

        tapMenuItem(shell, "My To-Do");
        Intent todo = nextStartedActivity(app);
        assertEquals(TodoActivity.class.getName(), todo.getComponent().getClassName());
        TodoActivity list = Robolectric.buildActivity(TodoActivity.class, todo).setup().get();
        assertTrue(visibleText(list), visibleText(list).contains("Quayside Chandlery"));

        // findViewById takes the first check-off overlay in the list, and the tap checks that row
        // off.
        tap(list.findViewById(R.id.radioButtonOverlay));
        idleFor(1000);
        // Reads the stored to-do content straight from the database; its first item's JSON must
        // hold completed as true.
        TodoItemContent stored = new GuidebookDatabase(app).newAppSession().getTodoItemContentDao().loadAll().get(0);
        assertTrue(stored.getContent(), stored.getContent().contains("\"completed\":true"));
    }

    /** A rating is sent to the server, which answers the new average; the page shows the user's rating. */
    @Test
    public void ratingThePlaceSendsItAndShowsIt() throws Exception {
        PoiActivity poi = openChandlery(openShell(app));

        // The rate button shows RateDialogFragment under the tag RATE; touch sets four stars on
        // its RatingBar, and the dialog's positive button sends them.
        tap(poi, app.getString(R.string.RATE_THIS));
        RateDialogFragment rate = (RateDialogFragment) poi.getSupportFragmentManager().findFragmentByTag("RATE");
        touch((RatingBar) rate.requireView().findViewById(R.id.stars), 4);
        tap(rate.requireView().findViewById(R.id.positive_button));
        // The label the page shows once the user has rated, formatted with 4.
        String rated = app.getString(R.string.CHANGE_RATING, 4);
        waitUntil(() -> visibleText(poi).contains(rated));
        assertTrue(visibleText(poi), visibleText(poi).contains(rated));

        String productIdentifier = poi.getGuide().getProductIdentifier();
        // The rating is then read back from the server for place 300 under the guide's product
        // identifier, and the average must be 4 within 0.01.
        Ratings total = RetrofitProvider.newBuilderApi(RateApi.class).getRatings(productIdentifier, 300, "poi").execute().body();
        assertEquals(4f, total.getAverageRating(), 0.01f);
    }

    /**
     * Contact sends a verification mail to Ben, whose email is not verified yet, and tells him so;
     * Ada (verified) gets the place's contact page, whose message the server keeps for the place.
     */
    @Test
    public void contactVerifiesTheEmailOrOpensTheContactPage() throws Exception {
        ContainerActivity shell = openShell(app);
        // Ben signs in after the shell opens; openChandlery opens a fresh place page for each
        // user, so the contact button acts for whoever is signed in at that moment.
        FeedTestSupport.signIn(app, "ben@example.com", "pier-pass");
        tap(openChandlery(shell).findViewById(R.id.contactAction).findViewById(R.id.button));
        // The notice comes as a dialog; the wait ends once any dialog exists, and its message must
        // name Ben's address.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        android.widget.TextView told = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.EMAIL_VERIFY_MESSAGE, "ben@example.com"), told.getText().toString());
        // TestServer.stored returns what the server kept; the first email_verifications record
        // must carry Ben's address.
        assertEquals("ben@example.com", TestServer.stored("email_verifications").get(0).getAsJsonObject().get("email").getAsString());

        FeedTestSupport.signIn(app, "ada@example.com", "harbour-pass");
        tap(openChandlery(shell).findViewById(R.id.contactAction).findViewById(R.id.button));
        // For Ada, contact opens AuthenticatedWebViewActivity; page reads the WebView's html,
        // which must greet her by her full name.
        AuthenticatedWebViewActivity contact = StartPathTestSupport.follow(app, AuthenticatedWebViewActivity.class);
        WebView view = contact.findViewById(R.id.webView);
        String html = page(view);
        assertTrue(html, html.contains("Write to Quayside Chandlery as Ada Quay"));
        // submit posts a url-encoded form body, %3F being the question mark, and returns the
        // answer page's text.
        assertTrue(submit(view, "message=Do+you+sell+charts%3F").contains("Your message is sent to Quayside Chandlery."));
        JsonObject sent = TestServer.stored("sponsor_messages").get(0).getAsJsonObject();
        // The recipient and the decoded message are joined by a space and compared in one assert.
        assertEquals("shop@chandlery.example Do you sell charts?", sent.get("to").getAsString() + " " + sent.get("message").getAsString());
    }

    /** The drawer's sponsor banner shows a sponsor of the guide; a tap opens the sponsor's page. */
    @Test
    public void sponsorBannerOpensTheSponsor() throws Exception {
        ContainerActivity shell = openShell(app);
        ((DrawerLayout) shell.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        // The drawer was opened without animation so it is open at once; the idle lets the
        // following second's delayed work run before the banner is read.
        idleFor(1000);

        android.view.View banner = shell.findViewById(R.id.attendee_sponsors);
        String sponsor = String.valueOf(banner.getContentDescription());
        // Formatting SPONSORED_BY with an empty name leaves its fixed text, so startsWith checks
        // the format whichever sponsor is shown.
        assertTrue(sponsor, sponsor.startsWith(app.getString(R.string.SPONSORED_BY, "")));
        tap(banner);
        Intent page = nextStartedActivity(app);
        assertEquals(PoiActivity.class.getName(), page.getComponent().getClassName());
        // The shown sponsor may differ from run to run, so the expected id follows the
        // description: "300" for Quayside Chandlery, otherwise "301".
        assertEquals(sponsor.endsWith("Quayside Chandlery") ? "300" : "301", page.getStringExtra("id"));
    }

    /** The note editor that the last tap opened: the text typed in is saved as it closes. */
    private void writeNote(ActivityController<ContainerActivity> shell, String text) throws Exception {
        Intent edit = nextStartedActivity(app);
        assertEquals(EditDetailsNoteActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<EditDetailsNoteActivity> editor = Robolectric.buildActivity(EditDetailsNoteActivity.class, edit).setup();
        type(editor.get().findViewById(R.id.editText), text);
        // The editor is driven through pause, stop and destroy, as it closes, and the test relies
        // on its text being saved then.
        editor.pause().stop().destroy();
        // The shell is then restarted and resumed as on return from the editor, so it shows the
        // saved note; callers must have paused and stopped it before the tap.
        shell.restart().start().resume();
        idleFor(1000);
    }

    /** A note added on the place's page is listed under My Notes, edited from there, and shared. */
    @Test
    public void placeNoteIsListedEditedAndShared() throws Exception {
        ActivityController<ContainerActivity> shell = openShellController(app);
        PoiActivity poi = openChandlery(shell.get());
        // Paused and stopped before the tap that opens the editor, matching the restart in
        // writeNote.
        shell.pause().stop();
        tap(poi, app.getString(R.string.ADD_NOTE));
        writeNote(shell, "Ask about rope");

        // After My Notes is picked, the drawer is closed so that visibleText reads the notes list
        // rather than the drawer.
        tapMenuItem(shell.get(), "My Notes");
        ((DrawerLayout) shell.get().findViewById(R.id.folder)).closeDrawer(Gravity.START, false);
        assertTrue(visibleText(shell.get()), visibleText(shell.get()).contains("Ask about rope"));
        // Stopped again before the list tap opens the editor, for the same pairing with writeNote.
        shell.pause().stop();
        tapListItem(shell.get(), "Quayside Chandlery");
        writeNote(shell, "Ask about rope and sailcloth");
        assertTrue(visibleText(shell.get()), visibleText(shell.get()).contains("Ask about rope and sailcloth"));

        // Share starts a chooser; the shared text sits in the EXTRA_TEXT of the intent wrapped in
        // the chooser's EXTRA_INTENT.
        menu(shell.get(), R.id.share);
        Intent chooser = nextStartedActivity(app);
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Quayside Chandlery"));
        assertTrue(shared, shared.contains("Ask about rope and sailcloth"));
    }
}
