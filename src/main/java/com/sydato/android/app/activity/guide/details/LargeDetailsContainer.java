/*
 * Gives the content child a top margin of details_large_content_margin only when the current
 * details item has no image; otherwise the margin is reset to 0. Recomputed on every attach.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydato.android.R;

public class LargeDetailsContainer extends RelativeLayout {
    private View content;

    public LargeDetailsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = findViewById(R.id.content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        int margin = 0;

        // The view's context must be a DetailsContext; a null or empty image path counts as no
        // image.
        if (TextUtils.isEmpty(((DetailsContext) getContext()).getImage())) {
            margin = getResources().getDimensionPixelSize(R.dimen.details_large_content_margin);
        }

        // Requires a child with id content, found in onFinishInflate, inside this RelativeLayout.
        LayoutParams layoutParams = (LayoutParams) content.getLayoutParams();
        layoutParams.topMargin = margin;
        content.setLayoutParams(layoutParams);
    }
}
