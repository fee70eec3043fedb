/*
 * Home card that shows one guide in a feed row, passing the item's card type on as the method
 * type. It can indent its keyline so the line starts where the title text starts.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.MyGuidesRowItem;

public class MyGuidesRowCard extends HomeCard<MyGuidesRowItem> {
    private GuideFeedRowView guideView;
    private View keyline;
    private LinearLayout contentContainer;
    private TextView title;

    public MyGuidesRowCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sums the container's start margin and the title's start margin; with 16 and 8 the keyline
     * would start 24 pixels in. Assumes the container sits in a FrameLayout and the title in a
     * LinearLayout.
     */
    public int getMarginStart() {
        return ((FrameLayout.LayoutParams)contentContainer.getLayoutParams()).getMarginStart() + ((LinearLayout.LayoutParams) title.getLayoutParams()).getMarginStart();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.guideView = (GuideFeedRowView) findViewById(R.id.guide);
        this.keyline = findViewById(R.id.keyline);
        this.contentContainer = (LinearLayout) findViewById(R.id.contentContainer);
        this.title = (TextView)findViewById(R.id.title);
    }

    /**
     * Passing false leaves the keyline's current left margin as it is.
     */
    public void setKeylineMargin(boolean margin) {
        if (margin) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyline.getLayoutParams();
            params.leftMargin = getMarginStart();
            keyline.setLayoutParams(params);
        }
    }

    @Override public void bindObject(MyGuidesRowItem object) {
        this.guideView.setMethodType(object.getCardType());
        this.guideView.bindObject(object.getGuide());
    }
}
