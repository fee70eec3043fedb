package com.sydato.android;

import static com.sydato.android.FeedTestSupport.openShellOn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.registration.SignUpForkActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The guide's activity feed, from the shell's Feed item: the server's posts and cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h3000dp")
public class FeedTest {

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
    public void feedShowsTheGuidesCardsAndSignedOutPostingLeadsToSignUp() throws Exception {
        ContainerActivity shell = openShellOn(app, "Feed");

        waitForText(shell, "The tall ship is in!");
        String feed = visibleText(shell);
        for (String card : new String[]{"Who else is going to the harbour history talk?", "Ben Pier", "Welcome aboard",
                "Quayside Coffee", "Popular session", "Photo walk on the quay", "Harbour history talk"}) {
            assertTrue(card + " in " + feed, feed.contains(card));
        }

        // Signed out, a new post asks the user to sign in first, through the sign-up choice.
        shell.findViewById(R.id.createPostFabButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Log in to create a post.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        startNext(app, SignUpForkActivity.class);
    }
}
