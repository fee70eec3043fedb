/*
 * Shows one location row, reusing the session location view's layout but reporting clicks and
 * clears through the default EventBus instead of acting on them itself. bindObject stores the
 * bound Location in the inherited selectedLocation field and redraws, and setIsSelectedItem
 * decides whether the clear button shows on that row.
 */
package com.sydato.android.admin.sessions.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.sydato.android.admin.sessions.util.Location;
import com.sydato.android.admin.sessions.util.LocationSelectedEvent;
import com.sydato.android.admin.sessions.util.SelectedLocationClearedEvent;
import com.sydato.android.admin.ui.SessionLocationView;
import com.sydato.bindableadapter.Bindable;

import org.greenrobot.eventbus.EventBus;

public class LocationListItemView extends SessionLocationView implements Bindable<Location> {
    private boolean isSelectedItem = false;

    public LocationListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void clear() {
        // Only posts an event; this row does not change its own state.
        EventBus.getDefault().post(new SelectedLocationClearedEvent());
    }

    @Override
    protected void locationClick() {
        // Posts the bound location so a listener elsewhere can react to the choice.
        EventBus.getDefault().post(new LocationSelectedEvent(selectedLocation));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        chevron.setVisibility(GONE);
    }

    public void setIsSelectedItem(boolean isSelectedItem) {
        this.isSelectedItem = isSelectedItem;
        update();
    }

    @Override
    protected void update() {
        // With no bound location, the row's texts and clear button are left as they were.
        if (selectedLocation != null) {
            name.setText(selectedLocation.getName().getWithDefaultLocale());

            // The address line shows only when an address object exists and its text is non-empty;
            // otherwise it is hidden and its text is cleared.
            boolean hasAddress = selectedLocation.getAddress() != null && !TextUtils.isEmpty(selectedLocation.getAddress().getAddress());

            description.setVisibility(hasAddress ? VISIBLE : GONE);
            description.setText(hasAddress ? selectedLocation.getAddress().getAddress() : "");

            clear.setVisibility(isSelectedItem ? VISIBLE : GONE);
        }
    }

    @Override
    public void bindObject(Location model) {
        selectedLocation = model;

        update();
    }
}
