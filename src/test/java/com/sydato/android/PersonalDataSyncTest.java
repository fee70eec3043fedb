package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.download;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.app.fragment.TodoDialogFragment;
import com.sydato.android.controller.GuidebookProvider;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.model.GuidebookCredentials;
import com.sydato.android.network.AccountApi;
import com.sydato.android.network.GetSession;
import com.sydato.android.schedule.adhoc.activity.CreateAdHocEventActivity;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.ApiUtil;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The user's own data syncs with the account: signed in on a fresh device, the meeting made on
 * the user's other device comes down; a meeting made here goes up, where the account's other
 * devices read it; a send that fails while the server is out of reach is sent again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class PersonalDataSyncTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    private List<String> meetingsOnTheDevice() {
        List<String> titles = new ArrayList<>();
        for (AdHocScheduleItem item : new GuidebookDatabase(app).newAppSession().getAdHocScheduleItemDao().loadAll()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** The account's meetings as its other devices read them from the server. */
    private String meetingsOfTheAccount() throws Exception {
        return ofTheAccount("ad-hoc-schedule-items");
    }

    /** The account's synced data of that kind as its other devices read them from the server. */
    private String ofTheAccount(String kind) throws Exception {
        URL url = new URL("http://" + GuideServer.ADDRESS.getHostAddress() + ":" + GuideServer.PORT
                + "/api/sync/" + kind + "/?since=0");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Authorization", BaseSessionState.getInstance().getData());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Makes a meeting on the meeting screen (a meeting link), as a user does: a title, then Done. */
    private void makeMeeting(String title) throws Exception {
        CreateAdHocEventActivity meeting = follow(app, Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://meeting?guideId=101"))).setup().get(),
                CreateAdHocEventActivity.class);
        type(meeting.findViewById(R.id.adHocEventTitle), title);
        menu(meeting, R.id.done);
        assertTrue(meeting.isFinishing());
    }

    @Test
    public void meetingsSyncWithTheAccountAndAFailedSendIsSentAgain() throws Exception {
        DownloadGuideActivity download = follow(app, Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/harbour-events/guide/101"))).setup().get(),
                DownloadGuideActivity.class);
        tap(download.findViewById(R.id.download));
        follow(app, download, ContainerActivity.class);
        // The shell shows its home (its content comes 250 ms after it opens) before the user signs
        // in; the sign-in then shows the home anew.
        idleFor(1000);

        new GetSession(new GuidebookCredentials("ada@example.com", "harbour-pass"), new GuidebookProvider(), null, app)
                .execute(ApiUtil.newApi(app, AccountApi.class));
        waitUntil(() -> GlobalsUtil.CURRENT_USER != null && meetingsOnTheDevice().contains("Coffee with Ben"));
        assertTrue(meetingsOnTheDevice().toString(), meetingsOnTheDevice().contains("Coffee with Ben"));

        makeMeeting("Harbour walk");
        waitUntil(() -> account().contains("Harbour walk"));
        assertTrue(account(), account().contains("Harbour walk"));

        GuideServer.disconnect();
        // The send runs off the main thread and is refused; its retry waits on the main thread's clock.
        AtomicInteger sending = new AtomicInteger();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            sending.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    sending.decrementAndGet();
                }
            });
        });
        makeMeeting("Boat tour");
        waitUntil(() -> sending.get() == 0);
        idle();
        GuideServer.start();
        assertFalse(account().contains("Boat tour"));
        waitUntil(() -> {
            try {
                idleFor(1000);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return account().contains("Boat tour");
        });
        assertTrue(account(), account().contains("Boat tour"));
    }

    /**
     * A place put on the to-do list goes up in its own guide's list only, though the list of the
     * user's other guide goes up with it.
     */
    @Test
    public void aTodoItemGoesUpInItsOwnGuidesListOnly() throws Exception {
        download(app, GuideShellTestSupport.SPACE, 102);
        ContainerActivity shell = openShell(app);
        signIn(app, "ada@example.com", "harbour-pass");
        tapMenuItem(shell, "Exhibitors");
        tap(shell, "Quayside Chandlery");
        PoiActivity poi = follow(app, PoiActivity.class);
        tap(poi, app.getString(R.string.INFO_TODO));
        DialogFragment dialog = TodoDialogFragment.getInstance(poi.getSupportFragmentManager());
        tap(((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> todoLists().contains("Quayside Chandlery"));

        JsonArray lists = JsonParser.parseString(todoLists()).getAsJsonObject().getAsJsonArray("items");
        assertEquals(lists.toString(), 2, lists.size());
        for (JsonElement list : lists) {
            JsonElement listId = list.getAsJsonObject().getAsJsonObject("list").get("id");
            for (JsonElement item : list.getAsJsonObject().getAsJsonArray("items")) {
                assertEquals("an item of list " + listId, listId,
                        item.getAsJsonObject().getAsJsonObject("item").get("todoListId"));
            }
        }
    }

    private String todoLists() {
        try {
            return ofTheAccount("todo-lists");
        } catch (Exception e) {
            return e.toString();
        }
    }

    private String account() {
        try {
            return meetingsOfTheAccount();
        } catch (Exception e) {
            return e.toString();
        }
    }
}
