/*
 * Tests the review prompt by signing Ben in, marking two earlier sessions as long enough, letting
 * this session run past 45 seconds and then adding a session to My Schedule so the prompt opens.
 * Each test rates on the stars, taps OK and checks the activity started next: the store link for
 * five stars, or a chooser wrapping a support e-mail for two. Both end with the never_show_again
 * flag set, read back from the same app_review preferences the setup writes.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.ScheduleTestSupport.dialog;
import static com.sydato.android.ScheduleTestSupport.finishTasks;
import static com.sydato.android.ScheduleTestSupport.openSchedule;
import static com.sydato.android.ScheduleTestSupport.tapAddButton;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.touch;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.RatingBar;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.appReview.AppReviewDialog;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app asks for a review once it has been used long enough (two earlier app sessions and this
 * one past 45 seconds) and a session was added to My Schedule: a full rating sends the user to the
 * store, a lower one to an e-mail to support, and either answer stops the prompts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w411dp-h1600dp")
public class AppReviewTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        signIn(app, "ben@example.com", "pier-pass");
        // Two earlier runs of the app lasted long enough.
        app.getSharedPreferences("app_review", Context.MODE_PRIVATE).edit().putInt("session_durations_reached", 2).commit();
    }

    @After
    public void tearDown() throws Exception {
        finishTasks();
        GuideServer.stop();
    }

    /** This app session passes 45 seconds, then a session is added: the prompt opens. */
    private AppReviewDialog prompt() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        // Lets 45,000 ms pass, the 45 seconds this session must last before the prompt may show.
        idleFor(45000);
        // Adding the session raises a dialog first; the review prompt comes only after that dialog
        // is answered with No thanks.
        tapAddButton(shell, "Opening of the Harbour");
        tap(dialog(), "No thanks");
        AppReviewDialog prompt = follow(app, AppReviewDialog.class);
        // The prompt's visible text is the assertion message, so a failure shows what the prompt
        // said instead.
        assertTrue(visibleText(prompt), visibleText(prompt).contains("Enjoying the app?"));
        return prompt;
    }

    private boolean stoppedAsking() {
        // Defaults to false, so a missing key means the app would still ask.
        return app.getSharedPreferences("app_review", Context.MODE_PRIVATE).getBoolean("never_show_again", false);
    }

    @Test
    public void aFullRatingOpensTheStoreAndStopsThePrompts() throws Exception {
        AppReviewDialog prompt = prompt();
        // Five of five stars is the full rating that switches the prompt to the store question.
        touch((RatingBar) prompt.findViewById(R.id.stars), 5);
        assertTrue(visibleText(prompt), visibleText(prompt).contains("Would you rate the app in the store?"));
        tap(prompt, "OK");
        Intent store = nextStartedActivity(app);
        // The market link names this app's package.
        assertEquals("market://launch?id=com.sydato.android", store.getDataString());
        assertTrue(prompt.isFinishing());
        assertTrue(stoppedAsking());
    }

    @Test
    public void aLowerRatingOffersAnEmailToSupport() throws Exception {
        AppReviewDialog prompt = prompt();
        // Two stars, below full, switch the prompt to the e-mail question instead.
        touch((RatingBar) prompt.findViewById(R.id.stars), 2);
        assertTrue(visibleText(prompt), visibleText(prompt).contains("Would you tell us by e-mail what we could do better?"));
        tap(prompt, "OK");
        Intent chooser = nextStartedActivity(app);
        // The started intent is a chooser, and the e-mail intent it offers sits inside it under
        // EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The scheme-specific part of the e-mail's data URI is the support address.
        assertEquals("support@localhost", email.getData().getSchemeSpecificPart());
        // The chosen rating is written into the e-mail body.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Rating: 2"));
        // The e-mail path sets never_show_again just as the store path does.
        assertTrue(stoppedAsking());
    }
}
