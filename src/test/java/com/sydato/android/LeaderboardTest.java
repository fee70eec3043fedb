/*
 * Signs a user in, opens the Leaderboard from the guide shell and checks the ranking the server
 * computes, the header layout of the top three, and two dialog fragments opened by buttons. The
 * point-values dialog is closed before the history dialog is opened. modal looks a dialog up in
 * the activity's support fragment manager by its tag, and modalText reads the text of that
 * dialog's view. The server is started before and stopped after every test.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.leaderboard.EarningHistoryModalFragment;
import com.sydato.android.leaderboard.PointValueModalFragment;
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
 * The guide's Leaderboard item shows the ranking from the server (scores summed from the users'
 * earnings, a hidden user left out); its buttons open the point values (enabled ones only) and the
 * signed-in user's earning history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class LeaderboardTest {
    /**
     * Set in setUp for each test, before the server is started against it.
     */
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
    public void leaderboardItemRanksTheUsersAndOpensPointValuesAndEarningHistory() throws Exception {
        ContainerActivity shell = openShell(app);
        // Signing in first gives the My points button a user whose earning history can be shown.
        signIn(app, "ada@example.com", "harbour-pass");
        tapMenuItem(shell, "Leaderboard");
        // Waits for the lowest-ranked entry, so the whole ranking has loaded before it is read.
        waitForText(shell, "Lena Tide");
        String ranking = visibleText(shell);
        // Rank, name and score lines in one exact sequence, so this also checks that entries are
        // ordered by descending score.
        assertTrue(ranking, ranking.contains(
                "1\nBen Pier\n120 pts\n2\nAda Quay\n95 pts\n3\nCal Dock\n40 pts\n4\nLena Tide\n15 pts"));
        // A name fragment is used, so any entry for that user fails the check.
        assertFalse(ranking, ranking.contains("Dee"));
        // The top three stand side by side in the header.
        View first = shell.findViewById(R.id.topOneAvatar);
        View third = shell.findViewById(R.id.topThreeAvatar);
        // Equal tops with the third avatar's left edge beyond the first's right edge means side by
        // side rather than stacked; the width check rules out views not yet laid out, whose bounds
        // are all zero.
        assertTrue(third.getTop() == first.getTop() && third.getLeft() > first.getRight() && first.getWidth() > 0);

        tap(shell, "How to earn points");
        // Idles so the fragment transaction commits before the dialog is looked up by its tag.
        idleFor(500);
        String values = modalText(modal(shell, PointValueModalFragment.FRAGMENT_TAG));
        assertTrue(values, values.contains("Log in to the app\n10 points\nFirst time only")
                && values.contains("Submit Visitor Survey") && values.contains("Post a photo\n30 points\nEvery time"));
        // An item that is on the server but not enabled must be absent from the list.
        assertFalse(values, values.contains("Connect with a user"));
        // Closes the values dialog through its own view before the history dialog is opened.
        tap(modal(shell, PointValueModalFragment.FRAGMENT_TAG).getView(), "Close");
        idleFor(500);

        // Opens the signed-in user's earning history dialog.
        tap(shell, "My points");
        idleFor(500);
        String history = modalText(modal(shell, EarningHistoryModalFragment.FRAGMENT_TAG));
        // The total comes first, followed by each earning as a name line and a points line.
        assertTrue(history, history.contains("Your points\n95 points") && history.contains("Post a photo\n30 points")
                && history.contains("Submit a form\n25 points") && history.contains("Log in to the app\n10 points"));
    }

    /**
     * Returns null when no fragment carries that tag; the cast expects the tagged fragment to be a
     * DialogFragment.
     */
    private static DialogFragment modal(ContainerActivity shell, String tag) {
        return (DialogFragment) shell.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * requireView throws when the dialog has no view yet, so a dialog that has not been shown
     * fails the test here.
     */
    private static String modalText(DialogFragment modal) {
        return StartPathTestSupport.visibleText(modal.requireView());
    }
}
