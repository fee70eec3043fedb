package com.sydato.android.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.guideset.GuideSet;

import java.io.File;

/**
 * WebView for a guide's own HTML (descriptions, tour texts): the HTML is loaded with the guide's
 * bundle folder as its base URL, so the files it names resolve inside the downloaded guide.
 */
public class GBWebView extends WebView {

    /** The HTML is a detail screen's description. */
    public static final int EVENTDETAIL = 0;

    private String productIdentifier;

    public GBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGuide(com.sydato.persistence.guide.Guide guide) {
        this.productIdentifier = guide == null ? null : guide.getProductIdentifier();
    }

    public void setGuide(long guideId) {
        com.sydato.persistence.guideset.guide.Guide guide = GuideSet.get().getDownloadedWithId((int) guideId);
        this.productIdentifier = guide == null ? null : guide.getProductIdentifier();
    }

    /**
     * Loads HTML text; the base URL is the guide's bundle folder once a guide is set, else none.
     * contentType names the kind of text (EVENTDETAIL, the only kind), which loads the same way.
     */
    public void loadData(String data, String mimeType, String encoding, int contentType) {
        String baseUrl = null;
        if (productIdentifier != null) {
            File root = GuideBundle.getGuideBundleRootDirectory(productIdentifier, getContext());
            baseUrl = Uri.fromFile(root).toString() + "/";
        }
        loadDataWithBaseURL(baseUrl, data, mimeType, encoding, null);
    }
}
