/*
 * Card-style guide view with a cover image, a label pill and a translucent overlay over the cover.
 * Taps on the card open the details view. updatePill picks the label and shows or hides the pill
 * and the overlay together, based on shouldShowPill.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.chameleon.core.ColorUtil;

public class GuideCardView extends GuideView {

    private CardView card;
    private TextView pill;
    private View coverOverlay;
    private CoverImageView coverImage;

    public GuideCardView(@NonNull Context c,
                         @Nullable AttributeSet attrs) {
        super(c, attrs);
        setDownloadMethod("root");
    }

    public void onClick() {
        presentDetailsView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverImage = findViewById(R.id.coverImage);
        card = findViewById(R.id.guide);
        coverOverlay = findViewById(R.id.coverOverlay);
        pill = findViewById(R.id.pill);
        card.setOnClickListener(view -> onClick());
        card.setOnLongClickListener(view -> onLongClick());

        int background = ContextCompat.getColor(getContext(), R.color.card_bgd);
        // The overlay uses the card background color at 80% alpha and is set once after inflation.
        int backgroundTrans = ColorUtil.adjustAlpha(background, 0.8f);
        coverOverlay.setBackgroundColor(backgroundTrans);
    }

    @Override
    public boolean onLongClick() {
        return super.onLongClick();
    }

    @Override
    protected void updatePill() {
        // The label reads PREVIEW only for a preview guide that is not invite-only. For example,
        // isInviteOnly false with isPreview false still gives INVITE_ONLY.
        int stringRes = guide.isInviteOnly() || !guide.isPreview()
                        ? R.string.INVITE_ONLY
                        : R.string.PREVIEW;
        pill.setText(stringRes);
        // The same shouldShowPill check drives both the pill and the overlay, so they appear or
        // hide together.
        pill.setVisibility(shouldShowPill() ? VISIBLE : GONE);
        coverOverlay.setVisibility(shouldShowPill() ? VISIBLE : GONE);
    }

    @Override
    public void bindObject(HomeGuide guide) {
        super.bindObject(guide);
        coverImage.setImageSet(guide.getCover());
    }
}
