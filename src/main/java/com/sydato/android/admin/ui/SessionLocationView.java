/*
 * A location picker row for a session form. Tapping the row opens LocationSelectionActivity
 * through the ObservableActivity passed to setObservableActivity; if none was set, the tap does
 * nothing. The observer registered on the tap takes the chosen location from the "location" extra
 * of an OK result, then unregisters itself. update() then redraws the row: with a location it
 * shows its name, its address if present, and a clear button; without one it shows a placeholder
 * and a chevron.
 */
package com.sydato.android.admin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.activity.LocationSelectionActivity;
import com.sydato.android.admin.sessions.util.Location;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.ui.themeable.ChameleonGBFrameLayout;

public class SessionLocationView extends ChameleonGBFrameLayout {

    protected View location;
    protected ImageView clear;
    protected ImageView chevron;
    protected TextView name;
    protected TextView description;
    private ObservableActivity activity;

    private ActivityDelegate.Observer activityDelegate = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // It reacts only to an OK result for the location-selection request code. Returning
            // false leaves any other result for other observers.
            if (requestCode == LocationSelectionActivity.REQUEST_CODE && resultCode ==
                    Activity.RESULT_OK) {
                activity.activityObservable.unregister(this);
                // The observer unregisters before reading the result, so a later tap has to
                // register it again.
                selectedLocation = data.getParcelableExtra("location");
                update();
                return true;
            }
            return false;
        }
    };

    /**
     * Null means no location is chosen; update() reads this field to choose between the
     * placeholder and the location details.
     */
    @Nullable
    protected Location selectedLocation;

    public SessionLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void clear() {
        selectedLocation = null;
        update();
    }

    public Location getSelectedLocation() {
        return selectedLocation;
    }

    protected void locationClick() {
        if (activity != null) {
            activity.activityObservable.register(activityDelegate);
            LocationSelectionActivity.startForResult(activity, selectedLocation);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        clear = (ImageView) findViewById(R.id.clear);
        chevron = (ImageView) findViewById(R.id.chevron);
        name = (TextView) findViewById(R.id.name);
        description = (TextView) findViewById(R.id.description);
        location = findViewById(R.id.location);

        // A tap anywhere on this view starts a selection, while the clear icon has its own
        // listener that resets the choice.
        setOnClickListener(v -> locationClick());
        clear.setOnClickListener(v -> clear());
    }

    protected void setLocationText(String nameText, String descriptionText, boolean hasLocation) {
        name.setText(nameText);
        description.setText(descriptionText);

        int color = ContextCompat.getColor(getContext(), hasLocation ? R.color.app_bgd_text_main :
                R.color.row_text_sub);
        name.setTextColor(color);
    }

    public void setObservableActivity(ObservableActivity activity) {
        this.activity = activity;
    }

    public void setSelectedLocation(@Nullable Location selectedLocation) {
        this.selectedLocation = selectedLocation;
        update();
    }

    /**
     * This needs the child views found in onFinishInflate, so setSelectedLocation and clear must
     * not be called before inflation.
     */
    protected void update() {
        clear.setVisibility(selectedLocation == null ? GONE : VISIBLE);
        chevron.setVisibility(selectedLocation == null ? VISIBLE : GONE);

        // The address line shows only when there is a location with a non-empty address string.
        // For example, a location whose address object has an empty string hides the description
        // and passes "" as its text.
        boolean hasAddress = selectedLocation != null && selectedLocation.getAddress() != null
                && !TextUtils.isEmpty(selectedLocation.getAddress().getAddress());
        description.setVisibility(hasAddress ? VISIBLE : GONE);

        setLocationText(selectedLocation == null ? getResources().getString(R.string.LOCATION) :
                        selectedLocation.getName().getWithDefaultLocale(),
                hasAddress ? selectedLocation.getAddress().getAddress() : "",
                selectedLocation != null);
    }
}
