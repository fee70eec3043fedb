package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.download;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.persistence.guide.GuideMenuItem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/**
 * What the tests of a guide's shell share: guide 101 downloaded and its shell opened from its
 * link, a drawer menu item or a list row tapped as a user taps it; each tap runs the main looper's
 * next second (the shell shows a tapped item's screen 250 ms after the tap).
 */
final class GuideShellTestSupport {
    static final String SPACE = "harbour-events";
    static final int GUIDE = 101;

    private GuideShellTestSupport() {
    }

    /** The shell of guide 101, downloaded, opened from the guide's link as the app opens it. */
    static ContainerActivity openShell(Application app) throws Exception {
        return openShellController(app).get();
    }

    /** The shell's controller, to pause and resume it as another screen comes and goes. */
    static ActivityController<ContainerActivity> openShellController(Application app) throws Exception {
        return openShellController(app, GUIDE);
    }

    /** The same for another guide of the space (guide 102). */
    static ActivityController<ContainerActivity> openShellController(Application app, int guide) throws Exception {
        download(app, SPACE, guide);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/" + SPACE + "/guide/" + guide));
        Robolectric.buildActivity(LaunchActivity.class, link).setup();
        ActivityController<ContainerActivity> shell =
                Robolectric.buildActivity(ContainerActivity.class, nextStartedActivity(app)).setup();
        idleFor(1000);
        return shell;
    }

    /** Opens the drawer, scrolls its menu to the item of that name and taps it. */
    static void tapMenuItem(ContainerActivity shell, String name) throws InterruptedException {
        ((DrawerLayout) shell.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        ListView menu = shell.findViewById(R.id.menu_items);
        for (int i = 0; i < menu.getCount(); i++) {
            if (name.equals(((GuideMenuItem) menu.getItemAtPosition(i)).getName())) {
                menu.setSelection(i);
            }
        }
        idleFor(1000);
        tapListItem(shell, name);
    }

    /** The fragment the shell shows as its content. */
    static Fragment content(ContainerActivity shell) {
        return shell.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Taps the row of a list that shows the text. */
    static void tapListItem(Activity activity, String text) throws InterruptedException {
        View row = findInList(activity.getWindow().getDecorView(), text);
        // A list longer than the screen is scrolled down, as a user scrolls it, to a row further on.
        AdapterView<?> shown = row == null ? findList(activity.getWindow().getDecorView()) : null;
        for (int position = 0; row == null && shown != null && position < shown.getCount(); position++) {
            shown.setSelection(position);
            idleFor(100);
            row = findInList(activity.getWindow().getDecorView(), text);
        }
        if (row == null) {
            throw new AssertionError("\"" + text + "\" is not on screen:\n" + visibleText(activity));
        }
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        tap(row);
        idleFor(1000);
    }

    /** The view that shows the text in a list's row (the same text elsewhere, a title, is passed over). */
    private static View findInList(View view, String text) {
        if (view instanceof AdapterView) {
            return find(view, text);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findInList(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The topmost list shown (an open drawer's before the content's), or null. */
    static AdapterView<?> findList(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                AdapterView<?> found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen's text with the topmost list scrolled through, as a user scrolls a menu longer than the screen. */
    static String textScrolledThrough(Activity activity) throws InterruptedException {
        StringBuilder shown = new StringBuilder(visibleText(activity));
        AdapterView<?> list = findList(activity.getWindow().getDecorView());
        for (int position = 0; list != null && position < list.getCount(); position++) {
            list.setSelection(position);
            idleFor(100);
            shown.append(visibleText(activity));
        }
        return shown.toString();
    }
}
