/*
 * Binds the feed banner row to the guide held in the static GlobalsUtil.GUIDE. The constructor
 * inflates the layout and caches its views, and configure() copies the guide summary's cover
 * image, icon, name, location and start date into them. Every value comes from that shared global,
 * so configure() does nothing until a guide with a summary is set there. Location and date are
 * shown or hidden on each call, and their container switches to a vertical layout when its
 * measured width and the location's differ enough.
 */
package com.sydato.android.feed.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.util.DrawableUtil;
import com.squareup.picasso.Picasso;

/**
 * A <code>ViewHolder</code> that represents a banner containing guide information (icon, title, location and date).
 */
public class ViewHolderFeedBanner extends RecyclerView.ViewHolder {

    private TextView guideTitle;
    private TextView guideLocation;
    private TextView guideDate;

    public ViewHolderFeedBanner(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_banner, parent, false));
        coverImage = itemView.findViewById(R.id.feedBannerOverlay);
        iconImage = itemView.findViewById(R.id.feedBannerIcon);
        guideTitle = itemView.findViewById(R.id.feedBannerGuideTitle);
        guideLocation = itemView.findViewById(R.id.feedBannerGuideLocation);
        guideDate = itemView.findViewById(R.id.feedBannerGuideDate);
        locationDateContainerView = itemView.findViewById(R.id.locationDateContainer);
    }

    /**
     * Declared after the constructor but assigned in it, like the text fields above; each is
     * looked up once per inflated row.
     */
    private ImageView coverImage;
    private GuideIconView iconImage;
    private LinearLayout locationDateContainerView;

    public void configure() {
        // Returning early changes no view, so a recycled holder keeps whatever a previous bind put
        // there.
        if (GlobalsUtil.GUIDE == null || GlobalsUtil.GUIDE.getSummary() == null) {
            return;
        }
        if (!TextUtils.isEmpty(GlobalsUtil.GUIDE.getSummary().getCoverPath())) {
            // The cover path is resolved to a file through the guide's bundle, and cover_overlay
            // shows while it loads; with an empty path no load starts and the image view keeps its
            // current content.
            Picasso.with(itemView.getContext())
                    .load(GlobalsUtil.GUIDE.getBundle().getFile(GlobalsUtil.GUIDE.getSummary().getCoverPath()))
                    .placeholder(R.drawable.cover_overlay).into(coverImage);
        }
        iconImage.setGuide(GlobalsUtil.GUIDE);
        if(!TextUtils.isEmpty(GlobalsUtil.GUIDE.getSummary().getName())){
            guideTitle.setText(GlobalsUtil.GUIDE.getSummary().getName());
        }

        // Measuring with 0, 0 (an unspecified spec) gives the container's natural width, taken
        // before the location text is set for this bind.
        locationDateContainerView.measure(0, 0);
        int locationDateWidth = locationDateContainerView.getMeasuredWidth();

        if (GlobalsUtil.GUIDE.getSummary().hasLocation()&& !TextUtils.isEmpty(GlobalsUtil.GUIDE.getSummary().location.getCityStateString())) {
            guideLocation.setVisibility(View.VISIBLE);
            guideLocation.setText(GlobalsUtil.GUIDE.getSummary().location.getCityStateString());
            // Measured here so that getMeasuredWidth in the width comparison below reflects the
            // new city text.
            guideLocation.measure(0, 0);
        } else {
            guideLocation.setVisibility(View.GONE);
        }

        if (GlobalsUtil.GUIDE.getSummary().hasStartDate()){
            guideDate.setVisibility(View.VISIBLE);
            guideDate.setText(GlobalsUtil.GUIDE.getSummary().getDateString(itemView.getContext()));
        } else{
            guideDate.setVisibility(View.GONE);
        }

        // Example: container width 100 and location width 200 give |100−200| / 150 × 100 = 66,
        // above 55, so the row becomes vertical; 100 and 120 give 18 and leave the orientation as
        // it is. This method only ever sets the orientation to vertical.
        if(guideLocation.getVisibility() == View.VISIBLE){
            //the given percentage difference of the average of the 2 views
            int difference = (int) ((Math.abs(locationDateWidth - guideLocation.getMeasuredWidth())/ ((locationDateWidth + guideLocation.getMeasuredWidth())/2f))*100);
            if(difference > 55){
                locationDateContainerView.setOrientation(LinearLayout.VERTICAL);
            }
        }

        // Pin and calendar icons are tinted with cover_text_sub and attached as left compound
        // drawables at their intrinsic size on every call, whether or not their text view is
        // visible.
        VectorDrawableCompat locationPinIcon =
                DrawableUtil.createVectorDrawable(itemView.getContext(), R.drawable.ic_pin_filled_12, R.color.cover_text_sub);

        guideLocation.setCompoundDrawablesWithIntrinsicBounds(
                locationPinIcon, null, null, null);

        VectorDrawableCompat calenderIcon =
                DrawableUtil.createVectorDrawable(itemView.getContext(), R.drawable.ic_calendar_12, R.color.cover_text_sub);

        guideDate.setCompoundDrawablesWithIntrinsicBounds(
                calenderIcon, null, null, null);
    }
}
