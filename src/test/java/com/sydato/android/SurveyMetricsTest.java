/*
 * Opens guide 101's shell against the test server, shows the Visitor Survey until its Submit
 * button exists, then switches to another menu item and polls the recorder folder in the app's
 * cache until the survey's session event appears. The recorded helper joins the text of every file
 * under that folder, walking into subfolders, so the search does not depend on how the recorder
 * splits or names its files. The test starts the server itself, and the After method stops it even
 * when an assertion failed.
 */
package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.content;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;
import com.sydato.survey.SurveyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A visit to guide 101's Visitor Survey is timed as one session: leaving the survey records it
 * through the app's analytics, in the Kinesis recorder's folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class SurveyMetricsTest {

    @After
    public void stopServer() {
        GuideServer.stop();
    }

    /** What the analytics recorder holds, pending or delivered. */
    private static String recorded(File folder) {
        StringBuilder text = new StringBuilder();
        // listFiles gives null when the folder does not exist yet, before anything is recorded;
        // the loop then runs over an empty array, the result is the empty string, and the wait
        // below keeps polling.
        File[] files = folder.listFiles();
        for (File file : files != null ? files : new File[0]) {
            try {
                // Subfolders are read recursively and their text is appended in listing order,
                // which the file system does not fix; callers only search with contains, so the
                // order does not matter.
                text.append(file.isDirectory() ? recorded(file) : new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                // A file that cannot be read fails the test instead of being skipped.
                throw new AssertionError(e);
            }
        }
        return text.toString();
    }

    @Test
    public void leavingTheSurveyRecordsItsSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Visitor Survey");
        SurveyFragment survey = (SurveyFragment) content(shell);
        // Leaving only once Submit is shown makes sure the survey had loaded before its session is
        // ended.
        waitUntil(() -> find(survey.requireView(), "Submit") != null);

        // Switching to another menu item leaves the survey without submitting it, which the last
        // assertion checks as response_submitted false.
        tapMenuItem(shell, "Harbour FAQ");

        File folder = new File(app.getCacheDir(), "KinesisFirehoseRecorder");
        // The record is written in the background, so the folder is polled until the event name
        // shows up; its text is then read once more for the exact checks.
        waitUntil(() -> recorded(folder).contains("SurveySession"));
        String records = recorded(folder);
        assertTrue(records, records.contains("\"event\":\"SurveySession\""));
        // 800 is the survey's id on the test server; SurveyTest reads the answer set of survey 800
        // for guide 101 with the same number.
        assertTrue(records, records.contains("\"gb_survey_id\":800"));
        assertTrue(records, records.contains("\"response_submitted\":false"));
    }
}
