/*
 * OverallRatingView shows the item's average star rating and a prompt reflecting the user's own
 * rating. GuideRateViewPresenter fetches both and reports back through setTotalRating and
 * setUserRating. Tapping the view opens a RateDialogFragment under the tag "RATE". This view is
 * the dialog's yes/no, dismiss and refresh listener. The whole view is hidden when DetailsContext
 * has rating disabled.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sydato.android.R;
import com.sydato.android.app.fragment.GuideRateViewPresenter;
import com.sydato.android.app.fragment.RateDialogFragment;
import com.sydato.android.app.fragment.YesNoDialogFragment;
import com.sydato.android.model.Ratings;
import com.sydato.persistence.RatingPreferences;
import com.sydato.ui.themeable.ChameleonGBRelativeLayout;

public class OverallRatingView extends ChameleonGBRelativeLayout implements View.OnClickListener, YesNoDialogFragment.YesNoListener, YesNoDialogFragment.DismissListener, GuideRateViewPresenter.Listener, RateDialogFragment.RefreshListener {
    private RatingBar starRatingView;
    private TextView textView;
    private GuideRateViewPresenter presenter;
    /**
     * Non-null only while the dialog opened here is showing; onDismiss clears it, and
     * setTotalRating forwards new totals to it.
     */
    private RateDialogFragment rateFragment;
    protected final DetailsContext context;

    public OverallRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            this.context = null;
            return;
        }

        this.context = (DetailsContext) context;
        presenter = new GuideRateViewPresenter(this, new RatingPreferences(this.context), this.context);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        FragmentManager manager = ((FragmentActivity) context.getBaseContext()).getSupportFragmentManager();
        // An already-added dialog is found by tag and reused, so repeated taps do not stack
        // dialogs.
        rateFragment = (RateDialogFragment) manager.findFragmentByTag("RATE");
        if (rateFragment == null) {
            rateFragment = new RateDialogFragment(this, new RatingPreferences(context), context, presenter.getTotalRating());
            rateFragment.setListener(this);
            rateFragment.setDismissListener(this);
            manager.beginTransaction().add(rateFragment, "RATE").commit();
        }
    }

    @Override
    public void onDismiss() {
        rateFragment = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }

        // The child views are looked up only when rating is enabled, and the presenter callbacks
        // that use them depend on this.
        if (context.isRatingEnabled()) {
            textView = (TextView) findViewById(R.id.text);
            starRatingView = (RatingBar) findViewById(R.id.stars);
            presenter.fetchTotalRating();
            presenter.fetchUserRating();
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onNegative() {
        rateFragment.dismiss();
    }

    @Override
    public void onPositive() {
        rateFragment.rate();
    }

    @Override
    public void onRatingFailed() {

    }

    @Override
    public void refresh(Ratings total) {
        setTotalRating(total, false);
        presenter.fetchUserRating();
    }

    @Override
    public void setTotalRating(Ratings total, boolean user) {
        starRatingView.setRating(total.getAverageRating());
        if (rateFragment != null) {
            rateFragment.setTotalRating(total, false);
        }
    }

    @Override
    public void setUserRating(int rating) {
        // Example: rating 4 shows CHANGE_RATING formatted with 4. Zero or less shows RATE_THIS,
        // with a content description naming the item type.
        if (rating > 0) {
            textView.setText(context.getString(R.string.CHANGE_RATING, rating));
            textView.setContentDescription(null);
        } else {
            textView.setText(R.string.RATE_THIS);
            textView.setContentDescription(context.getString(R.string.RATE_THIS_CONTENT_DESC, context.getType()));
        }
    }
}
