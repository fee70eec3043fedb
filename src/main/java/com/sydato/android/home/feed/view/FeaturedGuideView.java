/*
 * Guide view for the featured card. Clicks and long clicks on the inner guide layout open the
 * details view or run the parent's long-click handling, and binding also fills the optional cover
 * image.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.persistence.home.HomeGuide;

public class FeaturedGuideView extends GuideView {

    /**
     * The cover may be absent from the inflated layout, and bindObject skips it in that case.
     */
    @Nullable
    CoverImageView coverImageView;


    public FeaturedGuideView(@NonNull Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void onClick() {
        presentDetailsView();
    }

    /**
     * This is left empty, so this view shows no pill.
     */
    @Override
    protected void updatePill() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverImageView = findViewById(R.id.cover);
        View guideView = findViewById(R.id.guide);
        guideView.setOnClickListener(view -> onClick());
        guideView.setOnLongClickListener(view -> onLongClick());
    }

    @Override
    public boolean onLongClick() {
        return super.onLongClick();
    }

    @Override
    public void bindObject(HomeGuide item) {
        super.bindObject(item);
        if (coverImageView != null) {
            coverImageView.setImageSet(item.getCover());
        }
    }
}
