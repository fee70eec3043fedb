/*
 * Fetches one guide's inbox messages from the local test server into the app database, through a
 * repository that combines a database-backed local source and a server-backed remote source, and
 * then reads them back. The setup wires the app's persistence and REST client to the test server.
 * The test then builds the guide from details fetched through that same client. A second fetch
 * after the server stops must leave what the first fetch stored unchanged.
 */
package com.sydato.android.repo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sydato.android.home.GuideApi;
import com.sydato.persistence.Message;
import com.sydato.persistence.MessageDao;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.di.DatabaseModule;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A guide's inbox: its messages are fetched from the server into the app's database and read
 * from there, oldest first, also once the server can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagesInboxTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        Persistence.setApplication(app);
        RetrofitProvider.init(app, null);
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    private static List<String> titles(List<Message> messages) {
        List<String> titles = new ArrayList<>();
        for (Message message : messages) {
            titles.add(message.getTitle());
        }
        return titles;
    }

    @Test
    public void inboxMessagesAreFetchedAndKept() throws Exception {
        // Details for guide 101 come from the test server, and the Guide wraps them so the
        // repository can address that guide.
        HomeGuide details = RetrofitProvider.newBuilderApi(GuideApi.class)
                .getGuideDetails(101, "harbour-events").execute().body();
        Guide guide = new Guide(null, new GuideSummary(details), app, null);
        DatabaseModule db = DatabaseModule.INSTANCE;
        // The DAO is built through the same chain the app's database module provides: the database
        // from the app, then a session, then the message DAO.
        MessageDao messageDao = db.providesMessageDao(db.providesDaoSession(db.provideGuidebookDatabase(app)));
        MessagesRepo repo = new MessagesRepo(new MessagesLocalDataSource(messageDao),
                new MessagesRemoteDataSource(app, Dispatchers.getIO()), Dispatchers.getIO());

        // runBlocking takes a Kotlin suspend lambda, whose second parameter is its continuation.
        // Passing that continuation to fetchLatestMessages lets Java call the suspend function and
        // block until it finishes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> repo.fetchLatestMessages(1, guide, done));
        List<String> inbox = List.of("Welcome to the quay", "Boat tours moved");
        assertEquals(inbox, titles(repo.getMessages(1, false)));

        // With the server stopped, the second fetch cannot reach it. The assertion below needs the
        // inbox read from the database to have the same two titles in the same order.
        GuideServer.stop();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> repo.fetchLatestMessages(1, guide, done));
        assertEquals(inbox, titles(repo.getMessages(1, false)));
    }
}
