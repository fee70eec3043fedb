package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.android.R;
import com.sydato.android.model.Ratings;

/**
 * The rate dialog's line with the item's current average rating, from the server's totals.
 */
public class CurrentRatingTextView extends AppCompatTextView {

    public CurrentRatingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(Ratings ratings) {
        setText(getContext().getString(R.string.CURRENT_RATING, ratings.getAverageRating()));
    }
}
