/*
 * Binds FilterAdapter to a RecyclerView in a real activity and lays it out at a fixed size so that
 * every row is created. It then checks each row's text and initial checked state, and that taps
 * toggle the adapter's selection and run its callback.
 */
package com.sydato.ui.component.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The schedule filter list: a bindable adapter whose rows bind their filter items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterAdapterTest {

    /**
     * A minimal FilterItem with only an id, a title and a color. It compares by identity, so the
     * selection set must hold these same instances.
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

    @Test
    public void rowsShowTheirTracksAndTapsToggleTheSelection() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<FilterItem> tracks = Arrays.asList(
                track(1, "Keynotes", "#336699"), track(2, "Workshops", "#993366"), track(3, "Socials", "#669933"));
        // A one-element array, so the lambda can count clicks while the variable stays effectively
        // final.
        int[] clicks = {0};
        // Only the second track starts checked.
        FilterAdapter adapter = new FilterAdapter(tracks, Collections.singleton(tracks.get(1)), () -> clicks[0]++);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create and bind its
        // rows; without this, getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, list.getChildCount());
        for (int i = 0; i < tracks.size(); i++) {
            FilterOptionView row = (FilterOptionView) list.getChildAt(i);
            assertEquals(tracks.get(i).getTitle(), row.getBinding().filterName.getText().toString());
            assertEquals(i == 1, row.isChecked());
        }

        // Tapping row 0 adds Keynotes and tapping row 1 removes Workshops. Each tap runs the
        // callback once, giving 2.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();

        assertTrue(adapter.getCheckedTracks().contains(tracks.get(0)));
        assertFalse(adapter.getCheckedTracks().contains(tracks.get(1)));
        assertEquals(2, clicks[0]);
    }
}
