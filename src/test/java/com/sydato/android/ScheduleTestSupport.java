package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.network.Task;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the schedule's tests share: the schedule opened from guide 101's drawer, the text of the day
 * page on screen, a session row's add button and the dialog on top.
 */
final class ScheduleTestSupport {

    private ScheduleTestSupport() {
    }

    /** The shell of guide 101 showing its schedule (from the drawer's item of that name). */
    static ContainerActivity openSchedule(Application app, String menuItem) throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, menuItem);
        waitUntil(() -> !dayPage(shell).isEmpty());
        return shell;
    }

    /**
     * The text of the schedule's day page that the pager shows (it keeps the pages beside it too,
     * and scrolls to a page on the screen's frames).
     */
    static String dayPage(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        if (pager == null || !pager.isShown()) {
            return "";
        }
        int left = pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == left) {
                return visibleText(page);
            }
        }
        return "";
    }

    /**
     * Whether the view that shows the text lies inside the window with a size, as a finger
     * reaches it.
     */
    static boolean reachable(Activity activity, String text) {
        View window = activity.getWindow().getDecorView();
        View view = find(window, text);
        int[] at = new int[2];
        if (view != null) {
            view.getLocationInWindow(at);
        }
        return view != null && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight();
    }

    /** Taps the add (or remove) button of the session's row on the day page. */
    static void tapAddButton(Activity activity, String session) throws InterruptedException {
        View row = find(activity.getWindow().getDecorView(), session);
        if (row == null) {
            throw new AssertionError(session + " is not on screen:\n" + visibleText(activity));
        }
        while (row.getId() != R.id.schedule_item_row) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.myAlertImage));
        idle();
    }

    /** The dialog on top (a sheet, a confirmation), as the user sees it. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        return dialog.getWindow().getDecorView();
    }

    /**
     * Lets the app's serial tasks (schedule loads, syncs) end before a case ends: a task left
     * waiting on the main looper would hold the queue, that the cases of one class share, when the
     * next case starts.
     */
    static void finishTasks() throws InterruptedException {
        boolean[] done = new boolean[1];
        new Task<Void>() {
            @Override
            protected Void execute() {
                return null;
            }

            @Override
            protected void onPostExecute() {
                done[0] = true;
            }
        }.queueSerial();
        waitUntil(() -> done[0]);
    }
}
