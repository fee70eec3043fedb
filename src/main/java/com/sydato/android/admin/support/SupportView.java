/*
 * Builds the support screen that lets a guide's user reach the support team by email, by the phone
 * dialer or through an in-app web page. The constructor reads the guide id and product identifier
 * from the hosting activity's intent extras before inflation finishes, so onFinishInflate can
 * already show the id. onFinishInflate then binds the child views, loads the avatar and a blurred
 * cover from one image URL, and posts a read of the guide bundle's manifest to show the last
 * publish time. Each contact action, and the screen view itself, is sent to analytics with the
 * global guide and owner ids.
 */
package com.sydato.android.admin.support;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.BlurTransformation;
import com.sydato.ui.util.CircleTransformation;
import com.sydato.util.Util;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportView extends CoordinatorLayout {
    private ImageView avatar;
    private ImageView cover;
    private TextView name;
    private TextView guideIdText;
    private TextView lastPublishedTimeText;
    /**
     * Zero when the intent carries no guide; it feeds the email body, the phone dialog and the id
     * label.
     */
    private int guideId;
    private View otherHeader;
    private View phoneHeader;
    private View phoneLayout;
    /**
     * Empty when the intent has no guide; it selects the guide bundle whose manifest supplies the
     * last publish time.
     */
    private String productIdentifier;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ImageView emailIcon;
    private ImageView phoneIcon;
    private ImageView webIcon;

    public SupportView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Layout previews have no hosting activity or intent, so extraction is skipped there.
        if (isInEditMode()) {
            return;
        }

        // Runs before the children are inflated, so guideId and productIdentifier are already set
        // when onFinishInflate formats them.
        extractIntentExtras();
    }

    /**
     * Opens a chooser for a plain-text mail to the fixed support address, with a body stating the
     * guide id, then records an email support action.
     */
    private void emailClick() {
        Intent sendMail = new Intent(android.content.Intent.ACTION_SEND);
        sendMail.setType("text/plain");
        sendMail.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{ "support@helpdesk.example" });
        sendMail.putExtra(android.content.Intent.EXTRA_TEXT,
                String.format(getResources().getString(R.string.GUIDE_ID_SUPPORT), guideId));

        getContext().startActivity(Intent.createChooser(sendMail, getResources().getString(R.string.SHARE_SEND_MAIL)));

        trackSupportAction("email");
    }

    /**
     * guideId stays 0 and productIdentifier stays null when there is no intent or no extras.
     * Extras without a guide give 0 and an empty string. A RuntimeException from parsing the
     * bundle is printed and leaves both fields unchanged.
     */
    private void extractIntentExtras() {
        // findActivity unwraps the view's context; the cast assumes it yields the hosting Activity and
        // throws ClassCastException otherwise.
        if (getContext() != null && ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() != null) {
            Bundle bundle = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();

            if (bundle != null) {
                try {
                    GuideParams params = new GuideParams(bundle);
                    Guide guide = params.getGuide();

                    guideId = guide != null ? guide.getGuideId() : 0;
                    productIdentifier = guide != null ? guide.getProductIdentifier() : "";
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads only the first line of the bundle's manifest.json, parses it as a JSON object, and
     * takes the largest numeric value in its "files" object as the last publish time in seconds.
     * For example, files {"a": 100, "b": 250} gives 250, printed as 250000 ms. An empty object
     * leaves 0, which is the epoch. A missing file, an unparsable line or an absent "files" key
     * lands in the catch and leaves the label untouched.
     */
    private void findLastPublished() {
        File manifest = GuideBundleFactory.get(productIdentifier, getContext()).getFile("manifest.json");
        double mostRecentTime = 0;

        try (final Reader fileReader = new FileReader(manifest);
             final BufferedReader reader = new BufferedReader(fileReader)) {
            String line = reader.readLine();

            JSONObject json = new JSONObject(line).getJSONObject("files");

            if (json != null) {
                Iterator<String> keys = json.keys();

                while (keys.hasNext()) {
                    mostRecentTime = Math.max(mostRecentTime, json.getDouble(keys.next()));
                }
            }

            // The try-with-resources also closes both readers on exit; these calls only close them
            // earlier.
            reader.close();
            fileReader.close();

            // The double is cast to whole seconds before the multiply, so fractional seconds are
            // dropped. The result is printed in the formatter's default zone as month name, day,
            // year and 12-hour time.
            final String timeText = DateTimeFormat.forPattern("MMMM d, yyyy 'at' h':'mm aa").print((long) mostRecentTime * 1000);

            ((Activity) FragmentComponentManager.findActivity(getContext())).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lastPublishedTimeText.setText(timeText);
                }
            });
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A device without telephony gets only a snackbar. Otherwise a confirmation dialog names the
     * guide id, and its positive button opens the dialer prefilled with the support number;
     * ACTION_DIAL leaves the call for the user to place. The phone action is recorded only on that
     * button.
     */
    private void phoneClick() {
        if (Util.hasTelephony(getContext())) {
            new AlertDialog.Builder(getContext())
                .setMessage(String.format(getResources().getString(R.string.SUPPORT_PHONE_DIALOG_MESSAGE), guideId))
                .setPositiveButton(R.string.CALL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String theNumber = "tel:" + getResources().getString(R.string.SUPPORT_PHONE_NUMBER);
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(theNumber));

                        getContext().startActivity(phoneIntent);

                        trackSupportAction("phone");
                    }
                })
                .setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        } else {
            Snackbar.make(SupportView.this, R.string.SHARE_NO_PHONE, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Tags the event with the global guide and owner ids from GlobalsUtil, not with this view's
     * guideId field.
     */
    private void trackSupportAction(String actionType) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("MobileAdminSupportAction")
                .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
                .addProperty("organization_id", GlobalsUtil.GUIDE_OWNER_ID)
                .addProperty("action_type", actionType)
                .build());
    }

    /**
     * Opens the support URL inside the app's WebViewActivity, passing the page URL and title as
     * the "url" and "title" extras.
     */
    private void webClick() {
        String url = getResources().getString(R.string.SUPPORT_URL);
        Intent intent = new Intent(getContext(), WebViewActivity.class);

        intent.putExtra("url", url);
        intent.putExtra("title", getResources().getString(R.string.GUIDEBOOK_SUPPORT));

        getContext().startActivity(intent);

        trackSupportAction("website");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatar = findViewById(R.id.avatar);
        cover = findViewById(R.id.coverImage);
        name = findViewById(R.id.name);
        guideIdText = findViewById(R.id.guideIdText);
        lastPublishedTimeText = findViewById(R.id.lastPublishedTimeText);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        otherHeader = findViewById(R.id.otherHeader);
        phoneHeader = findViewById(R.id.phoneHeader);
        phoneLayout = findViewById(R.id.phone);
        phoneIcon = findViewById(R.id.phoneIcon);
        emailIcon = findViewById(R.id.emailIcon);
        webIcon = findViewById(R.id.webIcon);

        // The phone row gets its listener even when it is hidden below for non-US locales.
        findViewById(R.id.email).setOnClickListener(view -> emailClick());
        findViewById(R.id.phone).setOnClickListener(view -> phoneClick());
        findViewById(R.id.web).setOnClickListener(view -> webClick());

        setBackgroundColor(AppThemeUtil.getColor(getContext(), R.color.app_bgd));
        collapsingToolbarLayout.setTitleEnabled(false);
        collapsingToolbarLayout.setTitle(null);

        // Both images come from the same support image URL: one is cropped to a circle for the
        // avatar, the other blurred for the header cover.
        Picasso.with(getContext())
            .load(getResources().getString(R.string.SUPPORT_IMAGE_URL))
            .transform(new CircleTransformation())
            .into(avatar);

        Picasso.with(getContext())
            .load(getResources().getString(R.string.SUPPORT_IMAGE_URL))
            .transform(new BlurTransformation(getContext()))
            .into(cover);

        name.setText(getContext().getString(R.string.GUIDEBOOK_SUPPORT_TEAM));
        guideIdText.setText(String.format(getResources().getString(R.string.GUIDE_ID_SUPPORT), guideId));

        // Compares only the country part of the default locale, so any locale whose country is not
        // US hides the phone header, the phone row and the other header.
        if (!Locale.getDefault().getCountry().equals(Locale.US.getCountry())) {
            phoneHeader.setVisibility(GONE);
            phoneLayout.setVisibility(GONE);
            otherHeader.setVisibility(GONE);
        }

        int color = AppThemeUtil.getColor(getContext(), R.color.app_bgd_icon_primary);

        phoneIcon.setColorFilter(color);
        emailIcon.setColorFilter(color);
        webIcon.setColorFilter(color);

        // Posting defers the manifest read to a later pass of this thread's looper, after
        // inflation has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                findLastPublished();
            }
        });
    }

    /**
     * Public so the host can record when the support screen is shown; unlike support actions it
     * carries no action type.
     */
    public void trackSupportView() {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("MobileAdminSupportView")
                .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
                .addProperty("organization_id", GlobalsUtil.GUIDE_OWNER_ID)
                .build());
    }
}
