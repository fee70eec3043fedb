package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tour's or a stop's description, given as HTML; its links open as links do in the app.
 */
public class TourDescriptionView extends AppCompatTextView {
    private long guideId;

    public TourDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setGuide(long guideId) {
        this.guideId = guideId;
    }

    public void setDescription(String description) {
        setText(description != null ? Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY) : "");
    }
}
