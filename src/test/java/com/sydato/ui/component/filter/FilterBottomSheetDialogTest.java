/*
 * Opens FilterBottomSheetDialog in a Robolectric activity with two tracks and an initial
 * selection. The tests click its rows and buttons and record what the sheet reports through its
 * Listener. open() idles the main looper after show() so the sheet's list is laid out and its rows
 * exist before row() looks them up by position.
 */
package com.sydato.ui.component.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The filter sheet's rules: apply reports a selection only when it differs from the one the sheet
 * opened with, and reset clears only filters that were applied before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterBottomSheetDialogTest {

    /**
     * Keeps a copy of the last updated set and counts clear and dismiss calls. updated stays null
     * until apply reports.
     */
    private static class Recorder implements FilterBottomSheetDialog.Listener {
        Set<FilterItem> updated;
        int cleared;
        int dismissed;

        @Override
        public void onFiltersUpdated(Set<? extends FilterItem> checkedTracks) {
            updated = new HashSet<>(checkedTracks);
        }

        @Override
        public void onFiltersCleared() {
            cleared++;
        }

        @Override
        public void onFilterDialogDismissed() {
            dismissed++;
        }
    }

    /**
     * Same minimal FilterItem as in the adapter test; it compares by identity, so tracks.get(i)
     * must be the instances passed to the sheet.
     */
    private static FilterItem track(long id, String title, String color) {
        return new FilterItem() {
            @Override
            public long getId() {
                return id;
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getColorHexValue() {
                return color;
            }
        };
    }

    private AppCompatActivity activity;
    private List<FilterItem> tracks;
    private Recorder recorder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tracks = Arrays.asList(track(1, "Keynotes", "#336699"), track(2, "Workshops", "#993366"));
        recorder = new Recorder();
    }

    private FilterBottomSheetDialog open(Set<FilterItem> checked) {
        FilterBottomSheetDialog sheet = new FilterBottomSheetDialog(activity, tracks, checked, recorder);
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private static View row(FilterBottomSheetDialog sheet, int position) {
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // Gives null if the list has not laid out that position.
        return list.getChildAt(position);
    }

    @Test
    public void applyReportsOnlyASelectionThatChanged() {
        FilterBottomSheetDialog sheet = open(Collections.singleton(tracks.get(1)));
        View apply = sheet.findViewById(R.id.applyFilters);
        // Apply starts disabled because the selection still equals the one the sheet opened with.
        assertFalse(apply.isEnabled());

        row(sheet, 0).performClick();
        assertTrue(apply.isEnabled());
        // Tapping the same row again restores the opening selection, going from {Workshops} to
        // {Keynotes, Workshops} and back, so apply is disabled again.
        row(sheet, 0).performClick();
        assertFalse(apply.isEnabled());

        row(sheet, 0).performClick();
        // With both tracks checked, apply reports the full set, clears nothing, dismisses once and
        // closes the sheet.
        apply.performClick();

        assertEquals(new HashSet<>(tracks), recorder.updated);
        assertEquals(0, recorder.cleared);
        assertEquals(1, recorder.dismissed);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void resetClearsOnlyFiltersThatWereApplied() {
        FilterBottomSheetDialog fresh = open(Collections.emptySet());
        // Nothing was applied on a fresh sheet, so reset reports no clear even though a row was
        // checked.
        row(fresh, 0).performClick();
        fresh.findViewById(R.id.resetFilters).performClick();
        assertEquals(0, recorder.cleared);

        FilterBottomSheetDialog applied = open(Collections.singleton(tracks.get(0)));
        // Opened with Keynotes applied, reset reports one clear, never calls onFiltersUpdated, and
        // dismisses; the total of 2 also counts the first sheet's reset.
        applied.findViewById(R.id.resetFilters).performClick();

        assertEquals(1, recorder.cleared);
        assertNull(recorder.updated);
        assertEquals(2, recorder.dismissed);
    }
}
