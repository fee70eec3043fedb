/*
 * LocationView shows the location of the item in DetailsContext, and hides itself when there is no
 * location text. With pins and coordinates that are not both zero, it embeds a Google map fragment
 * centred on the item and shows the location under the map. Otherwise the map frame is hidden and
 * the plain location text drops the pins when tapped. The pin icon is tinted with the theme's
 * secondary row-icon colour.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.R;
import com.sydato.android.controller.Pin;
import com.sydato.android.controller.PinDropper;
import com.sydato.android.mapview.GoogleLocationFragment;
import com.sydato.android.mapview.LocationViewCompat;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.themeable.ChameleonGBLinearLayout;
import com.sydato.ui.util.DrawableUtil;

import java.util.List;

public class LocationView extends ChameleonGBLinearLayout {
    private DetailsContext context;
    private List<Pin> pins;
    /**
     * Written by applyTheme and read as the tint at the end of onFinishInflate; it holds 0 until
     * applyTheme runs.
     */
    private int rowIconSecondary;

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        this.context = ((DetailsContext) context);
    }
    @Override
    public void applyTheme(AppTheme theme) {
        super.applyTheme(theme);
        rowIconSecondary = theme.get(ThemeColor.ROW_ICON_SECONDARY);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // context is null in edit mode, so the preview also hides the view.
        if (context == null || TextUtils.isEmpty(context.getLocation())) {
            setVisibility(View.GONE);
            return;
        }
        pins = context.getPins();
        final String type = context.getType();
        // The view is enabled only when there is at least one pin.
        setEnabled(pins != null && !pins.isEmpty());

        final FrameLayout mapFrame = (FrameLayout) findViewById(R.id.mapFrame);

        TextView locationText = (TextView)findViewById(R.id.eventDetailsLocation);

        locationText.setText(context.getLocation());
        locationText.setContentDescription(context.getResources().getString(R.string.LOCATION) + ": " + context.getLocation());

        // Coordinates count as missing only when both are exactly 0. Example: lat 0 and lon 10
        // still shows the map.
        if (pins == null || pins.isEmpty() || (context.getLocationLat() == 0F && context.getLocationLon() == 0F)) {
            mapFrame.setVisibility(GONE);
            locationText.setOnClickListener(v -> new PinDropper(context.guide.getId(), getContext()).dropPins(pins, getContext()));
        } else {
            final LocationViewCompat locationMap = (LocationViewCompat) findViewById(R.id.locationMap);
            GoogleLocationFragment locationFragment = new GoogleLocationFragment();
            // This initial location is replaced through locationMap.setLocation below, but only
            // for the types "guide", "poi" and "event".
            locationFragment.setLocation(90.0, 180.0);

            // The base context of the DetailsContext must be an AppCompatActivity to host the
            // fragment.
            AppCompatActivity baseActivity = (AppCompatActivity) context.getBaseContext();
            // The fragment is tagged with its class's simple name, and commit runs the transaction
            // asynchronously.
            baseActivity.getSupportFragmentManager().beginTransaction().replace(R.id.googleLocationView, locationFragment, GoogleLocationFragment.class.getSimpleName()).commit();

            locationMap.initialize(context.getBaseContext(), locationFragment);
            if (type.equals("guide")) {
                locationMap.setLocation(context.getLocationLat(), context.getLocationLon());
            }
            if (type.equals("poi")) {
                locationMap.setLocation(context.getLocationLat(), context.getLocationLon());
            }
            if (type.equals("event")) {
                locationMap.setLocation(context.getLocationLat(), context.getLocationLon());
            }

            final TextView detailsText = (TextView) findViewById(R.id.detailsLocation);
            detailsText.setText(context.getLocation());
            detailsText.setContentDescription(context.getResources().getString(R.string.LOCATION) + ": " + context.getLocation());
            detailsText.setOnClickListener(v -> new PinDropper(context.guide.getId(), getContext()).dropPins(pins, getContext()));

            // In the map case the location is shown by detailsText. locationText is hidden but
            // still gets the pin icon below.
            locationText.setVisibility(GONE);
        }

        VectorDrawableCompat pinIcon = DrawableUtil.createVectorDrawable(getContext(), R.drawable.ic_pin_24, null);
        pinIcon.setTint(rowIconSecondary);
        locationText.setCompoundDrawablesWithIntrinsicBounds(pinIcon, null, null, null);
    }
}
