/*
 * Shows a guide's HTML description on the download screen as styled text with tappable links.
 */
package com.sydato.android.home.guide_download;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.sydato.bindableadapter.Bindable;
import com.sydato.persistence.home.HomeGuide;

/**
 * The guide's description on the download screen, from its HTML; hidden when the guide has none.
 */
public class DownloadDescriptionView extends AppCompatTextView implements Bindable<GuideDownloadData> {

    public DownloadDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindObject(GuideDownloadData downloadData) {
        HomeGuide guide = downloadData.getGuide();
        // TextUtils.isEmpty treats a null description like an empty one, so both hide the view.
        if (TextUtils.isEmpty(guide.getDescriptionHtml())) {
            setVisibility(GONE);
            return;
        }
        // Set again on each bind, since an earlier bind may have hidden this view.
        setVisibility(VISIBLE);
        setText(HtmlCompat.fromHtml(guide.getDescriptionHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Without LinkMovementMethod the HTML links would show but not respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
