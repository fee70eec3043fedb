/*
 * Dialog in which the user rates the guide with stars. A GuideRateViewPresenter holds the rating
 * state and sends the rating, and it calls back through the Listener methods here to set the
 * stars, show the total and report failures. The constructor seeds the presenter with the current
 * totals. onViewCreated finds the views, asks the presenter for the user's own rating and shows
 * the stored total. rate() sends the star count unless the guide is a preview, and it closes the
 * dialog in both cases.
 */
package com.sydato.android.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.CurrentRatingTextView;
import com.sydato.android.app.activity.guide.details.DetailsContext;
import com.sydato.android.model.Ratings;
import com.sydato.persistence.RatingPreferences;
import com.sydato.util.ToastUtil;

public class RateDialogFragment extends YesNoDialogFragment implements
        GuideRateViewPresenter.Listener {

    private GuideRateViewPresenter presenter;
    private RatingBar starRatingView;
    private CurrentRatingTextView currentRatingView;
    private DetailsContext context;
    /**
     * Told about a new total only when setTotalRating is called with refresh set to true.
     */
    private RefreshListener listener;

    public RateDialogFragment(RefreshListener listener, RatingPreferences ratingPreferences,
                              DetailsContext context, Ratings ratings) {
        super();
        presenter = new GuideRateViewPresenter(this, ratingPreferences, context);
        presenter.setTotalRating(ratings);
        this.context = context;
        this.listener = listener;
    }

    public void rate() {
        if(!context.guide.getIsPreview()){
            // The star value is truncated to an int, so 3.5 stars are sent as 3.
            presenter.rate((int) starRatingView.getRating());
        }

        // The dialog closes even when nothing was sent, such as for a preview guide.
        dismiss();
    }

    @Override
    public int getLayout() {
        return R.layout.view_details_myrating;
    }

    @Override
    public int getTitle() {
        return R.string.MY_RATING;
    }

    @Override
    public int getPositiveText() {
        return R.string.RATE_BUTTON;
    }

    @Override
    public int getNegativeText() {
        return R.string.CANCEL;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.starRatingView = (RatingBar) view.findViewById(R.id.stars);
        presenter.fetchUserRating();
		currentRatingView = (CurrentRatingTextView) view.findViewById(R.id.currentRating);
        if (presenter.getTotalRating() != null) {
            // Passing false shows the initial total without notifying the RefreshListener.
            setTotalRating(presenter.getTotalRating(), false);
        }
    }

    @Override
    public void onRatingFailed() {
        // The toast uses the DetailsContext given to the constructor as its Context.
        Context context = this.context;
        ToastUtil.showToastBottom(context, context.getString(R.string.ERROR_CHECK_CONNECTION));
    }

    @Override
    public void setTotalRating(Ratings total, boolean refresh) {
        currentRatingView.setText(total);
        // Only updates coming from the presenter with refresh set pass the new totals on to the
        // listener.
        if (refresh) {
            listener.refresh(total);
        }
    }

    @Override
    public void setUserRating(int rating) {
        starRatingView.setRating(rating);
    }

    public interface RefreshListener {
        void refresh(Ratings ratings);
    }

}
