/*
 * Checks that a note typed in the note editor shows up in a guide shell's notes module. The
 * shell's lifecycle is driven by hand around the editor, the way the system would when one
 * activity covers the other. It is paused and stopped while the editor runs, and restarted after
 * the editor is destroyed. No save button is pressed, so the note reaches the list only through
 * the editor's own pause, stop and destroy.
 */
package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.openShellController;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.sydato.android.app.activity.EditDetailsNoteActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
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

/**
 * The notes module of a guide's shell: notes written in the note editor are listed there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class NotesTest {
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

    @Test
    public void aNoteOfTheUsersOwnIsSavedAndListed() throws Exception {
        // The controller, not just the activity, is needed so the shell can later be stopped and
        // restarted.
        ActivityController<ContainerActivity> shell = openShellController(app);
        tapMenuItem(shell.get(), "My Notes");
        // Before any note is written, the module shows its empty message.
        assertTrue(visibleText(shell.get()), visibleText(shell.get()).contains("No notes yet"));

        tap(shell.get(), "Add note");
        Intent edit = nextStartedActivity(app);
        assertEquals(EditDetailsNoteActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<EditDetailsNoteActivity> editor = Robolectric.buildActivity(EditDetailsNoteActivity.class, edit).setup();
        shell.pause().stop();
        type(editor.get().findViewById(R.id.editText), "Meet Ana at the ferry");
        editor.pause().stop().destroy();
        // Restarting brings the shell back after the editor is gone. The one-second idle gives the
        // list time to reload before its text is read.
        shell.restart().start().resume();
        idleFor(1000);

        String text = visibleText(shell.get());
        assertTrue(text, text.contains("Meet Ana at the ferry"));
        // The empty message must be gone, not just the note present.
        assertTrue(text, !text.contains("No notes yet"));
    }
}
